/*
 * Interface with one method, inject, that takes an OfferWallWebActivity.
 */
package com.telretec.triple.view;

public interface OfferWallWebActivityInjector {
    void inject(OfferWallWebActivity activity);
}
