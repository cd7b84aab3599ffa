/*
 * Assigns an injected UrlPolicy to a WebBridgeActivity's hostProvider field.
 */
package com.telretec.triple.view;

import app.logic.UrlPolicy;

public final class WebBridgeActivityFieldSetter {
  public static void injectLoader(WebBridgeActivity instance, UrlPolicy hostProvider) {
    instance.hostProvider = hostProvider;
  }
}
