package com.telretec.triple.view;

/**
 * ComponentTripleWebActivity casts generatedComponent() to this type, and any other object throws
 * ClassCastException.
 */
public interface TripleWebInjector {
    void inject(TripleWebActivity activity);
}
