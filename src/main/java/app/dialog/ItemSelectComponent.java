/*
 * Component view with one inject method for an ItemSelectDialog.
 */
package app.dialog;

public interface ItemSelectComponent {
  void inject(ItemSelectDialog fragment);
}
