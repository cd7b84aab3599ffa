/*
 * Component view with one inject method for a DatePickerDialogFragment.
 */
package app.dialog;

public interface DatePickerComponent {
  void inject(DatePickerDialogFragment fragment);
}
