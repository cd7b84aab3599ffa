package com.telretec.triple.view;

import app.logic.RegionLogic;
import app.logic.TripLogic;

/**
 * RegionLogic goes into regionLogic. Both setters overwrite the field without null checks.
 */
public final class TripScheduleMembersInjector {
  public static void injectTripSchedulePresenter(TripScheduleActivity instance,
      RegionLogic schedulePresenter) {
    instance.regionLogic = schedulePresenter;
  }

  public static void injectTripScheduleTracker(TripScheduleActivity instance,
      TripLogic scheduleTracker) {
    instance.tripLogic = scheduleTracker;
  }
}
