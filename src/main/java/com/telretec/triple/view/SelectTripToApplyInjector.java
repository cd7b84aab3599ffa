/*
 * Declares one void method that receives a SelectTripToApplyActivity to inject.
 */
package com.telretec.triple.view;

public interface SelectTripToApplyInjector {

    void injectSelectTripToApplyActivity(SelectTripToApplyActivity activity);

}
