/*
 * Interface with one method, inject, that takes a ReviewDetailActivity.
 */
package com.telretec.triple.view;

public interface ReviewDetailInjector {
    void inject(ReviewDetailActivity instance);
}
