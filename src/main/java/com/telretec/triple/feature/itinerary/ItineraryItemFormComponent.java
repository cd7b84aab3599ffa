package com.telretec.triple.feature.itinerary;

/**
 * Whatever generatedComponent() returns in ItineraryItemFormInjectBase must implement this, or the cast fails.
 */
public interface ItineraryItemFormComponent {
    void injectItineraryItemFormActivity(ItineraryItemFormActivity itineraryItemFormActivity);
}
