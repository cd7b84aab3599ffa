/*
 * Declares a single method that takes a TourWebActivity to inject.
 */
package com.telretec.triple.view;

public interface TourWebActivityComponent {

  void injectTourWebActivity(TourWebActivity activity);
}
