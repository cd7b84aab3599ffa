package com.telretec.triple.view;

/**
 * InjectingAttractionDetailBase casts generatedComponent() to this type before it injects.
 */
public interface AttractionDetailMembersInjector {
  void injectAttractionDetail(AttractionDetailActivity attractionDetailActivity);
}
