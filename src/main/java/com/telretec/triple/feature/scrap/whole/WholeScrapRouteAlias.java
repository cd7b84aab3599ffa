/*
 * Holds the same class-name string as WholeScrapRoute.target, in a separate field.
 */
package com.telretec.triple.feature.scrap.whole;

public final class WholeScrapRouteAlias {
    public static String target = "com.telretec.triple.feature.scrap.whole.k";
}
