/*
 * Exposes a screen class name as a public, non-final static string.
 */
package com.telretec.triple.feature.curation;

public final class CurationClassNames {

  public static String screenClassName = "com.telretec.triple.feature.curation.h";
}
