package app.dialog;

public interface DialogEvents {
  void inject(TripPlanItemDialogFragment fragment);
}
