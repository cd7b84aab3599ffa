/*
 * Interface with one method, inject, that takes a SignUpViaEmailActivity.
 */
package com.telretec.triple.view;

public interface SignUpViaEmailInjector {
    void inject(SignUpViaEmailActivity activity);
}
