// Stand-in for Facebook Audience Network (com.facebook.ads.AdOptionsView): the "ad choices" view for a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public final NativeAd nativeAd;
    public final NativeAdLayout nativeAdLayout;

    /**
     * Only keeps its arguments and draws nothing, while the real view shows the ad choices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        this.nativeAd = nativeAd;
        this.nativeAdLayout = nativeAdLayout;
    }
}
