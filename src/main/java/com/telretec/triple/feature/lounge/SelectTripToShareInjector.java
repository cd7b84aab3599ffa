package com.telretec.triple.feature.lounge;

/**
 * BaseSelectTripToShareActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface SelectTripToShareInjector {
   void injectSelectTripToShareActivity(SelectTripToShareActivity activity);
}
