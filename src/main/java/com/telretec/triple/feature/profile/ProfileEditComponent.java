package com.telretec.triple.feature.profile;

/**
 * injectActivity casts generatedComponent() to this type and calls inject once.
 */
public interface ProfileEditComponent {

    void inject(ProfileEditActivity activity);
}
