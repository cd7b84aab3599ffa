package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunitySearchResultBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunitySearchResultInjector {
    void inject(CommunitySearchResultActivity activity);
}
