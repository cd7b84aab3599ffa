package com.telretec.triple.feature.scrap.whole;

/**
 * injectActivity casts generatedComponent() to this type and calls inject once.
 */
public interface WholeScrapComponent {

    void inject(WholeScrapActivity activity);
}
