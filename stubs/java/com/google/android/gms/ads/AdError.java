// Stand-in for the ad SDK (not available here): an error reported to a callback.
package com.google.android.gms.ads;

/**
 * No getCode or getMessage here, unlike the real AdError.
 */
public class AdError {
}
