/*
 * Component view with one inject method for a DualListDialogFragment.
 */
package app.dialog;

public interface DualListComponent {
  void inject(DualListDialogFragment fragment);
}
