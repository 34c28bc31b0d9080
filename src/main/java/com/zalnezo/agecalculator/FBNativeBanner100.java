/*
 * A LinearLayout that starts loading a Facebook Audience Network native banner as soon as it is
 * inflated from XML. When the ad arrives, it renders the ad with the HEIGHT_100 template and adds
 * the result as a child view. Success or failure is reported to an optional BannerStateListener
 * registered through setLoading, and the ad object is destroyed when the view leaves its window.
 */
package com.zalnezo.agecalculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class FBNativeBanner100 extends LinearLayout {
    public NativeBannerAd nativeBannerAd;
    /**
     * Stays null until setLoading is called, so load callbacks that arrive before then are not
     * reported.
     */
    public BannerStateListener listener;

    public FBNativeBanner100(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Each call replaces nativeBannerAd with a new ad object. The placement id is read from the
     * fb_native_banner_id string resource.
     */
    public final void loadAd() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(getContext(), getResources().getString(R.string.fb_native_banner_id));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (listener != null) {
                    // The listener is told about the load before the rendered view is added to
                    // this layout.
                    listener.onLoaded();
                }

                // Render the banner view and add it to this layout.
                View adView = NativeBannerAdView.render(getContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load the ad.
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    public final void init() {
        loadAd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ad held in nativeBannerAd when the view is detached. The constructor loads
        // once through init, so reattaching does not fetch a new ad.
        if(nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
    }

    public void setLoading(BannerStateListener listener) {
        this.listener = listener;
    }

    public interface BannerStateListener {
        void onLoaded();
        void onFailed();
    }
}
