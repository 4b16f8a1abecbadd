// Stand-in for Firebase Analytics (not available here): an instance that sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // A new instance on each call; the real getInstance returns one singleton.
        return new FirebaseAnalytics();
    }
}
