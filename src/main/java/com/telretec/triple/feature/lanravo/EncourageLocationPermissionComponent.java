package com.telretec.triple.feature.lanravo;

/**
 * Whatever generatedComponent() returns in EncourageLocationPermissionInjectBase must implement this, or the cast
 * fails.
 */
public interface EncourageLocationPermissionComponent {
    void injectEncourageLocationPermissionActivity(EncourageLocationPermissionActivity encourageLocationPermissionActivity);
}
