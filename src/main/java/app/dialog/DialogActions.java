package app.dialog;

public interface DialogActions {
  void inject(TripJoinedDialogFragment fragment);
}
