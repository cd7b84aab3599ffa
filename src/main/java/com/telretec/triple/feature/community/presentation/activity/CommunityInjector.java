package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityBaseActivity casts u1() to this type and calls inject at most once.
 */
public interface CommunityInjector {
    void inject(CommunityActivity activity);
}
