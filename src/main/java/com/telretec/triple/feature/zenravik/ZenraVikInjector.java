package com.telretec.triple.feature.zenravik;

/**
 * BaseZenraVikActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface ZenraVikInjector {
   void injectZenraVikActivity(ZenraVikActivity activity);
}
