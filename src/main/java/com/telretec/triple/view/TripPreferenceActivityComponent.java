/*
 * Declares a single method that takes a TripPreferenceActivity to inject.
 */
package com.telretec.triple.view;

public interface TripPreferenceActivityComponent {

  void injectTripPreferenceActivity(TripPreferenceActivity activity);
}
