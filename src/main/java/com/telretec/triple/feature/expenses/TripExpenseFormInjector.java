package com.telretec.triple.feature.expenses;

/**
 * injectActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface TripExpenseFormInjector {

  void inject(TripExpenseFormActivity activity);
}
