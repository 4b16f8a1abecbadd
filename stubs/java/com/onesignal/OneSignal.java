// Stand-in for the OneSignal push SDK (not available here): K0(context) initialises, w1(appId) sets the app id;
// no push service is reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void K0(Context context) {
    }

    public static void w1(String appId) {
    }
}
