/*
 * Declares a single method that takes an OutlinkWebViewActivity to inject.
 */
package com.telretec.triple.view;

public interface OutlinkWebViewActivityComponent {

  void injectOutlinkWebViewActivity(OutlinkWebViewActivity activity);
}
