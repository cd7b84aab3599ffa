/*
 * Static setters for AuthenticateFragment, one per injected field, covering its authentication,
 * device, location, notification, growth, remote config, feature toggle, deep link and user
 * dependencies. Each call replaces the field's earlier value and stores null unchecked. No setter
 * reads another field, so they can run in any order.
 */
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

public final class AuthenticateSetters {

  /**
   * AppDataStore comes from the app.growth package and is set separately from the growthLogic
   * field.
   */
  public static void setAppDataStore(AuthenticateFragment fragment, AppDataStore appDataStore) {
    fragment.appDataStore = appDataStore;
  }

  public static void setAuthenticateLogic(AuthenticateFragment fragment, AuthenticateLogic authenticateLogic) {
    fragment.authenticateLogic = authenticateLogic;
  }

  public static void setDeepLinkLogic(AuthenticateFragment fragment, DeepLinkLogic deepLinkLogic) {
    fragment.deepLinkLogic = deepLinkLogic;
  }

  public static void setDeviceLogic(AuthenticateFragment fragment, DeviceLogic deviceLogic) {
    fragment.deviceLogic = deviceLogic;
  }

  /**
   * FeatureToggleGateway is a separate field from the ConfigValues and RemoteConfigFlow that other
   * setters here write.
   */
  public static void setFeatureToggleGateway(AuthenticateFragment fragment, FeatureToggleGateway featureToggleGateway) {
    fragment.featureToggleGateway = featureToggleGateway;
  }

  public static void setGrowthLogic(AuthenticateFragment fragment, GrowthLogic growthLogic) {
    fragment.growthLogic = growthLogic;
  }

  public static void setInventoryLogic(AuthenticateFragment fragment, InventoryLogic inventoryLogic) {
    fragment.inventoryLogic = inventoryLogic;
  }

  public static void setLocationLogic(AuthenticateFragment fragment, LocationLogic locationLogic) {
    fragment.locationLogic = locationLogic;
  }

  public static void setNotificationLogic(AuthenticateFragment fragment, NotificationLogic notificationLogic) {
    fragment.notificationLogic = notificationLogic;
  }

  /**
   * RemoteConfigFlow is imported from app.config2 and is a different type from the ConfigValues
   * that setConfigValues stores.
   */
  public static void setRemoteConfigFlow(AuthenticateFragment fragment, RemoteConfigFlow remoteConfigFlow) {
    fragment.remoteConfigFlow = remoteConfigFlow;
  }

  /**
   * The setter name and the field use signUpFlow while the argument is an OnboardingStepTracker,
   * so the tracker is what ends up in signUpFlow.
   */
  public static void setSignUpFlow(AuthenticateFragment fragment, OnboardingStepTracker onboardingStepTracker) {
    fragment.signUpFlow = onboardingStepTracker;
  }

  public static void setConfigValues(AuthenticateFragment fragment, ConfigValues configValues) {
    fragment.configValues = configValues;
  }

  public static void setUserLogic(AuthenticateFragment fragment, UserLogic userLogic) {
    fragment.userLogic = userLogic;
  }
}
