/*
 * Stores a ConfigValues instance into a ComposeRegularActivity's tripleConfig field, replacing any
 * earlier value.
 */
package com.telretec.triple.view;

import app.logic.ConfigValues;

public final class SetFieldInjector {
    public static void injectTripleConfig(ComposeRegularActivity instance, ConfigValues configValues) {
        instance.tripleConfig = configValues;
    }
}
