package com.telretec.triple.view;

/**
 * Declares the one call that fills a ReviewListActivity's injected dependencies.
 */
public interface ReviewListActivityInjector {
  void inject(ReviewListActivity reviewListActivity);
}
