/*
 * Holds a fully qualified class name in a reassignable public static field.
 */
package com.telretec.triple.feature.account;

public final class AccountEntryClassName {
    public static String entryClassName = "com.telretec.triple.feature.account.j";
}
