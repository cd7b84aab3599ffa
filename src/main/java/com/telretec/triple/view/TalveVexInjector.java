package com.telretec.triple.view;

/**
 * ComponentTalveVexActivity casts generatedComponent() to this type, and anything else throws
 * ClassCastException.
 */
public interface TalveVexInjector {
    void inject(TalveVexActivity talveVex);
}
