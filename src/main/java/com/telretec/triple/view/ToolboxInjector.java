/*
 * Declares one void method that receives a ToolboxActivity to inject.
 */
package com.telretec.triple.view;

public interface ToolboxInjector {
    void injectToolboxActivity(ToolboxActivity activity);

}
