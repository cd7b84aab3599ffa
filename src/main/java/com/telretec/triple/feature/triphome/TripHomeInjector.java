/*
 * Contract the generated component must meet; TripHomeBaseActivity casts its component to this
 * type.
 */
package com.telretec.triple.feature.triphome;

public interface TripHomeInjector {
  void inject(TripHomeActivity activity);
}
