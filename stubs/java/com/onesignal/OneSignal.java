// Stand-in for the OneSignal push SDK (its dependencies are not served here): initWithContext(context) initialises,
// setAppId(appId) sets the app id; no push service is reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    /**
     * Ignores both levels; real OneSignal applies them.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
