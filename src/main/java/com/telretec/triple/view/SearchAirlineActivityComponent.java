/*
 * Declares a single method that takes a SearchAirlineActivity to inject.
 */
package com.telretec.triple.view;

public interface SearchAirlineActivityComponent {

  void injectSearchAirlineActivity(SearchAirlineActivity activity);
}
