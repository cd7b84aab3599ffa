package com.telretec.triple.feature.triphome;

public final class TripHomeClassNamesAlt {
  // Fully qualified name of the keyed class.
  public static String className = "com.telretec.triple.feature.triphome.z2";
}
