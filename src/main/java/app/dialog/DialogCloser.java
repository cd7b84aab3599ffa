package app.dialog;

public interface DialogCloser {
  void inject(SelectFlightScheduleFragment fragment);
}
