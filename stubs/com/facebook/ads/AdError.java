// Stand-in for Facebook Audience Network (com.facebook.ads.AdError): the error passed to AdListener.onError.
package com.facebook.ads;

public class AdError {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
