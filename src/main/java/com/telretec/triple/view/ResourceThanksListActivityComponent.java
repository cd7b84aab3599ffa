/*
 * Declares a single method that takes a ResourceThanksListActivity to inject.
 */
package com.telretec.triple.view;

public interface ResourceThanksListActivityComponent {

  void injectResourceThanksListActivity(ResourceThanksListActivity activity);
}
