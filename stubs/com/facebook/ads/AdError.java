// Stand-in for Facebook Audience Network (com.facebook.ads.AdError): the error passed to AdListener.onError.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the real AdError.
 */
public class AdError {
}
