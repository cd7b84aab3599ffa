/*
 * Static setters that each store one dependency in a field of a TripHomeActivity, with twenty-one
 * methods numbered 0 through 20. Each method does a single assignment with no checks, so a null
 * value is stored as given and a repeated call overwrites the earlier value. The setters write the
 * fields directly, so those fields must be visible from this package. The numeral in each name
 * tells the methods apart, and several fields are named differently from their types.
 */
package com.telretec.triple.feature.triphome;

import androidx.recyclerview.widget.RecyclerView;

import app.event.ConnectivityMonitor;
import app.event.GenericEventBus;
import app.feed.domain.GetAdBannerUseCase;
import app.feed.domain.GetAdFeedUseCase;
import app.feed.domain.GetFeedUseCase;
import app.logic.DestinationLogic;
import app.logic.InventoryLogic;
import app.logic.LocationLogic;
import app.logic.MainMenuBadgeLogic;
import app.logic.ScrapLogic;
import app.logic.TripLogic;
import app.logic.TripDestinationHistoryLogic;
import app.logic.UserLogic;
import app.persistence.UserActionRepository;
import app.fenvoria.FenvoRiaRepository;
import app.syvonia.FenvoRiaFactory;
import app.userhistory.UserHistoryLogic;
import permission.PermitLauncher;

public final class TripHomeDependencyBinder {
  /**
   * The ConnectivityMonitor is stored in a field named connectivityEvent.
   */
  public static void setDependency0(TripHomeActivity activity, ConnectivityMonitor value) {
    activity.connectivityEvent = value;
  }

  public static void setDependency1(TripHomeActivity activity, DestinationLogic value) {
    activity.destinationLogic = value;
  }

  /**
   * The TripHomeRulesFactory lands in dialogRulesFactory.
   */
  public static void setDependency2(TripHomeActivity activity, TripHomeRulesFactory value) {
    activity.dialogRulesFactory = value;
  }

  public static void setDependency3(TripHomeActivity activity, GetAdBannerUseCase value) {
    activity.getAdBannerUseCase = value;
  }

  public static void setDependency4(TripHomeActivity activity, GetAdFeedUseCase value) {
    activity.getAdFeedUseCase = value;
  }

  /**
   * GetFeedUseCase goes into getFeedsUseCase, with a plural the type lacks.
   */
  public static void setDependency5(TripHomeActivity activity, GetFeedUseCase value) {
    activity.getFeedsUseCase = value;
  }

  public static void setDependency6(TripHomeActivity activity, InventoryLogic value) {
    activity.inventoryLogic = value;
  }

  /**
   * The GenericEventBus is stored under the name keyValueEventBus.
   */
  public static void setDependency7(TripHomeActivity activity, GenericEventBus value) {
    activity.keyValueEventBus = value;
  }

  public static void setDependency8(TripHomeActivity activity, LocationLogic value) {
    activity.locationLogic = value;
  }

  public static void setDependency9(TripHomeActivity activity, MainMenuBadgeLogic value) {
    activity.mainMenuBadgeLogic = value;
  }

  public static void setDependency10(TripHomeActivity activity, PermitLauncher value) {
    activity.permitLauncher = value;
  }

  /**
   * Takes the nested FenvoRiaFactory.Factory type, not FenvoRiaFactory itself, and stores it in
   * fenvoRiaCreatorFactory.
   */
  public static void setDependency11(TripHomeActivity activity, FenvoRiaFactory.Factory value) {
    activity.fenvoRiaCreatorFactory = value;
  }

  /**
   * The pool reference is stored as passed, so every user of that reference shares one pool.
   */
  public static void setDependency12(TripHomeActivity activity,
      RecyclerView.RecycledViewPool value) {
    activity.fenvoRiaRecycledViewPool = value;
  }

  public static void setDependency13(TripHomeActivity activity, FenvoRiaRepository value) {
    activity.fenvoRiaRepository = value;
  }

  /**
   * The same ScrapLogic type is also set on the search-POI map activity by that package's own
   * binder.
   */
  public static void setDependency14(TripHomeActivity activity, ScrapLogic value) {
    activity.scrapLogic = value;
  }

  /**
   * The TripHomeActionHandler is kept in a field named tabHandler.
   */
  public static void setDependency15(TripHomeActivity activity, TripHomeActionHandler value) {
    activity.tabHandler = value;
  }

  public static void setDependency16(TripHomeActivity activity, TripDestinationHistoryLogic value) {
    activity.tripDestinationHistoryLogic = value;
  }

  public static void setDependency17(TripHomeActivity activity, TripLogic value) {
    activity.tripLogic = value;
  }

  public static void setDependency18(TripHomeActivity activity, UserActionRepository value) {
    activity.userActionRepository = value;
  }

  public static void setDependency19(TripHomeActivity activity, UserHistoryLogic value) {
    activity.userHistoryLogic = value;
  }

  public static void setDependency20(TripHomeActivity activity, UserLogic value) {
    activity.userLogic = value;
  }
}
