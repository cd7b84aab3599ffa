/*
 * Thirty-two theme resource identifiers, each a mutable public static int. The field numbers do
 * not match the values' numeric order, so nothing should rely on field order when comparing or
 * searching IDs.
 */
package app.resources;

public final class ThemeIds {
  public static int theme1 = 0x7f14054e;
  public static int theme2 = 0x7f14054f;
  public static int theme3 = 0x7f140567;
  public static int theme4 = 0x7f140572;
  public static int theme5 = 0x7f14058a;
  public static int theme6 = 0x7f140592;
  /**
   * From theme7 the values rise again, restarting below theme1. Theme32 also stays below theme1,
   * so theme1 through theme6 hold the largest values.
   */
  public static int theme7 = 0x7f140191;
  public static int theme8 = 0x7f14020d;
  public static int theme9 = 0x7f1402b1;
  public static int theme10 = 0x7f1402bb;
  public static int theme11 = 0x7f1402fe;
  public static int theme12 = 0x7f140446;
  public static int theme13 = 0x7f140448;
  public static int theme14 = 0x7f140449;
  public static int theme15 = 0x7f14044a;
  public static int theme16 = 0x7f14044e;
  public static int theme17 = 0x7f14044f;
  public static int theme18 = 0x7f140450;
  public static int theme19 = 0x7f1404c2;
  public static int theme20 = 0x7f1404f2;
  public static int theme21 = 0x7f1404f4;
  public static int theme22 = 0x7f1404f7;
  public static int theme23 = 0x7f140525;
  public static int theme24 = 0x7f140526;
  public static int theme25 = 0x7f14052e;
  public static int theme26 = 0x7f14053a;
  public static int theme27 = 0x7f140540;
  /**
   * Theme28 is smaller than theme27, which is the one break in the rise from theme7 to theme32.
   */
  public static int theme28 = 0x7f14053c;
  public static int theme29 = 0x7f140541;
  public static int theme30 = 0x7f140546;
  public static int theme31 = 0x7f140547;
  public static int theme32 = 0x7f14054a;
}
