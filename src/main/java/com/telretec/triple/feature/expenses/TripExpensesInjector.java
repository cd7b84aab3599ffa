package com.telretec.triple.feature.expenses;

/**
 * injectActivity casts the result of u1 to this type before injecting.
 */
public interface TripExpensesInjector {

  void inject(TripExpensesActivity activity);
}
