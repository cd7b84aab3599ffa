/*
 * Declares one method that receives an AcceptTermsOfLocationActivity to inject.
 */
package com.telretec.triple.view;

public interface AcceptTermsMembersInjector2 {
  void injectAcceptTerms(AcceptTermsOfLocationActivity acceptTermsOfLocationActivity);
}
