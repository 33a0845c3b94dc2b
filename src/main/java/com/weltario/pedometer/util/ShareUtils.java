package com.weltario.pedometer.util;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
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
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端！");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MApp.getInstance().getWxapi().sendReq(req);
    }
}
