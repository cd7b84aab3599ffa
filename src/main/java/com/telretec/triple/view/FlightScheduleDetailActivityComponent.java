/*
 * Declares a single method that takes a FlightScheduleDetailActivity to inject.
 */
package com.telretec.triple.view;

public interface FlightScheduleDetailActivityComponent {

  void injectFlightScheduleDetailActivity(FlightScheduleDetailActivity activity);
}
