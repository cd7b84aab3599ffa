/*
 * Component view with one inject method for a LoungeGuideDialog.
 */
package app.dialog;

public interface LoungeGuideComponent {
  void inject(LoungeGuideDialog fragment);
}
