package com.weltario.pedometer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weltario.pedometer.MApp;

import cn.weltario.baselib.utils.ToastUtil;

/**
 * Shares to WeChat through the app's registered WeChat API.
 */
public class ShareUtils {

    /**
     * A web page (url) with its thumbnail bytes, title and description, to a chat (scene 0,
     * SendMessageToWX.Req.WXSceneSession) or the moments (1).
     */
    public static void shareWeb(String url, byte[] thumb, String title, String desc, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumb;
        send(msg, "webpage", scene);
    }

    /**
     * What the view shows, as an image to a chat or the moments. False when WeChat is missing.
     */
    public static boolean shareImage(View view, int scene) {
        return send(new WXMediaMessage(new WXImageObject(viewBitmap(view))), "img", scene);
    }

    private static boolean send(WXMediaMessage msg, String type, int scene) {
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端！");
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MApp.getInstance().getWxapi().sendReq(req);
        return true;
    }

    /** What the view shows now, as a bitmap. */
    public static Bitmap viewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
