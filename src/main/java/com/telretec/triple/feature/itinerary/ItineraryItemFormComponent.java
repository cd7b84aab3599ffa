package com.telretec.triple.feature.itinerary;

/**
 * Whatever u1() returns in ItineraryItemFormInjectBase must implement this, or the cast fails.
 */
public interface ItineraryItemFormComponent {
    void injectItineraryItemFormActivity(ItineraryItemFormActivity itineraryItemFormActivity);
}
