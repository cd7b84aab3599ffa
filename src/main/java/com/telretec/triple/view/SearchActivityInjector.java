/*
 * Declares the one method a component exposes to inject dependencies into a SearchActivity.
 */
package com.telretec.triple.view;

public interface SearchActivityInjector {


    void inject(SearchActivity searchActivity);
}
