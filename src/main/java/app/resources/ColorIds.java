package app.resources;

/**
 * Twelve color resource identifiers, held as mutable public static ints rather than constants.
 */
public final class ColorIds {
  /**
   * Being non-final, these cannot serve as switch case labels, and each caller reads the field's
   * current value.
   */
  public static int color1 = 0x7f08012e;
  public static int color2 = 0x7f0801a2;
  public static int color3 = 0x7f0801bc;
  public static int color4 = 0x7f0801c5;
  public static int color5 = 0x7f08034b;
  public static int color6 = 0x7f08034d;
  public static int color7 = 0x7f08035e;
  public static int color8 = 0x7f08035f;
  public static int color9 = 0x7f080360;
  public static int color10 = 0x7f080369;
  public static int color11 = 0x7f08036c;
  public static int color12 = 0x7f080383;
}
