package com.telretec.triple.feature.password;

/**
 * injectActivity casts u1() to this type and calls inject once.
 */
public interface ResetPasswordComponent {

    void inject(ResetPasswordActivity activity);
}
