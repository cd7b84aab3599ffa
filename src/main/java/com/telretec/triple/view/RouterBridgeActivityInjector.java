package com.telretec.triple.view;

/**
 * Declares the one call that fills a RouterBridgeActivity's injected dependencies.
 */
public interface RouterBridgeActivityInjector {
  void inject(RouterBridgeActivity routerBridgeActivity);
}
