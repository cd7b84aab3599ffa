package com.telretec.triple.feature.invitation;

/**
 * Not final and can be reassigned. It holds the same name as holder A.
 */
public final class InvitationFactoryClassNameHolderB {
  public static String factoryClassName = "com.telretec.triple.feature.invitation.g";
}
