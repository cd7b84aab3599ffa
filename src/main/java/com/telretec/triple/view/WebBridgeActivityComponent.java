/*
 * Declares a single method that takes a WebBridgeActivity to inject.
 */
package com.telretec.triple.view;

public interface WebBridgeActivityComponent {

  void injectWebBridgeActivity(WebBridgeActivity activity);
}
