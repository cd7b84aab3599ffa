/*
 * isEnabled has no condition; it returns true on every call.
 */
package com.telretec.triple.feature.clip.list;

public final class ClipListFlags {

    public static boolean isEnabled() {
        return true;
    }
}
