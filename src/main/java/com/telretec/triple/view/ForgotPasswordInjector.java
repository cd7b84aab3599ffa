package com.telretec.triple.view;

/**
 * ForgotPasswordHostBase casts u1() to this type; the cast fails otherwise.
 */
public interface ForgotPasswordInjector {

    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

}
