package app.dialog;

public interface DialogListener {
  void inject(SelectTripForCommunityDialogFragment fragment);
}
