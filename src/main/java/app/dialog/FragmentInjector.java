package app.dialog;

/**
 * Takes the InduceLocationPermissionDialog whose members are to be injected.
 */
public interface FragmentInjector {
    void inject(InduceLocationPermissionDialog fragment);
}
