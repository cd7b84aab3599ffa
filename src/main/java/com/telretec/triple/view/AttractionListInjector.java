package com.telretec.triple.view;

/**
 * ComponentAttractionListActivity casts generatedComponent() to this type, and any other object throws
 * ClassCastException.
 */
public interface AttractionListInjector {
    void inject(AttractionListActivity activity);
}
