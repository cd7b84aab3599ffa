/*
 * One-method contract for injecting dependencies into a SignInViaEmailActivity.
 */
package com.telretec.triple.view;

public interface SignInViaEmailInjector {
    void injectSignInViaEmail(SignInViaEmailActivity activity);
}
