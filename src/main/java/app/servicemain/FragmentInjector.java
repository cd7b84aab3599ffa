package app.servicemain;

/**
 * BaseHiltFragment casts generatedComponent() to this type and calls inject once per fragment.
 */
public interface FragmentInjector {
    void inject(ServiceMainFragment fragment);
}
