/*
 * Component view whose single inject method takes a TripJoinedDialogFragment.
 */
package app.dialog;

public interface TripJoinedComponent {
  void inject(TripJoinedDialogFragment fragment);
}
