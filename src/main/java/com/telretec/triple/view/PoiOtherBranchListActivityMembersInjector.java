/*
 * Static setters for a PoiOtherBranchListActivity. The DestinationLogic, LocationLogic and
 * ScrapLogic arguments go straight into destinationLogic, locationLogic and scrapLogic, whatever
 * the parameters are named, and each replaces any earlier value.
 */
package com.telretec.triple.view;

import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.ScrapLogic;

public final class PoiOtherBranchListActivityMembersInjector {
  public static void injectBranchListDependency(PoiOtherBranchListActivity instance,
      DestinationLogic branchListDependency) {
    instance.destinationLogic = branchListDependency;
  }

  public static void injectBranchListAdapter(PoiOtherBranchListActivity instance,
      LocationLogic branchListAdapter) {
    instance.locationLogic = branchListAdapter;
  }

  public static void injectBranchListPresenter(PoiOtherBranchListActivity instance,
      ScrapLogic branchListPresenter) {
    instance.scrapLogic = branchListPresenter;
  }
}
