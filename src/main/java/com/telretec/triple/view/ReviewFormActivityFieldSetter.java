/*
 * Assigns a ReviewFormActivity's four injected dependencies by direct field writes: autosaveLogic,
 * locationLogic, reviewLogic and gson.
 */
package com.telretec.triple.view;

import com.google.gson.Gson;

import app.logic.LocationLogic;
import app.logic.ReviewLogic;
import app.logic.TripContentLogic;

public final class ReviewFormActivityFieldSetter {
  /**
   * The TripContentLogic is kept in the field named autosaveLogic.
   */
  public static void injectFirstRepository(ReviewFormActivity instance,
      TripContentLogic firstRepository) {
    instance.autosaveLogic = firstRepository;
  }

  public static void injectSecondRepository(ReviewFormActivity instance,
      LocationLogic secondRepository) {
    instance.locationLogic = secondRepository;
  }

  public static void injectThirdRepository(ReviewFormActivity instance,
      ReviewLogic thirdRepository) {
    instance.reviewLogic = thirdRepository;
  }

  /**
   * The field holds the same Gson reference that was passed in; nothing is copied.
   */
  public static void injectGson(ReviewFormActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
