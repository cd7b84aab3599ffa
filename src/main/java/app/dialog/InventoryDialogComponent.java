/*
 * BaseDialogBindingFragment casts its generated component to this type to inject itself.
 */
package app.dialog;

public interface InventoryDialogComponent {
  void inject(InventoryDialogFragment fragment);
}
