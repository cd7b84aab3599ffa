package com.telretec.triple.view;

/**
 * PhotoPickerBaseActivity casts the object from generatedComponent() to this type before injecting.
 */
public interface PhotoPickerInjector {
    void injectPhotoPicker(PhotoPickerActivity activity);
}
