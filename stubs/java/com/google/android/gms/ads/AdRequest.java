// Stand-in for the ad SDK (not available here): an ad request; Builder.build() builds it.
package com.google.android.gms.ads;

/**
 * Holds nothing here, unlike the real request with its targeting.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
