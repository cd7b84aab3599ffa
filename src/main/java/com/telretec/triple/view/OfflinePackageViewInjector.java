/*
 * Declares one void method that receives an OfflinePackageViewActivity to inject.
 */
package com.telretec.triple.view;

public interface OfflinePackageViewInjector {

    void injectOfflinePackageViewActivity(OfflinePackageViewActivity activity);

}
