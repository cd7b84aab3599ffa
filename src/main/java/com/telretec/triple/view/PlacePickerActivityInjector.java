/*
 * Declares the one method a component exposes to inject dependencies into a PlacePickerActivity.
 */
package com.telretec.triple.view;

public interface PlacePickerActivityInjector {


    void inject(PlacePickerActivity placePickerActivity);
}
