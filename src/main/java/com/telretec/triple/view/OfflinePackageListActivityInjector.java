/*
 * Declares the one method a component exposes to inject dependencies into an
 * OfflinePackageListActivity.
 */
package com.telretec.triple.view;

public interface OfflinePackageListActivityInjector {


    void inject(OfflinePackageListActivity offlinePackageListActivity);
}
