/*
 * Holds the same class-name string as ItineraryFactoryClassNameHolderE, in a reassignable field.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFactoryClassNameHolderF {
  public static String factoryClassName = "com.telretec.triple.feature.itinerary.k2";
}
