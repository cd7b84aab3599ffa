/*
 * Static setters that each store one dependency straight into a field of ServiceMainFragment, with
 * no checks, so a null argument just leaves that field null. The field a setter fills is fixed by
 * its body and matches its parameter type, not its method name; setNavigator, for example, fills
 * appLogic. The class holds no state, and each setter writes a different field, so the order of
 * calls does not change the result.
 */
package app.servicemain;

import com.telretec.triple.pref.TooltipPref;
import com.telretec.triple.pref.UserPref;
import deeplink.DeepLinkLogic;
import app.event.ConnectivityMonitor;
import app.logic.AppLogic;
import app.logic.ConfigValues;
import app.logic.InventoryLogic;
import app.logic.ScrapLogic;
import app.logic.TooltipLogic;
import app.logic.TripLogic;
import app.logic.UserLogic;
import app.onboarding.OnboardingStepTracker;
import app.shortcut.TripShortcutRouter;

public final class FragmentFieldSetters {

    public static void setNavigator(ServiceMainFragment fragment, AppLogic appLogic) {
        fragment.appLogic = appLogic;
    }

    public static void setEventTracker(ServiceMainFragment fragment, ConnectivityMonitor connectivity) {
        fragment.connectivity = connectivity;
    }

    public static void setImageLoader(ServiceMainFragment fragment, DeepLinkLogic deepLinkLogic) {
        fragment.deepLinkLogic = deepLinkLogic;
    }

    /**
     * Stores the given factory as dialogRulesFactory; no dialog conditions are built here.
     */
    public static void setRemoteConfig(ServiceMainFragment fragment, MainDialogConditionFactory dialogRulesFactory) {
        fragment.dialogRulesFactory = dialogRulesFactory;
    }

    public static void setDialogHelper(ServiceMainFragment fragment, InventoryLogic inventoryLogic) {
        fragment.inventoryLogic = inventoryLogic;
    }

    public static void setPrefManager(ServiceMainFragment fragment, ScrapLogic scrapLogic) {
        fragment.scrapLogic = scrapLogic;
    }

    /**
     * Fills shortcutLinkResolver with the TripShortcutRouter argument.
     */
    public static void setLogger(ServiceMainFragment fragment, TripShortcutRouter shortcutLinkResolver) {
        fragment.shortcutLinkResolver = shortcutLinkResolver;
    }

    public static void setResourceProvider(ServiceMainFragment fragment, OnboardingStepTracker signUpFlow) {
        fragment.signUpFlow = signUpFlow;
    }

    public static void setStringProvider(ServiceMainFragment fragment, TooltipLogic tooltipLogic) {
        fragment.tooltipLogic = tooltipLogic;
    }

    public static void setTooltipPref(ServiceMainFragment fragment, TooltipPref tooltipPref) {
        fragment.tooltipPref = tooltipPref;
    }

    public static void setLinkHandler(ServiceMainFragment fragment, TripLogic tripLogic) {
        fragment.tripLogic = tripLogic;
    }

    /**
     * Keeps the ConfigValues instance in tripleConfig; a later call replaces the earlier value.
     */
    public static void setAbTest(ServiceMainFragment fragment, ConfigValues tripleConfig) {
        fragment.tripleConfig = tripleConfig;
    }

    /**
     * Fills userLogic with the UserLogic argument.
     */
    public static void setCoroutineDispatcher(ServiceMainFragment fragment, UserLogic userLogic) {
        fragment.userLogic = userLogic;
    }

    public static void setUserPref(ServiceMainFragment fragment, UserPref userPref) {
        fragment.userPref = userPref;
    }
}
