package com.telretec.triple.feature.expenses;

/**
 * injectActivity casts the result of u1 to this type before injecting.
 */
public interface TripExpensesCategoryInjector {

  void inject(TripExpensesCategoryActivity activity);
}
