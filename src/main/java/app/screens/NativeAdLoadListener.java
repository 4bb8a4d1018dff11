/*
 * Native ad callback for the menu screen that binds an ad once it loads and ignores clicks,
 * errors, impressions and media downloads.
 */
package app.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.ralmevik.giftbux.Menu_Ac;

public class NativeAdLoadListener implements NativeAdListener {
    public final Menu_Ac menuScreen;

    public NativeAdLoadListener(Menu_Ac menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = menuScreen.nativeAd;
        // Binds only when the loaded ad is the same object the screen holds now, so a late
        // callback for an ad that was replaced or cleared does nothing.
        if (nativeAd != null && nativeAd == ad) {
            menuScreen.bindNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
