/*
 * One inject method taking a MyTripsFragment; implementations supply its body.
 */
package trip;

import app.feature.trip.MyTripsFragment;

public interface TripInjector {
  void inject(MyTripsFragment fragment);
}
