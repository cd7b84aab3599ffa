package com.telretec.triple.feature.expenses;

/**
 * injectActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface TripExpensesSettleInjector {

  void inject(TripExpensesSettleActivity activity);
}
