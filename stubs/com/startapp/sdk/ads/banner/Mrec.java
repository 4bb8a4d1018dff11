// Stand-in for StartApp (com.startapp.sdk.ads.banner.Mrec): the medium-rectangle banner view.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {
    /**
     * Shows nothing: an empty frame.
     */
    public Mrec(Context context) {
        super(context);
    }
}
