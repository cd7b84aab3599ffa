/*
 * Static setters that fill six logic fields on a TripMemberListActivity. DestinationLogic,
 * ReferralLogic, RegionLogic, TripLogic, TripPlanLogic and UserLogic each go into the field of the
 * same type name, whatever the parameters are named. Each setter is one unconditional assignment,
 * so a later call replaces the value and null is stored as given.
 */
package com.telretec.triple.view;

import app.logic.DestinationLogic;
import app.logic.ReferralLogic;
import app.logic.RegionLogic;
import app.logic.TripLogic;
import logic.TripPlanLogic;
import app.logic.UserLogic;

public final class TripMemberListMembersInjector {
  public static void injectTripMemberPresenter(TripMemberListActivity instance,
      DestinationLogic tripMemberPresenter) {
    instance.destinationLogic = tripMemberPresenter;
  }

  public static void injectTripMemberAdapter(TripMemberListActivity instance,
      ReferralLogic tripMemberAdapter) {
    instance.referralLogic = tripMemberAdapter;
  }

  public static void injectTripMemberTracker(TripMemberListActivity instance,
      RegionLogic tripMemberTracker) {
    instance.regionLogic = tripMemberTracker;
  }

  public static void injectTripMemberNavigator(TripMemberListActivity instance,
      TripLogic tripMemberNavigator) {
    instance.tripLogic = tripMemberNavigator;
  }

  /**
   * TripPlanLogic is imported from the logic package, not from app.logic like the other five
   * types.
   */
  public static void injectTripMemberHelper(TripMemberListActivity instance,
      TripPlanLogic tripMemberHelper) {
    instance.tripPlanLogic = tripMemberHelper;
  }

  public static void injectTripMemberRepository(TripMemberListActivity instance,
      UserLogic tripMemberRepository) {
    instance.userLogic = tripMemberRepository;
  }
}
