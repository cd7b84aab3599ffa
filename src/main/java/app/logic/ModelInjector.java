/*
 * Fills a TooltipLogic with its preferences, config values, analytics tracker and three other
 * logic objects. Each static setter writes one field directly and checks nothing.
 */
package app.logic;

import com.telretec.triple.pref.TooltipPref;
import com.telretec.triple.pref.UserPref;

public final class ModelInjector {
  public static void setAnalytics(TooltipLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setAuthenticateLogic(TooltipLogic instance, AuthenticateLogic authenticateLogic) {
    instance.authenticateLogic = authenticateLogic;
  }

  /**
   * TooltipLogic holds a ReferralLogic, which ProviderFactory builds. ScrapLogic and ReviewLogic
   * in turn receive a TooltipLogic, so these objects must all be created before the cross-links
   * are set.
   */
  public static void setReferralLogic(TooltipLogic instance, ReferralLogic referralLogic) {
    instance.referralLogic = referralLogic;
  }

  public static void setTooltipPref(TooltipLogic instance, TooltipPref tooltipPref) {
    instance.tooltipPref = tooltipPref;
  }

  public static void setTripleConfig(TooltipLogic instance, ConfigValues tripleConfig) {
    instance.tripleConfig = tripleConfig;
  }

  public static void setUserLogic(TooltipLogic instance, UserLogic userLogic) {
    instance.userLogic = userLogic;
  }

  public static void setUserPref(TooltipLogic instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
