/*
 * Wires a ReviewLogic with an analytics tracker, two event buses, the review API and tooltip
 * logic. Each static setter does a single unchecked field write, which a later call overwrites.
 */
package app.logic;

import api.ReviewApi;
import app.event.ReviewEventBus;
import app.event.LikeEventBus;

public final class ViewModelInjector {
  public static void setAnalytics(ReviewLogic instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setLikeResourceEventBus(ReviewLogic instance, LikeEventBus likeResourceEventBus) {
    instance.likeResourceEventBus = likeResourceEventBus;
  }

  /**
   * The ReviewApi goes into the field named review, not reviewApi.
   */
  public static void setReviewApi(ReviewLogic instance, ReviewApi reviewApi) {
    instance.review = reviewApi;
  }

  public static void setReviewEventBus(ReviewLogic instance, ReviewEventBus reviewEventBus) {
    instance.reviewEventBus = reviewEventBus;
  }

  public static void setTooltipLogic(ReviewLogic instance, TooltipLogic tooltipLogic) {
    instance.tooltipLogic = tooltipLogic;
  }
}
