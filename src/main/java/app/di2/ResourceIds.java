/*
 * Holds integer resource id constants in one class, each field named after the hexadecimal form of
 * the value it stores.
 */
package app.di2;

/*
 * Resource id constants, named after their resource id values.
 */
public final class ResourceIds {
  /**
   * Worked example of the naming: 0x7f0b0000 is 2131427328, and adding 5 gives 2131427333.
   */
  public static int resource_7f0b0005 = 2131427333;
  public static int resource_7f0b0037 = 2131427383;
  public static int resource_7f0b0038 = 2131427384;
  public static int resource_7f0b0039 = 2131427385;
  public static int resource_7f0b003a = 2131427386;
  public static int resource_7f0b003b = 2131427387;
  public static int resource_7f0b003c = 2131427388;
  public static int resource_7f0b003d = 2131427389;
  public static int resource_7f0b003e = 2131427390;
  public static int resource_7f0b003f = 2131427391;
  public static int resource_7f0b0040 = 2131427392;
  public static int resource_7f0b0041 = 2131427393;
  public static int resource_7f0b0042 = 2131427394;
  public static int resource_7f0b0043 = 2131427395;
  /**
   * The ids skip from 0x7f0b0043 to 0x7f0b005b, so the values are not one contiguous range.
   */
  public static int resource_7f0b005b = 2131427419;
  public static int resource_7f0b005c = 2131427420;
  public static int resource_7f0b0061 = 2131427425;
}
