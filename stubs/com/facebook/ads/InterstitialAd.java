// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd): a full-screen ad that loads placeholder
// content, reports onAdLoaded asynchronously on the main looper and counts how often it was shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;
    public CacheFlag cacheFlag;
    public boolean loaded;
    public boolean destroyed;
    public int shown;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(new InterstitialLoadAdConfig(listener, cacheFlag));
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        cacheFlag = config.cacheFlag;
        // Loading always succeeds on the next main-looper turn, so onError is never called; the
        // cache flag is kept but changes nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * onInterstitialDismissed is never called here, so code waiting for the user to close a shown
     * ad gets no callback.
     */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        shown++;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class InterstitialAdLoadConfigBuilder {
        public InterstitialAdListener listener;
        public CacheFlag cacheFlag;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(CacheFlag cacheFlag) {
            this.cacheFlag = cacheFlag;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener, cacheFlag);
        }
    }

    public static class InterstitialLoadAdConfig {
        public final InterstitialAdListener listener;
        public final CacheFlag cacheFlag;

        public InterstitialLoadAdConfig(InterstitialAdListener listener, CacheFlag cacheFlag) {
            this.listener = listener;
            this.cacheFlag = cacheFlag;
        }
    }
}
