// Stand-in for the ad SDK (not available here): the banner's place, shown as a plain coloured box.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real one fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
