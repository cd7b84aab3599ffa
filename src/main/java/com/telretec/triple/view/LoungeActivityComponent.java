/*
 * Declares the method LoungeActivityBase calls on its component to inject a LoungeActivity.
 */
package com.telretec.triple.view;

public interface LoungeActivityComponent {

  void injectLoungeActivity(LoungeActivity activity);
}
