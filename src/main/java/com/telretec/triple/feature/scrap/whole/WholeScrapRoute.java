/*
 * Holds a fully qualified class-name string in a public, non-final static field.
 */
package com.telretec.triple.feature.scrap.whole;

public final class WholeScrapRoute {
    public static String target = "com.telretec.triple.feature.scrap.whole.k";
}
