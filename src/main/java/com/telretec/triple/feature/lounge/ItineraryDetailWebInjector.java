package com.telretec.triple.feature.lounge;

/**
 * BaseItineraryDetailActivity casts the result of u1() to this type before injecting.
 */
public interface ItineraryDetailWebInjector {
   void injectItineraryDetailWebActivity(ItineraryDetailWebActivity activity);
}
