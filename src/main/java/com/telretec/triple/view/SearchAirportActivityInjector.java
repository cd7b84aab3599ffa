package com.telretec.triple.view;

/**
 * Declares the one call that fills a SearchAirportActivity's injected dependencies.
 */
public interface SearchAirportActivityInjector {
  void inject(SearchAirportActivity searchAirportActivity);
}
