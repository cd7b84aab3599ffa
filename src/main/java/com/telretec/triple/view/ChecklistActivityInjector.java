package com.telretec.triple.view;

/**
 * Declares the one call that fills a ChecklistActivity's injected dependencies.
 */
public interface ChecklistActivityInjector {
  void inject(ChecklistActivity checklistActivity);
}
