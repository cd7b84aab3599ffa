/*
 * Declares the single method through which an AcceptTermsActivity receives its members.
 */
package com.telretec.triple.view;

public interface AcceptTermsInjector {
    void injectAcceptTerms(AcceptTermsActivity activity);
}
