package com.telretec.triple.feature.lanravo;

/**
 * Whatever u1() returns in EncourageLocationPermissionInjectBase must implement this, or the cast
 * fails.
 */
public interface EncourageLocationPermissionComponent {
    void injectEncourageLocationPermissionActivity(EncourageLocationPermissionActivity encourageLocationPermissionActivity);
}
