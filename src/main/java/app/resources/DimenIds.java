/*
 * Seventy-two dimension resource identifiers, each a public static int that is not final. Because
 * the fields are mutable, each read fetches the current value at run time instead of a number
 * fixed into the caller at compile time. A reassignment anywhere therefore changes what every
 * later lookup receives. The class declares no constructor, so Java supplies a public no-argument
 * one, even though every member is static.
 */
package app.resources;

public final class DimenIds {
  /**
   * Up to dimen26 the values rise with the field number; sorting by value keeps dimen1 through
   * dimen26 in field order.
   */
  public static int dimen1 = 0x7f07037c;
  public static int dimen2 = 0x7f070382;
  public static int dimen3 = 0x7f0703e5;
  public static int dimen4 = 0x7f0703e6;
  public static int dimen5 = 0x7f0703e7;
  public static int dimen6 = 0x7f0703ed;
  public static int dimen7 = 0x7f0703f0;
  public static int dimen8 = 0x7f0703f5;
  public static int dimen9 = 0x7f0703f6;
  public static int dimen10 = 0x7f0703f7;
  public static int dimen11 = 0x7f0703f8;
  public static int dimen12 = 0x7f0703f9;
  public static int dimen13 = 0x7f0703fa;
  public static int dimen14 = 0x7f0703fb;
  public static int dimen15 = 0x7f0703fc;
  public static int dimen16 = 0x7f0703fd;
  public static int dimen17 = 0x7f0703fe;
  public static int dimen18 = 0x7f070403;
  public static int dimen19 = 0x7f070404;
  public static int dimen20 = 0x7f070410;
  public static int dimen21 = 0x7f070411;
  public static int dimen22 = 0x7f070413;
  public static int dimen23 = 0x7f070419;
  public static int dimen24 = 0x7f070439;
  public static int dimen25 = 0x7f07043a;
  public static int dimen26 = 0x7f07043c;
  /**
   * From dimen27 the values interleave two rising runs: odd-numbered fields climb from 0x7f070078,
   * and even-numbered ones continue past dimen26, so sorting by value reorders the fields.
   */
  public static int dimen27 = 0x7f070078;
  public static int dimen28 = 0x7f070440;
  public static int dimen29 = 0x7f070087;
  public static int dimen30 = 0x7f070441;
  public static int dimen31 = 0x7f07008b;
  public static int dimen32 = 0x7f070442;
  public static int dimen33 = 0x7f07008c;
  public static int dimen34 = 0x7f07044e;
  public static int dimen35 = 0x7f070091;
  public static int dimen36 = 0x7f07044f;
  public static int dimen37 = 0x7f0700a0;
  public static int dimen38 = 0x7f070450;
  public static int dimen39 = 0x7f0700a1;
  public static int dimen40 = 0x7f070451;
  public static int dimen41 = 0x7f0700a4;
  public static int dimen42 = 0x7f070452;
  public static int dimen43 = 0x7f0700a6;
  public static int dimen44 = 0x7f070467;
  public static int dimen45 = 0x7f0700a7;
  public static int dimen46 = 0x7f070469;
  public static int dimen47 = 0x7f070181;
  public static int dimen48 = 0x7f070486;
  public static int dimen49 = 0x7f070182;
  public static int dimen50 = 0x7f07049a;
  public static int dimen51 = 0x7f070185;
  public static int dimen52 = 0x7f07049f;
  public static int dimen53 = 0x7f070186;
  public static int dimen54 = 0x7f0704a5;
  public static int dimen55 = 0x7f070187;
  public static int dimen56 = 0x7f0704a8;
  public static int dimen57 = 0x7f07018a;
  public static int dimen58 = 0x7f0704b5;
  public static int dimen59 = 0x7f07018e;
  public static int dimen60 = 0x7f0704c2;
  public static int dimen61 = 0x7f070190;
  public static int dimen62 = 0x7f0704c3;
  public static int dimen63 = 0x7f0701a0;
  public static int dimen64 = 0x7f0704c4;
  public static int dimen65 = 0x7f0701c3;
  public static int dimen66 = 0x7f0704c5;
  public static int dimen67 = 0x7f0701c5;
  /**
   * After dimen66 the even run ends, and the remaining fields extend the odd run, finishing at
   * dimen72 just below dimen1.
   */
  public static int dimen68 = 0x7f0701c7;
  public static int dimen69 = 0x7f0701c8;
  public static int dimen70 = 0x7f070296;
  public static int dimen71 = 0x7f07034c;
  public static int dimen72 = 0x7f07037b;
}
