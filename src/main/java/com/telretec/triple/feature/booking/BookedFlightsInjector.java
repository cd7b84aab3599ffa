/*
 * Contract the activity component is cast to when injecting BookedFlightsActivity.
 */
package com.telretec.triple.feature.booking;

public interface BookedFlightsInjector {

    void injectActivity(BookedFlightsActivity activity);
}
