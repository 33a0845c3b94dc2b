package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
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
 * The prize of a finished virtual route: its medal (looked up by id in the medal list) and its
 * gold. The button closes the dialog and tells the listener.
 */
public class MedalDialogView extends CenterPopupView {
    private final String medalId;
    private final Long bonusGold;
    private ClickListener clickListener;

    public MedalDialogView(Context context, String medalId, String routeId, Long bonusGold) {
        super(context);
        this.medalId = medalId;
        this.bonusGold = bonusGold;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_medal;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_medal_tv_coins)).setText("金币 X" + bonusGold);
        findViewById(R.id.dialog_medal_tv_get).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onGet();
                }
            }
        });
        loadMedal();
    }

    protected void loadMedal() {
        RREnpcrypRetrofitWrapper.getInstance().getMedals().subscribe(new Consumer<ArrayList<MedalItem>>() {
            @Override
            public void accept(ArrayList<MedalItem> medalItems) throws Exception {
                for (MedalItem medalItem : medalItems) {
                    if (String.valueOf(medalItem.id).equals(medalId)) {
                        showMedal(medalItem.medalName, medalItem.medalPicUrl);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // the dialog keeps its placeholder medal
            }
        });
    }

    protected void showMedal(String medalName, String medalPicUrl) {
        ((TextView) findViewById(R.id.dialog_medal_tv_name)).setText(medalName + "勋章");
        if (!TextUtils.isEmpty(medalPicUrl)) {
            CommonImageLoader.getInstance().load(medalPicUrl).error(R.mipmap.image_loading_img)
                    .placeholder(R.mipmap.image_loading_img).into((ImageView) findViewById(R.id.dialog_medal_iv_medal));
        }
    }

    public interface ClickListener {
        void onGet();
    }
}
