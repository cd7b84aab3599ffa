package com.telretec.triple.view;

/**
 * ComponentTripleWebActivity casts u1() to this type, and any other object throws
 * ClassCastException.
 */
public interface TripleWebInjector {
    void inject(TripleWebActivity activity);
}
