package com.telretec.triple.view;

/**
 * Declares the one call that fills a ReviewFormActivity's injected dependencies.
 */
public interface ReviewFormActivityInjector {
  void inject(ReviewFormActivity reviewFormActivity);
}
