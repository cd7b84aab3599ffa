/*
 * Holds a fully qualified class-name string in a public, non-final static field.
 */
package com.telretec.triple.feature.scrap.list;

public final class ScrapListRoute {
    public static String target = "com.telretec.triple.feature.scrap.list.o";
}
