// Stand-in for StartApp (com.startapp.sdk.adsbase.adlisteners.AdEventListener): told whether an ad load succeeded.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
