/*
 * Declares the single inject entry point for an InduceLocationPermissionDialog.
 */
package app.dialog;

public interface InduceLocationPermissionComponent {
    void inject(InduceLocationPermissionDialog fragment);
}
