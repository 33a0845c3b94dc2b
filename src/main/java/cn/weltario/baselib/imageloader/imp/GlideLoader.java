/*
 * Implements the loader strategy on Glide. loadImage turns LoaderOptions into RequestOptions,
 * installs them as defaults on the RequestManager for the stored context, and loads the first
 * source present in the order url, file, resource id, uri. The result goes into an ImageView, or
 * else into a GlideTarget that converts the Drawable to a Bitmap for the BitmapCallBack. The
 * context, Glide instance and LruCache are static, so every GlideLoader shares them and each
 * constructor call replaces the context and the cache.
 */
package cn.weltario.baselib.imageloader.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.weltario.baselib.imageloader.BitmapCallBack;
import cn.weltario.baselib.imageloader.GlideRoundTransform;
import cn.weltario.baselib.imageloader.ILoaderStrategy;
import cn.weltario.baselib.imageloader.LoaderOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.LruCache;

import java.io.File;

import javax.security.auth.DestroyFailedException;

public class GlideLoader implements ILoaderStrategy {

    /**
     * Shared by all instances and recreated by each constructor call, with a capacity of 10 * 1024
     * = 10240 in the cache's size units.
     */
    private static LruCache mLruCache;
    /**
     * Set once from whatever mContext holds at first use; later constructor calls do not replace
     * it.
     */
    private static Glide mInstance;
    private static final String GLIDE_CACHE_FILE_NAME = "GLIDE_CACHE";
    private static Context mContext;

    public GlideLoader(Context ctx) {
        this.mContext = ctx;
        mLruCache = new LruCache<>(10 * 1024);
    }

    private static Glide getGlideLoader() {
        if (mInstance == null) {
            synchronized (GlideLoader.class) {
                if (mInstance == null) {
                    mInstance = Glide.get(mContext);
                }
            }
        }
        return mInstance;
    }


    @Override
    public void loadImage(LoaderOptions loaderOptions) {
        // 1、管理周期
        RequestManager requestManager = getGlideLoader().getRequestManagerRetriever().get(mContext);

        // 2、处理参数
        RequestOptions requestOptions = new RequestOptions();
        // Both sides must be positive: 200 x 0 leaves the size to the target.
        if (loaderOptions.targetHeight > 0 && loaderOptions.targetWidth > 0) {
            requestOptions.override(loaderOptions.targetWidth, loaderOptions.targetHeight);
        }

        // If both flags are set, centerInside wins.
        if (loaderOptions.isCenterInside) {
            requestOptions.centerInside();
        } else if (loaderOptions.isCenterCrop) {
            requestOptions.centerCrop();
        }

        // Any other config, including null, falls back to DecodeFormat.DEFAULT.
        if (loaderOptions.config == Bitmap.Config.RGB_565) {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        } else if (loaderOptions.config == Bitmap.Config.ARGB_8888) {
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            requestOptions.format(DecodeFormat.DEFAULT);
        }

        if (loaderOptions.errorResId != 0) {
            requestOptions.error(loaderOptions.errorResId);
        }

        if (loaderOptions.placeholderResId != 0) {
            requestOptions.placeholder(loaderOptions.placeholderResId);
        }

        // Any nonzero value turns on the circle crop; the angle's value itself is not used.
        if (loaderOptions.bitmapAngle != 0) {
            requestOptions.transform(new CircleCrop());
        }

        // Applied after the circle crop, so when both are set it replaces that crop. The corners
        // are rounded with bitmapRadius.
        if (loaderOptions.bitmapRadius != 0) {
            requestOptions.transform(new GlideRoundTransform(mContext, (int) loaderOptions.bitmapRadius));
        }
        // Only the memory cache is skipped; the disk cache is still read and written.
        requestOptions.skipMemoryCache(loaderOptions.skipLocalCache);
        // Set on the manager rather than on one request, so these options also become the defaults
        // for later loads through the same manager until the next loadImage replaces them.
        requestManager.setDefaultRequestOptions(requestOptions);
        // 3、开始加载
        RequestBuilder<Drawable> requestBuilder = null;
        // The first source present wins: with both url and file set, the file is ignored. An empty
        // url counts as absent.
        if (!TextUtils.isEmpty(loaderOptions.url)) {
            requestBuilder = requestManager.load(loaderOptions.url);
        } else if (loaderOptions.file != null) {
            requestBuilder = requestManager.load(loaderOptions.file);
        } else if (loaderOptions.drawableResId != 0) {
            requestBuilder = requestManager.load(loaderOptions.drawableResId);
        } else if (loaderOptions.uri != null) {
            requestBuilder = requestManager.load(loaderOptions.uri);
        }
        // With no source at all (a user without an avatar, say) the error image shows, if any.
        if (requestBuilder == null) {
            // An ImageView without an error id falls through to the callback; e.g. an ImageView
            // target with errorResId 0 and a callback gets onBitmapFailed.
            if (loaderOptions.targetView instanceof ImageView && loaderOptions.errorResId != 0) {
                ((ImageView) loaderOptions.targetView).setImageResource(loaderOptions.errorResId);
            } else if (loaderOptions.callBack != null) {
                // The exception only marks the failure and carries no message.
                loaderOptions.callBack.onBitmapFailed(new DestroyFailedException());
            }
            return;
        }
        // An ImageView target takes precedence and the callback is then not used; with neither an
        // ImageView nor a callback, the request is built but never started.
        if (loaderOptions.targetView instanceof ImageView) {
            requestBuilder.into(((ImageView) (loaderOptions.targetView)));
        } else if (loaderOptions.callBack != null) {
            requestBuilder.into(new GlideTarget(loaderOptions.callBack));
        }
    }

    @Override
    public void clearMemoryCache() {
        // Clears Glide's memory cache and this class's own cache.
        getGlideLoader().clearMemory();
        if (mLruCache == null) {
            return;
        }

        mLruCache.clearMemory();
    }

    @Override
    public void clearDiskCache() {
        // Removes the GLIDE_CACHE entry under the app cache dir, together with its contents.
        File file = new File(mContext.getCacheDir(), GLIDE_CACHE_FILE_NAME);
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. listFiles
     * returns null for a plain file, which ends the recursion. Delete results are ignored.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    // 将加载结果转交给BitmapCallBack的Target
    private class GlideTarget implements Target<Drawable> {
        /**
         * May be null; both result callbacks check it before use.
         */
        BitmapCallBack bitmapCallBack;

        public GlideTarget(BitmapCallBack bitmapCallBack) {
            this.bitmapCallBack = bitmapCallBack;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (bitmapCallBack != null) {
                // The error drawable is discarded; the callback only learns that the load failed.
                bitmapCallBack.onBitmapFailed(new DestroyFailedException());
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (bitmapCallBack != null) {
                bitmapCallBack.onBitmapLoaded(toBitmap(resource));
            }
        }

        /**
         * A BitmapDrawable yields its own bitmap. Any other drawable is drawn onto a new ARGB_8888
         * bitmap of its intrinsic size; a missing intrinsic size (-1) is raised to 1, so a
         * ColorDrawable becomes 1 x 1.
         */
        private Bitmap toBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            // The image is wanted at its own size; the load starts once the size is known.
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {

        }

        @Override
        public void setRequest(@Nullable Request request) {

        }

        @Nullable
        @Override
        public Request getRequest() {
            // No request is kept, so nothing on this target can be found to cancel; each load
            // creates a new GlideTarget.
            return null;
        }
    }
}
