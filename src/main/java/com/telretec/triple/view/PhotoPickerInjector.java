package com.telretec.triple.view;

/**
 * PhotoPickerBaseActivity casts the object from u1 to this type before injecting.
 */
public interface PhotoPickerInjector {
    void injectPhotoPicker(PhotoPickerActivity activity);
}
