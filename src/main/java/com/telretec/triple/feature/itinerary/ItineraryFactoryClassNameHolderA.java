/*
 * Publishes a fully qualified class name in a public, reassignable static String.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFactoryClassNameHolderA {
  public static String factoryClassName = "com.telretec.triple.feature.itinerary.y2";
}
