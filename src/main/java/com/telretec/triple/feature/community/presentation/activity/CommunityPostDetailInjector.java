package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityPostDetailBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunityPostDetailInjector {
    void inject(CommunityPostDetailActivity activity);
}
