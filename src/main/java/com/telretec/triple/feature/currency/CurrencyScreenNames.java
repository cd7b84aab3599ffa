/*
 * Holds the same class-name string as CurrencyClassNames, as a mutable static.
 */
package com.telretec.triple.feature.currency;

public final class CurrencyScreenNames {

  public static String screenClassName = "com.telretec.triple.feature.currency.d";
}
