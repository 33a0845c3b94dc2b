package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * A newly earned medal: its picture, name and description, looked up by id among the user's
 * medals, and a button that takes it and closes the dialog.
 */
public class NMedalDialogView extends CenterPopupView {
    private final String medalId;
    private ClickListener clickListener;

    /**
     * routeId names the route a medal was earned on; a sport medal has none ("").
     */
    public NMedalDialogView(Context context, String medalId, String routeId) {
        super(context);
        this.medalId = medalId;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_n_medal;
    }

    @Override
    protected void onCreate() {
        RREnpcrypRetrofitWrapper.getInstance().getMedals().subscribe(new Consumer<ArrayList<MedalItem>>() {
            @Override
            public void accept(ArrayList<MedalItem> medalItems) throws Exception {
                for (MedalItem item : medalItems) {
                    if (String.valueOf(item.id).equals(medalId)) {
                        ((TextView) findViewById(R.id.dialog_n_medal_tv_name)).setText(item.medalName);
                        ((TextView) findViewById(R.id.dialog_n_medal_tv_des)).setText(item.medalDes);
                        CommonImageLoader.getInstance().load(item.medalPicUrl)
                                .error(R.mipmap.image_loading_img)
                                .placeholder(R.mipmap.image_loading_img)
                                .into((ImageView) findViewById(R.id.dialog_n_medal_iv_img));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The dialog keeps its title and button without the medal's details.
            }
        });
        findViewById(R.id.dialog_n_medal_tv_get).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickGet();
            }
        });
    }

    /** Takes the medal: closes the dialog and tells the listener. */
    protected void onClickGet() {
        dismiss();
        if (clickListener != null) {
            clickListener.onGet();
        }
    }

    public interface ClickListener {
        void onGet();
    }
}
