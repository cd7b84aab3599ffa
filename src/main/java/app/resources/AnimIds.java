/*
 * Six animation resource identifiers, kept as public static ints that any code can read or
 * overwrite.
 */
package app.resources;

public final class AnimIds {
  public static int anim1 = 0x7f060099;
  public static int anim2 = 0x7f0603e4;
  public static int anim3 = 0x7f0603ff;
  public static int anim4 = 0x7f06041a;
  public static int anim5 = 0x7f06041b;
  public static int anim6 = 0x7f06041e;
}
