/*
 * Declares one void method that receives a MileageActivity to inject.
 */
package com.telretec.triple.view;

public interface MileageInjector {

    void injectMileageActivity(MileageActivity activity);
}
