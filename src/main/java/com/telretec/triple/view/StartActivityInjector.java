/*
 * Declares the one method a component exposes to inject dependencies into a StartActivity.
 */
package com.telretec.triple.view;

public interface StartActivityInjector {

    void inject(StartActivity startActivity);
}
