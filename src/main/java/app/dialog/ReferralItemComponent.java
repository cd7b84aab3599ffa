/*
 * Component view with one inject method for a ReferralItemDialogFragment.
 */
package app.dialog;

public interface ReferralItemComponent {
  void inject(ReferralItemDialogFragment fragment);
}
