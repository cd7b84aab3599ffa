/*
 * Declares the one method a component exposes to inject dependencies into an AddCustomPoiActivity.
 */
package com.telretec.triple.view;

public interface AddCustomPoiActivityInjector {


    void inject(AddCustomPoiActivity addCustomPoiActivity);
}
