package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityPostFormBaseActivity casts u1() to this type and calls inject at most once.
 */
public interface CommunityPostFormInjector {
    void inject(CommunityPostFormActivity activity);
}
