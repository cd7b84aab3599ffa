/*
 * Static setter that copies a TooltipLogic into AirWebActivity's tooltipLogic field, null
 * included.
 */
package com.telretec.triple.view;

/**
 * Declares one void method that receives an AirWebActivity to inject.
 */
public interface AirWebInjector {

    void injectAirWebActivity(AirWebActivity activity);

}
