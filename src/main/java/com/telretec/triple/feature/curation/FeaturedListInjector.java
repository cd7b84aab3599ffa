package com.telretec.triple.feature.curation;

/**
 * injectActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface FeaturedListInjector {

  void inject(FeaturedListActivity activity);
}
