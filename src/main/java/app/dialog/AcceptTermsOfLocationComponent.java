/*
 * Declares how the fragment component fills an AcceptTermsOfLocationDialogFragment's injected
 * members.
 */
package app.dialog;

public interface AcceptTermsOfLocationComponent {
  void inject(AcceptTermsOfLocationDialogFragment fragment);
}
