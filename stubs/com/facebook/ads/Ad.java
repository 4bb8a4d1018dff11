// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): the ad type every listener callback reports.
package com.facebook.ads;

/**
 * Declares no methods, unlike the real Ad, which declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
