// Stand-in for Facebook Audience Network (com.facebook.ads.CacheFlag): which ad assets to cache before onAdLoaded.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
