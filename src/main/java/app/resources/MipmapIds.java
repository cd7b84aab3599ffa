/*
 * Three mipmap resource identifiers, held in reassignable public static int fields.
 */
package app.resources;

public final class MipmapIds {
  public static int mipmap1 = 0x7f0b0002;
  public static int mipmap2 = 0x7f0b0030;
  public static int mipmap3 = 0x7f0b0049;
}
