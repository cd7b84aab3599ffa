package com.telretec.triple.feature.searchpoi.list;

/**
 * injectActivity casts generatedComponent() to this type and calls inject once.
 */
public interface SearchPoiListComponent {

    void inject(SearchPoiListActivity activity);
}
