/*
 * Declares the one method a component exposes to inject dependencies into a
 * SignUpViaEmailAuthenticationActivity.
 */
package com.telretec.triple.view;

public interface SignUpViaEmailAuthenticationActivityInjector {


    void inject(SignUpViaEmailAuthenticationActivity signUpViaEmailAuthenticationActivity);
}
