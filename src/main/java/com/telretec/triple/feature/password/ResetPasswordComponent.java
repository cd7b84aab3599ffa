package com.telretec.triple.feature.password;

/**
 * injectActivity casts generatedComponent() to this type and calls inject once.
 */
public interface ResetPasswordComponent {

    void inject(ResetPasswordActivity activity);
}
