/*
 * Static setters that each put one dependency into a field of an AgreementFragment by writing the
 * field directly. Each call overwrites the field and does no null check.
 */
package app.agreement;

import com.telretec.triple.pref.TooltipPref;

import app.logic.AnalyticsTracker;
import app.logic.UserLogic;
import permission.PermitLauncher;

public final class FragmentFieldInjector {
    /**
     * Direct writes compile only while AgreementFragment's fields are visible within
     * app.agreement. Making one of them private breaks its setter.
     */
    public static void setPrimaryManager(final AgreementFragment agreementFragment, final AnalyticsTracker analyticsTracker) {
        agreementFragment.analytics = analyticsTracker;
    }

    public static void setSecondaryManager(final AgreementFragment agreementFragment, final TripJaltenoGate tripJaltenoGate) {
        agreementFragment.tripJaltenoGate = tripJaltenoGate;
    }

    public static void setThirdManager(final AgreementFragment agreementFragment, final PermitLauncher permitLauncher) {
        agreementFragment.permitLauncher = permitLauncher;
    }

    public static void setTooltipPref(final AgreementFragment agreementFragment, final TooltipPref tooltipPref) {
        agreementFragment.tooltipPref = tooltipPref;
    }

    public static void setFourthManager(final AgreementFragment agreementFragment, final UserLogic userLogic) {
        agreementFragment.userLogic = userLogic;
    }
}
