/*
 * Holds one image request as public fields: load(url) creates it, error and placeholder set
 * resource ids and return it for chaining, and into(view) records the target and hands the whole
 * object to CommonImageLoader's strategy. Fields nobody sets keep Java defaults (0, false, null).
 */
package cn.weltario.baselib.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * One image request: its source, target and display options, as GlideLoader reads them.
 */
public class LoaderOptions {
    public int targetWidth;
    public int targetHeight;
    public boolean isCenterInside;
    public boolean isCenterCrop;
    public Bitmap.Config config;
    public int errorResId;
    public int placeholderResId;
    public float bitmapAngle;
    public float bitmapRadius;
    public boolean skipLocalCache;

    public String url;
    public File file;
    public int drawableResId;
    public Uri uri;
    public View targetView;
    public BitmapCallBack callBack;

    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public void into(View targetView) {
        this.targetView = targetView;
        // Does nothing when no global strategy has been set.
        CommonImageLoader.getInstance().loadOptions(this);
    }
}
