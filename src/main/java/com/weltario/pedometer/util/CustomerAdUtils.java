/*
 * Requests the home banner's ads from the backend and, when they arrive, shows or hides the
 * Banner, binds each ad's image and wires taps to WebYXActivity. The subscription's Disposable
 * goes into the caller's list; a failed request hides the banner.
 */
package com.weltario.pedometer.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.user.WebYXActivity;
import com.weltario.pedometer.bean.CustomerAdInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * The app's own ads (not an ad network's): the banner of the home tab, filled from the backend. It
 * shows only when the backend has ads for the place; tapping one opens its page.
 */
public class CustomerAdUtils {
    private static final String HOME_BANNER = "home_banner";

    public static void loadBanner(Banner banner, Context context, ArrayList<Disposable> subscriptions) {
        subscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getCustomerAd(HOME_BANNER)
                .subscribe(ads -> {
                    // An empty list hides the banner, though an adapter is still set on it.
                    banner.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
                    banner.setAdapter(new BannerImageAdapter<CustomerAdInfo>(ads) {
                        @Override
                        public void onBindView(BannerImageHolder holder, CustomerAdInfo ad, int position, int size) {
                            // An ad without an image URL shows the loading image; a URL that fails
                            // to load falls back to the same image.
                            if (TextUtils.isEmpty(ad.adImg)) {
                                holder.imageView.setImageResource(R.mipmap.image_loading_img);
                            } else {
                                CommonImageLoader.getInstance().load(ad.adImg).error(R.mipmap.image_loading_img)
                                        .placeholder(R.mipmap.image_loading_img).into(holder.imageView);
                            }
                        }
                    });
                    // The listener hands the tapped item over as an Object, so it is cast back to
                    // the CustomerAdInfo the adapter was built with, and its name and path go to
                    // WebYXActivity.
                    banner.setOnBannerListener((data, position) -> {
                        CustomerAdInfo ad = (CustomerAdInfo) data;
                        WebYXActivity.startActivity(context, ad.adName, ad.adPath);
                    });
                }, throwable -> banner.setVisibility(View.GONE)));
    }
}
