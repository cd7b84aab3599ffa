package com.telretec.triple.view;

/**
 * ForgotPasswordHostBase casts generatedComponent() to this type; the cast fails otherwise.
 */
public interface ForgotPasswordInjector {

    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

}
