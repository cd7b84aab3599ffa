/*
 * Component view with one inject method for a TripJoinableFragment.
 */
package app.dialog;

public interface TripJoinableComponent {
  void inject(TripJoinableFragment fragment);
}
