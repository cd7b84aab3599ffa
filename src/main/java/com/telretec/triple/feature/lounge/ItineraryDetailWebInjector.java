package com.telretec.triple.feature.lounge;

/**
 * BaseItineraryDetailActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface ItineraryDetailWebInjector {
   void injectItineraryDetailWebActivity(ItineraryDetailWebActivity activity);
}
