package com.telretec.triple.feature.currency;

/**
 * injectActivity casts the result of u1 to this type before injecting.
 */
public interface SearchCurrencyInjector {

  void inject(SearchCurrencyActivity activity);
}
