/*
 * Declares the one method a component exposes to inject dependencies into a
 * FlightScheduleFormActivity.
 */
package com.telretec.triple.view;

public interface FlightScheduleFormActivityInjector {


    void inject(FlightScheduleFormActivity flightScheduleFormActivity);
}
