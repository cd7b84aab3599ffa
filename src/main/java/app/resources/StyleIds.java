/*
 * Thirty style resource identifiers kept as public static ints that are not final. They are
 * therefore read at run time, can be reassigned by any code, and cannot act as switch case labels.
 */
package app.resources;

public final class StyleIds {
  public static int style1 = 0x7f130981;
  public static int style2 = 0x7f130982;
  public static int style3 = 0x7f1309d0;
  public static int style4 = 0x7f130c27;
  /**
   * The values rise from style5 through style30, and style30 ends one below style1. Numeric order
   * therefore runs style5 to style30 and then style1 to style4.
   */
  public static int style5 = 0x7f130106;
  public static int style6 = 0x7f130110;
  public static int style7 = 0x7f130111;
  public static int style8 = 0x7f130112;
  public static int style9 = 0x7f130126;
  public static int style10 = 0x7f13020b;
  public static int style11 = 0x7f130270;
  public static int style12 = 0x7f130815;
  public static int style13 = 0x7f1308bd;
  public static int style14 = 0x7f13094b;
  public static int style15 = 0x7f130956;
  public static int style16 = 0x7f130957;
  public static int style17 = 0x7f130958;
  public static int style18 = 0x7f130959;
  public static int style19 = 0x7f13095a;
  public static int style20 = 0x7f13095b;
  public static int style21 = 0x7f130966;
  public static int style22 = 0x7f130967;
  public static int style23 = 0x7f13096c;
  public static int style24 = 0x7f13096d;
  public static int style25 = 0x7f130975;
  public static int style26 = 0x7f13097c;
  public static int style27 = 0x7f13097d;
  public static int style28 = 0x7f13097e;
  public static int style29 = 0x7f13097f;
  public static int style30 = 0x7f130980;
}
