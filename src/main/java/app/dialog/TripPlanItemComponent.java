package app.dialog;

/**
 * Component view with one inject method for a TripPlanItemDialogFragment.
 */
public interface TripPlanItemComponent {
  void inject(TripPlanItemDialogFragment fragment);
}
