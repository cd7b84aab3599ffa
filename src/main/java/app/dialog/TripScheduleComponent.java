package app.dialog;

/**
 * Takes the TripScheduleFragment whose members are to be injected.
 */
public interface TripScheduleComponent {
    void inject(TripScheduleFragment schedule);
}
