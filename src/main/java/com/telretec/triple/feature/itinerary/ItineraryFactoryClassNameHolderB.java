/*
 * Holds the same class-name string as ItineraryFactoryClassNameHolderA, in a reassignable field.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFactoryClassNameHolderB {
  public static String factoryClassName = "com.telretec.triple.feature.itinerary.y2";
}
