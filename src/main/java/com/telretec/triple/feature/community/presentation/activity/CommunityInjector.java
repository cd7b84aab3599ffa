package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunityInjector {
    void inject(CommunityActivity activity);
}
