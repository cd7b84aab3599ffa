/*
 * Sets ItineraryEditorActivity's non-private cloudinaryLogic field to the given value, storing
 * null as passed.
 */
package com.telretec.triple.feature.itinerary;

import cloudinary.CloudinaryLogic;

public final class ItineraryEditorActivityInjector {
  public static void injectCloudinaryLogic(ItineraryEditorActivity itineraryEditorActivity,
      CloudinaryLogic cloudinaryLogic) {
    itineraryEditorActivity.cloudinaryLogic = cloudinaryLogic;
  }
}
