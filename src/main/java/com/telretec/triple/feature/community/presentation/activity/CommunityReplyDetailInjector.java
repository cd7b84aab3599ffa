package com.telretec.triple.feature.community.presentation.activity;

/**
 * CommunityReplyDetailBaseActivity casts generatedComponent() to this type and calls inject at most once.
 */
public interface CommunityReplyDetailInjector {
    void inject(CommunityReplyDetailActivity activity);
}
