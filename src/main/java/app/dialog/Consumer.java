package app.dialog;

/**
 * A single-method callback taking a TripScheduleFragment. It is unrelated to
 * java.util.function.Consumer.
 */
public interface Consumer {
    void accept(TripScheduleFragment schedule);
}
