/*
 * Holds the same class name string as ClipListLookup, in its own field.
 */
package com.telretec.triple.feature.clip.list;

public final class ClipListLookupAlt {

    public static String className = "com.telretec.triple.feature.clip.list.k";
}
