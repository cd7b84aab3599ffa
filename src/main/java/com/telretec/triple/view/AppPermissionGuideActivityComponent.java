/*
 * Declares one method that takes an AppPermissionGuideActivity to inject.
 */
package com.telretec.triple.view;

public interface AppPermissionGuideActivityComponent {

  void injectAppPermissionGuideActivity(AppPermissionGuideActivity activity);
}
