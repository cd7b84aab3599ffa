/*
 * InjectableExpenseCurrencyDialogFragment casts its generated component to this type, then injects
 * itself.
 */
package app.dialog;

public interface ExpenseCurrencyComponent {
  void inject(ExpenseCurrencyDialogFragment fragment);
}
