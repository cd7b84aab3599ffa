/*
 * Component view whose single inject method takes a SelectFlightScheduleFragment.
 */
package app.dialog;

public interface SelectFlightScheduleComponent {
  void inject(SelectFlightScheduleFragment fragment);
}
