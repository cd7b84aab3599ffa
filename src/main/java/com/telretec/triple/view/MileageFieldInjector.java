/*
 * Static setter that stores a UrlPolicy in MileageActivity's mileageHostProvider field, as given.
 */
package com.telretec.triple.view;

import app.logic.UrlPolicy;

public final class MileageFieldInjector {
    public static void injectDependency(MileageActivity activity, UrlPolicy UrlPolicy) {
        activity.mileageHostProvider = UrlPolicy;
    }
}
