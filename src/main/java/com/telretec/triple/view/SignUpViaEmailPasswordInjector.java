/*
 * Declares one void method that receives a SignUpViaEmailPasswordActivity to inject.
 */
package com.telretec.triple.view;

public interface SignUpViaEmailPasswordInjector {
    void injectSignUpViaEmailPasswordActivity(SignUpViaEmailPasswordActivity activity);

}
