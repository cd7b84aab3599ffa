package app.dialog;

public interface DialogObserver {
  void inject(ReferralItemDialogFragment fragment);
}
