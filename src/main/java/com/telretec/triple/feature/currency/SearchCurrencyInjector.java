package com.telretec.triple.feature.currency;

/**
 * injectActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface SearchCurrencyInjector {

  void inject(SearchCurrencyActivity activity);
}
