/*
 * Declares how the fragment component fills an AddTripPlansDialogFragment's injected members.
 */
package app.dialog;

public interface AddTripPlansComponent {
  void inject(AddTripPlansDialogFragment fragment);
}
