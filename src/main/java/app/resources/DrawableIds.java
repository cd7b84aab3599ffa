/*
 * Four drawable resource identifiers with consecutive values, stored as mutable public static
 * ints.
 */
package app.resources;

public final class DrawableIds {
  public static int drawable1 = 0x7f020024;
  public static int drawable2 = 0x7f020025;
  public static int drawable3 = 0x7f020026;
  public static int drawable4 = 0x7f020027;
}
