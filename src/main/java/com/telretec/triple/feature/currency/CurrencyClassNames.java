/*
 * Exposes a screen class name as a public, non-final static string.
 */
package com.telretec.triple.feature.currency;

public final class CurrencyClassNames {

  public static String screenClassName = "com.telretec.triple.feature.currency.d";
}
