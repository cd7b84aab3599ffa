/*
 * Static setter that stores a TextCipher into a SignUpViaEmailAuthenticationActivity's cipher
 * field, without checks.
 */
package com.telretec.triple.view;

import security.crypto.TextCipher;

public final class SignUpViaEmailAuthenticationActivityFieldInjector {
    public static void injectCipher(SignUpViaEmailAuthenticationActivity instance, TextCipher cipher) {
        instance.cipher = cipher;
    }
}
