/*
 * Declares one void method that receives a RegisterActivity to inject.
 */
package com.telretec.triple.view;

public interface RegisterInjector {
    void injectRegisterActivity(RegisterActivity activity);

}
