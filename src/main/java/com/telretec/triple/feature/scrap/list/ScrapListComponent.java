package com.telretec.triple.feature.scrap.list;

/**
 * injectActivity casts generatedComponent() to this type and calls inject once.
 */
public interface ScrapListComponent {

    void inject(ScrapListActivity activity);
}
