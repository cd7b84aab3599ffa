/*
 * Declares the one method a component exposes to inject dependencies into a
 * ConfirmUnregisterActivity.
 */
package com.telretec.triple.view;

public interface ConfirmUnregisterActivityInjector {

    void inject(ConfirmUnregisterActivity confirmUnregisterActivity);
}
