package com.telretec.triple.view;

/**
 * InjectingAttractionDetailBase casts u1() to this type before it injects.
 */
public interface AttractionDetailMembersInjector {
  void injectAttractionDetail(AttractionDetailActivity attractionDetailActivity);
}
