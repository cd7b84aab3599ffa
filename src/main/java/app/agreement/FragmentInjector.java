/*
 * Contract that HiltFragmentBase casts its generated component to, in order to fill an
 * AgreementFragment.
 */
package app.agreement;

public interface FragmentInjector {
    void inject(final AgreementFragment agreementFragment);
}
