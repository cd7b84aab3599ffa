/*
 * Component view whose single inject method takes a ChecklistDetailDialog.
 */
package app.dialog;

public interface ChecklistDetailComponent {
  void inject(ChecklistDetailDialog fragment);
}
