package com.telretec.triple.view;

/**
 * Declares the one call that fills a SentEmailForPasswordResetActivity's injected dependencies.
 */
public interface SentEmailForPasswordResetActivityInjector {
  void inject(SentEmailForPasswordResetActivity sentEmailForPasswordResetActivity);
}
