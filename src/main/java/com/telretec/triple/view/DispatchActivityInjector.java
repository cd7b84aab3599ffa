/*
 * Declares the one method a component exposes to inject dependencies into a DispatchActivity.
 */
package com.telretec.triple.view;

public interface DispatchActivityInjector {

    void inject(DispatchActivity dispatchActivity);
}
