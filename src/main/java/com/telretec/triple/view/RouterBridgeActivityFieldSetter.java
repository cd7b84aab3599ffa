/*
 * Stores an injected UserLogic in a RouterBridgeActivity's userLogic field.
 */
package com.telretec.triple.view;

import app.logic.UserLogic;

public final class RouterBridgeActivityFieldSetter {
  public static void injectRepository(RouterBridgeActivity instance, UserLogic repository) {
    instance.userLogic = repository;
  }
}
