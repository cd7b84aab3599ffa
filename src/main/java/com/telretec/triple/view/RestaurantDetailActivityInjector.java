package com.telretec.triple.view;

/**
 * Declares the one call that fills a RestaurantDetailActivity's injected dependencies.
 */
public interface RestaurantDetailActivityInjector {
  void inject(RestaurantDetailActivity restaurantDetailActivity);
}
