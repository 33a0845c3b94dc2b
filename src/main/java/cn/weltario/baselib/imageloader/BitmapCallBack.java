package cn.weltario.baselib.imageloader;

import android.graphics.Bitmap;

/**
 * Receives either the decoded bitmap or the failure of a load; EmptyCallback ignores both for
 * callers that do not need results.
 */
public interface BitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);
    void onBitmapFailed(Exception e);

    // 空实现，忽略所有回调
    class EmptyCallback implements BitmapCallBack {
        @Override
        public void onBitmapFailed(Exception e) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {

        }
    }
}
