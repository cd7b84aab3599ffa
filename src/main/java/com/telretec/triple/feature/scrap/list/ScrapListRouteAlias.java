/*
 * Holds the same class-name string as ScrapListRoute.target, in its own field.
 */
package com.telretec.triple.feature.scrap.list;

public final class ScrapListRouteAlias {
    public static String target = "com.telretec.triple.feature.scrap.list.o";
}
