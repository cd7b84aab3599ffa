/*
 * Declares one method that receives a SmsVerificationActivity for member injection.
 */
package com.telretec.triple.view;

public interface SmsVerificationMembersInjector {
  void injectSmsVerification(SmsVerificationActivity smsVerificationActivity);
}
