/*
 * Builds a quotation card from the dialog_share_quotation layout, picks its background from
 * BACKGROUNDS by bgIndex, and fills in type, content and author from the Quotation. The two share
 * buttons pass a WeChat scene to share. share renders the card view through ShareUtils.shareImage
 * and closes the dialog only when that call returns true. Cancel closes it at once. Every close
 * goes through exit, which dismisses and then calls the listener.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.quotation.Quotation;
import com.weltario.pedometer.util.ShareUtils;


/**
 * Shares a quotation to WeChat (a chat or the moments) as a picture of its card, on the same
 * background as its row (bgIndex: the row's background index of the quotation adapters, 0 being
 * "six"). Leaving it either way tells the listener's exit().
 */
public class ShareQuotationDialogView extends CenterPopupView {
    /**
     * The order must match the order the quotation rows use for their backgrounds, with "six"
     * first.
     */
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
        // Taking the index modulo the six entries lets a larger row index wrap round, e.g. bgIndex
        // 8 gives 8 % 6 = 2, the "two" background.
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
        // On a false return the dialog stays open, so the user can try the other scene or cancel.
        if (ShareUtils.shareImage(findViewById(R.id.dialog_share_quotation_ll_card), scene)) {
            exit();
        }
    }

    /**
     * Shared by both share buttons and cancel, so each way out dismisses and then tells the
     * listener once.
     */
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
