/*
 * Holds one fully qualified class name in a mutable public static field.
 */
package com.telretec.triple.feature.clip.list;

public final class ClipListLookup {

    public static String className = "com.telretec.triple.feature.clip.list.k";
}
