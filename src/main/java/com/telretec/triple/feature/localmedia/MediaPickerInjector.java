package com.telretec.triple.feature.localmedia;

/**
 * BaseMediaPickerActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface MediaPickerInjector {
   void injectMediaPickerActivity(MediaPickerActivity activity);
}
