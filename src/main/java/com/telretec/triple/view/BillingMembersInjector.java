/*
 * Declares one method that receives a BillingActivity for member injection.
 */
package com.telretec.triple.view;

public interface BillingMembersInjector {
  void injectBilling(BillingActivity billingActivity);
}
