package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.quotation.Quotation;

import cn.weltario.baselib.utils.ToastUtil;

/**
 * Shares a quotation to WeChat (a chat or the moments) as a picture of its card, on the same
 * background as its row (bgIndex: the row's background index of the quotation adapters, 0 being
 * "six"). Leaving it either way tells the listener's exit().
 */
public class ShareQuotationDialogView extends CenterPopupView {
    private static final int[] BACKGROUNDS = {R.drawable.bg_rritem_quotation_six, R.drawable.bg_rritem_quotation_one,
            R.drawable.bg_rritem_quotation_two, R.drawable.bg_rritem_quotation_three,
            R.drawable.bg_rritem_quotation_four, R.drawable.bg_rritem_quotation_five};
    private final Quotation quotation;
    private final int bgIndex;
    private ClickListener clickListener;

    public ShareQuotationDialogView(Context context, Quotation quotation, int bgIndex) {
        super(context);
        this.quotation = quotation;
        this.bgIndex = bgIndex;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_quotation;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.dialog_share_quotation_ll_card).setBackgroundResource(BACKGROUNDS[bgIndex % BACKGROUNDS.length]);
        ((TextView) findViewById(R.id.dialog_share_quotation_tv_type)).setText(quotation.type);
        ((TextView) findViewById(R.id.dialog_share_quotation_tv_content)).setText(quotation.content);
        ((TextView) findViewById(R.id.dialog_share_quotation_tv_author)).setText("—— " + quotation.author);
        findViewById(R.id.dialog_share_quotation_tv_wxFriend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneSession);
            }
        });
        findViewById(R.id.dialog_share_quotation_tv_wxCircle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        findViewById(R.id.dialog_share_quotation_tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    /** The card as drawn now, as an image message to the scene. */
    private void share(int scene) {
        IWXAPI api = MApp.getInstance().getWxapi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端！");
            return;
        }
        View card = findViewById(R.id.dialog_share_quotation_ll_card);
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        exit();
    }

    private void exit() {
        dismiss();
        if (clickListener != null) {
            clickListener.exit();
        }
    }

    public interface ClickListener {
        void exit();
    }
}
