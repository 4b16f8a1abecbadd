// Stand-in for the ad SDK (not available here): an ad request; Builder.c() builds it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest c() {
            return new AdRequest();
        }
    }
}
