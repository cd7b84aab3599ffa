package app.toolbox.weather;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringIds {
    public static final int weatherNow = R.string.weatherNow;
    public static final int weatherPrecipitationProbability = R.string.weatherPrecipitationProbability;
    public static final int weatherSunrise = R.string.weatherSunrise;
    public static final int weatherSunset = R.string.weatherSunset;
    public static final int weatherToday = R.string.weatherToday;
    public static final int weatherTomorrow = R.string.weatherTomorrow;
}
