/*
 * isEnabled has no condition; it returns true on every call.
 */
package com.telretec.triple.feature.booking;

public final class BookingFlags {

    public static boolean isEnabled() {
        return true;
    }
}
