/*
 * Declares the one method ItineraryFragmentInjectBase casts its component to before injecting a
 * SelectItineraryTagFragment.
 */
package com.telretec.triple.feature.itinerary;

public interface ItineraryFragmentComponent {
    void injectItineraryFragment(SelectItineraryTagFragment selectItineraryTagFragment);
}
