/*
 * Holds the same class-name string as LocalMediaAliasKeys in a separate, reassignable field.
 */
package com.telretec.triple.feature.localmedia;

public final class LocalMediaKeys {
   public static String targetClassName = "com.telretec.triple.feature.localmedia.y";
}
