package com.telretec.triple.feature.curation;

/**
 * injectActivity casts the result of u1 to this type before injecting.
 */
public interface FeaturedListInjector {

  void inject(FeaturedListActivity activity);
}
