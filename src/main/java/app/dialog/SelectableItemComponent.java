/*
 * Component view whose single inject method takes a SelectableItemDialog.
 */
package app.dialog;

public interface SelectableItemComponent {
  void inject(SelectableItemDialog fragment);
}
