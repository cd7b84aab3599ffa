/*
 * A single plurals resource identifier, held in one mutable public static int field.
 */
package app.resources;

public final class PluralsIds {
  public static int plurals1 = 0x7f110002;
}
