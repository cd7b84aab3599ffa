/*
 * Holds the same class-name string as CurationClassNames, as a mutable static.
 */
package com.telretec.triple.feature.curation;

public final class CurationScreenNames {

  public static String screenClassName = "com.telretec.triple.feature.curation.h";
}
