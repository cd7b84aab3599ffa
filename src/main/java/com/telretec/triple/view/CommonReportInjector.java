/*
 * Declares one void method that receives a CommonReportActivity to inject.
 */
package com.telretec.triple.view;

public interface CommonReportInjector {
    void injectCommonReportActivity(CommonReportActivity activity);

}
