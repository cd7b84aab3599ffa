/*
 * Holds the same class name string as BookedFlightsLookup, in its own field.
 */
package com.telretec.triple.feature.booking;

public final class BookedFlightsLookupAlt {

    public static String className = "com.telretec.triple.feature.booking.o";
}
