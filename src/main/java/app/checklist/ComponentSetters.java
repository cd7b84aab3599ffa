package app.checklist;

import app.config2.RemoteConfigFlow;
import app.featuretoggle.FeatureToggleGateway;
import app.growth.AppDataStore;
import app.logic.AuthenticateLogic;
import app.logic.ConfigValues;
import app.logic.DeviceLogic;
import app.logic.GrowthLogic;
import app.logic.InventoryLogic;
import app.logic.LocationLogic;
import app.logic.NotificationLogic;
import app.logic.UserLogic;
import app.onboarding.OnboardingStepTracker;
import deeplink.DeepLinkLogic;

/**
 * Static setters for AuthenticateFragment fields. Each overwrites one field and passes null
 * through unchecked.
 */
public final class ComponentSetters {

  public static void setDelegate(AuthenticateFragment fragment, AppDataStore appDataStore) {
    fragment.appDataStore = appDataStore;
  }

  public static void setViewModelFactory(AuthenticateFragment fragment, AuthenticateLogic authenticateLogic) {
    fragment.authenticateLogic = authenticateLogic;
  }

  public static void setSavedState(AuthenticateFragment fragment, DeepLinkLogic deepLinkLogic) {
    fragment.deepLinkLogic = deepLinkLogic;
  }

  public static void setHost(AuthenticateFragment fragment, DeviceLogic deviceLogic) {
    fragment.deviceLogic = deviceLogic;
  }

  /**
   * The FeatureToggleGateway lands in eventLogger. Method names here do not name their target
   * field, so go by the parameter type.
   */
  public static void setNavigator(AuthenticateFragment fragment, FeatureToggleGateway eventLogger) {
    fragment.eventLogger = eventLogger;
  }

  public static void setRouter(AuthenticateFragment fragment, GrowthLogic growthLogic) {
    fragment.growthLogic = growthLogic;
  }

  public static void setPresenter(AuthenticateFragment fragment, InventoryLogic inventoryLogic) {
    fragment.inventoryLogic = inventoryLogic;
  }

  public static void setLoader(AuthenticateFragment fragment, LocationLogic locationLogic) {
    fragment.locationLogic = locationLogic;
  }

  public static void setController(AuthenticateFragment fragment, NotificationLogic notificationLogic) {
    fragment.notificationLogic = notificationLogic;
  }

  /**
   * A RemoteConfigFlow is stored in navigationHelper.
   */
  public static void setAnalytics(AuthenticateFragment fragment, RemoteConfigFlow remoteConfigFlow) {
    fragment.navigationHelper = remoteConfigFlow;
  }

  /**
   * An OnboardingStepTracker is stored in signUpFlow.
   */
  public static void setTracker(AuthenticateFragment fragment, OnboardingStepTracker onboardingStepTracker) {
    fragment.signUpFlow = onboardingStepTracker;
  }

  /**
   * A ConfigValues is stored in sessionLogic.
   */
  public static void setBinder(AuthenticateFragment fragment, ConfigValues configValues) {
    fragment.sessionLogic = configValues;
  }

  public static void setFactory(AuthenticateFragment fragment, UserLogic userLogic) {
    fragment.userLogic = userLogic;
  }
}
