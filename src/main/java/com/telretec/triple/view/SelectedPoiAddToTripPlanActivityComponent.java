/*
 * Declares the method SelectedPoiAddToTripPlanActivityBase calls on its component to inject its
 * activity.
 */
package com.telretec.triple.view;

public interface SelectedPoiAddToTripPlanActivityComponent {

  void injectSelectedPoiAddToTripPlanActivity(SelectedPoiAddToTripPlanActivity activity);
}
