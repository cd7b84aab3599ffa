package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunitySearchBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunitySearchInjector {
    void inject(CommunitySearchActivity activity);
}
