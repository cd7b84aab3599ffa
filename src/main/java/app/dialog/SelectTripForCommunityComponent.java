/*
 * Component view with one inject method for a SelectTripForCommunityDialogFragment.
 */
package app.dialog;

public interface SelectTripForCommunityComponent {
  void inject(SelectTripForCommunityDialogFragment fragment);
}
