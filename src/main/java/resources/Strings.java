package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Strings {
    public static final int ConfirmCombinedUserActionsViewModel = R.string.ConfirmCombinedUserActionsViewModel;
    public static final int VerifyCountryCode = R.string.VerifyCountryCode;
    public static final int flightNotFoundToast = R.string.flightNotFoundToast;
    public static final int handleCombinedUserActionsViewModel = R.string.handleCombinedUserActionsViewModel;
    public static final int handleQueryEntered = R.string.handleQueryEntered;
    public static final int pastFlightToast = R.string.pastFlightToast;
    public static final int searchAirlineScreen = R.string.searchAirlineScreen;
    public static final int searchAirlineTitle = R.string.searchAirlineTitle;
}
