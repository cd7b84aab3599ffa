/*
 * Contract the activity component is cast to when injecting UserVerificationWebActivity.
 */
package com.telretec.triple.feature.authentication.presentation;

public interface UserVerificationActivityInjector {

    void injectActivity(UserVerificationWebActivity activity);
}
