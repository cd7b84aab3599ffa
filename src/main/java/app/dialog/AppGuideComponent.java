/*
 * Component view with one inject method taking an AppGuideDialogFragment.
 */
package app.dialog;

public interface AppGuideComponent {
  void inject(AppGuideDialogFragment fragment);
}
