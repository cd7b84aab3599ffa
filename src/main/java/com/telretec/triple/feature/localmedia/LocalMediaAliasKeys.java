/*
 * Public static class-name string, not final, so any code can reassign it.
 */
package com.telretec.triple.feature.localmedia;

public final class LocalMediaAliasKeys {
   public static String targetClassName = "com.telretec.triple.feature.localmedia.y";
}
