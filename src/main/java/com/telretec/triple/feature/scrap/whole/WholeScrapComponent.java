package com.telretec.triple.feature.scrap.whole;

/**
 * injectActivity casts u1() to this type and calls inject once.
 */
public interface WholeScrapComponent {

    void inject(WholeScrapActivity activity);
}
