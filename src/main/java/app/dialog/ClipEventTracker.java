package app.dialog;

public interface ClipEventTracker {
  void inject(AppGuideDialogFragment fragment);
}
