package com.telretec.triple.feature.profile;

/**
 * injectActivity casts u1() to this type and calls inject once.
 */
public interface ProfileEditComponent {

    void inject(ProfileEditActivity activity);
}
