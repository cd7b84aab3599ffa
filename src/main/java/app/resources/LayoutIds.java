/*
 * Fifty-nine layout resource identifiers, each a public static int that is not final and so can be
 * reassigned after class initialization. Code that inflates a layout through one of these fields
 * receives whatever value the field holds at that moment. The field numbers do not follow the
 * values' numeric order, so any lookup that assumes sorted IDs must sort them first.
 */
package app.resources;

public final class LayoutIds {
  public static int layout1 = 0x7f040422;
  public static int layout2 = 0x7f040430;
  public static int layout3 = 0x7f040433;
  public static int layout4 = 0x7f040434;
  public static int layout5 = 0x7f040436;
  public static int layout6 = 0x7f040438;
  public static int layout7 = 0x7f040439;
  public static int layout8 = 0x7f04043a;
  public static int layout9 = 0x7f04043e;
  public static int layout10 = 0x7f04043f;
  public static int layout11 = 0x7f040440;
  public static int layout12 = 0x7f040442;
  public static int layout13 = 0x7f040446;
  public static int layout14 = 0x7f040456;
  public static int layout15 = 0x7f040469;
  public static int layout16 = 0x7f040514;
  public static int layout17 = 0x7f04051f;
  public static int layout18 = 0x7f040564;
  public static int layout19 = 0x7f040565;
  public static int layout20 = 0x7f040566;
  public static int layout21 = 0x7f040588;
  public static int layout22 = 0x7f040589;
  public static int layout23 = 0x7f04058a;
  public static int layout24 = 0x7f04058b;
  public static int layout25 = 0x7f04058c;
  public static int layout26 = 0x7f04058d;
  /**
   * From layout27 the odd-numbered fields start a second rising run at 0x7f040044, while the
   * even-numbered ones continue the first run.
   */
  public static int layout27 = 0x7f040044;
  public static int layout28 = 0x7f04058e;
  public static int layout29 = 0x7f04006a;
  public static int layout30 = 0x7f0405d9;
  public static int layout31 = 0x7f040093;
  public static int layout32 = 0x7f0405ed;
  public static int layout33 = 0x7f0400e6;
  public static int layout34 = 0x7f040608;
  public static int layout35 = 0x7f0400f5;
  public static int layout36 = 0x7f040617;
  public static int layout37 = 0x7f0400f9;
  public static int layout38 = 0x7f04062a;
  public static int layout39 = 0x7f04011c;
  public static int layout40 = 0x7f0406d1;
  /**
   * After layout40 the first run ends, and the rest continue the second run up to layout59, whose
   * value is below layout1's.
   */
  public static int layout41 = 0x7f040139;
  public static int layout42 = 0x7f04013b;
  public static int layout43 = 0x7f04014a;
  public static int layout44 = 0x7f040154;
  public static int layout45 = 0x7f040156;
  public static int layout46 = 0x7f0401b1;
  public static int layout47 = 0x7f04021b;
  public static int layout48 = 0x7f04021c;
  public static int layout49 = 0x7f04021d;
  public static int layout50 = 0x7f04030d;
  public static int layout51 = 0x7f04030e;
  public static int layout52 = 0x7f0403d8;
  public static int layout53 = 0x7f0403da;
  public static int layout54 = 0x7f0403db;
  public static int layout55 = 0x7f0403e9;
  public static int layout56 = 0x7f0403f1;
  public static int layout57 = 0x7f0403f4;
  public static int layout58 = 0x7f0403fe;
  public static int layout59 = 0x7f040405;
}
