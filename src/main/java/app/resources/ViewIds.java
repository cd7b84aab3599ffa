/*
 * Forty-six view identifiers held as public static ints that are not final. Code that matches
 * views by these fields compares against the current field values and cannot use them as switch
 * case labels. The field numbers do not follow the values' numeric order.
 */
package app.resources;

public final class ViewIds {
  public static int view1 = 0x7f0a03c7;
  public static int view2 = 0x7f0a03c9;
  public static int view3 = 0x7f0a03ca;
  public static int view4 = 0x7f0a03ce;
  public static int view5 = 0x7f0a03d0;
  public static int view6 = 0x7f0a03d4;
  public static int view7 = 0x7f0a051e;
  public static int view8 = 0x7f0a0568;
  public static int view9 = 0x7f0a05b3;
  public static int view10 = 0x7f0a05b4;
  public static int view11 = 0x7f0a062b;
  public static int view12 = 0x7f0a062c;
  public static int view13 = 0x7f0a062e;
  public static int view14 = 0x7f0a062f;
  public static int view15 = 0x7f0a0630;
  public static int view16 = 0x7f0a0631;
  public static int view17 = 0x7f0a0632;
  public static int view18 = 0x7f0a0633;
  public static int view19 = 0x7f0a06a3;
  public static int view20 = 0x7f0a06d1;
  /**
   * View21 restarts the rise at a lower value, and view21 through view46 then climb to just under
   * view1. Numeric order is therefore view21 through view46, followed by view1 through view20.
   */
  public static int view21 = 0x7f0a0110;
  public static int view22 = 0x7f0a012c;
  public static int view23 = 0x7f0a0133;
  public static int view24 = 0x7f0a016b;
  public static int view25 = 0x7f0a01cc;
  public static int view26 = 0x7f0a01cd;
  public static int view27 = 0x7f0a02b3;
  public static int view28 = 0x7f0a030f;
  public static int view29 = 0x7f0a0379;
  public static int view30 = 0x7f0a037a;
  public static int view31 = 0x7f0a037b;
  public static int view32 = 0x7f0a037e;
  public static int view33 = 0x7f0a0380;
  public static int view34 = 0x7f0a0381;
  public static int view35 = 0x7f0a0383;
  public static int view36 = 0x7f0a038a;
  public static int view37 = 0x7f0a03b2;
  public static int view38 = 0x7f0a03b4;
  public static int view39 = 0x7f0a03b5;
  public static int view40 = 0x7f0a03b6;
  public static int view41 = 0x7f0a03b7;
  public static int view42 = 0x7f0a03c0;
  public static int view43 = 0x7f0a03c1;
  public static int view44 = 0x7f0a03c2;
  public static int view45 = 0x7f0a03c3;
  public static int view46 = 0x7f0a03c4;
}
