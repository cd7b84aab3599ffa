/*
 * Holds one fully qualified class name in a mutable public static field.
 */
package com.telretec.triple.feature.booking;

public final class BookedFlightsLookup {

    public static String className = "com.telretec.triple.feature.booking.o";
}
