package com.telretec.triple.feature.itinerary;

/**
 * Whatever generatedComponent() returns in ItineraryEditorInjectBase must implement this, or the cast fails.
 */
public interface ItineraryEditorComponent {
    void injectItineraryEditorActivity(ItineraryEditorActivity itineraryEditorActivity);
}
