/*
 * Declares the one method a component exposes to inject dependencies into a ThanksListActivity.
 */
package com.telretec.triple.view;

public interface ThanksListActivityInjector {


    void inject(ThanksListActivity thanksListActivity);
}
