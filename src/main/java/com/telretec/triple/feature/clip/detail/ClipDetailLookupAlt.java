/*
 * Holds the same class name string as ClipDetailLookup, in its own field.
 */
package com.telretec.triple.feature.clip.detail;

public final class ClipDetailLookupAlt {

    public static String className = "com.telretec.triple.feature.clip.detail.z";
}
