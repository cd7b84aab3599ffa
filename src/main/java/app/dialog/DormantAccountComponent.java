/*
 * Component view whose single inject method takes a DormantAccountDialog.
 */
package app.dialog;

public interface DormantAccountComponent {
  void inject(DormantAccountDialog fragment);
}
