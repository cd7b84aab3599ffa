/*
 * isEnabled has no condition; it returns true on every call.
 */
package com.telretec.triple.feature.clip.detail;

public final class ClipDetailFlags {

    public static boolean isEnabled() {
        return true;
    }
}
