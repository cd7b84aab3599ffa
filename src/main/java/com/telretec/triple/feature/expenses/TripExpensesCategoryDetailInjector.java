package com.telretec.triple.feature.expenses;

/**
 * injectActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface TripExpensesCategoryDetailInjector {

  void inject(TripExpensesCategoryDetailActivity activity);
}
