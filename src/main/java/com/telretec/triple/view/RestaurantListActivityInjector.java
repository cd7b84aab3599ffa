package com.telretec.triple.view;

/**
 * Declares the one call that fills a RestaurantListActivity's injected dependencies.
 */
public interface RestaurantListActivityInjector {
  void inject(RestaurantListActivity restaurantListActivity);
}
