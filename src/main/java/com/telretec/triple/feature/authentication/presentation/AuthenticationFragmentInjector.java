/*
 * Contract the fragment component is cast to when injecting VerificationGuideFragment.
 */
package com.telretec.triple.feature.authentication.presentation;

public interface AuthenticationFragmentInjector {

    void injectFragment(VerificationGuideFragment fragment);
}
