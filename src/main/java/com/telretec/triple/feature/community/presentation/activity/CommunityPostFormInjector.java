package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityPostFormBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunityPostFormInjector {
    void inject(CommunityPostFormActivity activity);
}
