package app.dialog;

public interface DialogPresenter {
  void inject(TripJoinableFragment fragment);
}
