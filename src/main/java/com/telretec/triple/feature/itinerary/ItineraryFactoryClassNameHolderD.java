/*
 * Holds the same class-name string as ItineraryFactoryClassNameHolderC, in a reassignable field.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFactoryClassNameHolderD {
  public static String factoryClassName = "com.telretec.triple.feature.itinerary.g1";
}
