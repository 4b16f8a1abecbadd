// Stand-in for the ad SDK (not available here): the state that initialisation reports.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real getAdapterStatusMap().
 */
public interface InitializationStatus {
}
