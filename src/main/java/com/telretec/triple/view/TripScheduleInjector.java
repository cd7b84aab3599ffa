/*
 * Single-method contract for injecting a TripScheduleActivity's dependencies.
 */
package com.telretec.triple.view;

public interface TripScheduleInjector {
    void injectTripSchedule(TripScheduleActivity activity);
}
