/*
 * Holds a fully qualified class name in a reassignable public static field.
 */
package com.telretec.triple.feature.account;

public final class AccountActivityClassName {
    public static String activityClassName = "com.telretec.triple.feature.account.j";
}
