/*
 * Writes the given CloudinaryLogic into ItineraryItemFormActivity's non-private field, with no
 * null check or other validation.
 */
package com.telretec.triple.feature.itinerary;

import cloudinary.CloudinaryLogic;

public final class ItineraryItemFormActivityInjector {
  public static void injectCloudinaryLogic(ItineraryItemFormActivity itineraryItemFormActivity,
      CloudinaryLogic cloudinaryLogic) {
    itineraryItemFormActivity.cloudinaryLogic = cloudinaryLogic;
  }
}
