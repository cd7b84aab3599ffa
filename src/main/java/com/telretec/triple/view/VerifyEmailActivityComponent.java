/*
 * Declares a single method that takes a VerifyEmailActivity to inject.
 */
package com.telretec.triple.view;

public interface VerifyEmailActivityComponent {

  void injectVerifyEmailActivity(VerifyEmailActivity activity);
}
