package com.telretec.triple.feature.invitation;

/**
 * Holds a class name as plain text. Renaming or moving that class does not update it.
 */
public final class InvitationFactoryClassNameHolderA {
  public static String factoryClassName = "com.telretec.triple.feature.invitation.g";
}
