/*
 * String resource identifiers stored as mutable public static ints. Twenty-four of them are
 * hard-coded numbers, and the last three are copied from R.string fields when the class is
 * initialized.
 */
package app.resources;

import com.telretec.triple.R;

public final class StringIds {
  public static int string1 = 0x7f0d007c;
  public static int string2 = 0x7f0d007d;
  public static int string3 = 0x7f0d007e;
  public static int string4 = 0x7f0d007f;
  public static int string5 = 0x7f0d0086;
  public static int string6 = 0x7f0d0087;
  public static int string7 = 0x7f0d0088;
  public static int string8 = 0x7f0d0281;
  public static int string9 = 0x7f0d0282;
  public static int string10 = 0x7f0d0283;
  public static int string11 = 0x7f0d0285;
  public static int string12 = 0x7f0d0286;
  public static int string13 = 0x7f0d0287;
  public static int string14 = 0x7f0d0298;
  public static int string15 = 0x7f0d0299;
  public static int string16 = 0x7f0d029a;
  public static int string17 = 0x7f0d029c;
  public static int string18 = 0x7f0d029e;
  public static int string19 = 0x7f0d02a1;
  public static int string20 = 0x7f0d02a2;
  public static int string21 = 0x7f0d02a3;
  public static int string22 = 0x7f0d02a4;
  public static int string23 = 0x7f0d02a7;
  public static int string24 = 0x7f0d02a8;
  /**
   * These three copy their R.string values once, during class initialization. An int is copied by
   * value, so a later assignment to either the source field or the copy is not seen by the other.
   */
  public static int defaultGeotagName = R.string.defaultGeotagName;
  public static int geotagFilterAction = R.string.geotagFilterAction;
  public static int locationFilterAction = R.string.locationFilterAction;
}
