/*
 * Seven static setters, each writing one dependency straight into a field of a MainMenuFragment.
 * Each call overwrites its field without a null check. The ordinal names say nothing about the
 * target, so only the body shows which field a setter fills.
 */
package app.mainmenu;

import app.benefit.BenefitLogic;
import app.logic.AnalyticsTracker;
import app.logic.AnnouncementLogic;
import app.logic.InventoryLogic;
import app.logic.MainMenuBadgeLogic;
import app.logic.NotificationLogic;
import app.logic.TripLogic;

public final class FragmentFieldInjector2 {
    /**
     * Direct field access needs MainMenuFragment's fields to stay visible within app.mainmenu.
     * Making one of them private breaks its setter.
     */
    public static void setFirstManager(final MainMenuFragment mainMenuFragment, final AnalyticsTracker analyticsTracker) {
        mainMenuFragment.analytics = analyticsTracker;
    }

    public static void setSecondManager(final MainMenuFragment mainMenuFragment, final AnnouncementLogic announcementLogic) {
        mainMenuFragment.announcementLogic = announcementLogic;
    }

    public static void setThirdManager(final MainMenuFragment mainMenuFragment, final BenefitLogic benefitLogic) {
        mainMenuFragment.benefitLogic = benefitLogic;
    }

    public static void setFourthManager(final MainMenuFragment mainMenuFragment, final InventoryLogic inventoryLogic) {
        mainMenuFragment.inventoryLogic = inventoryLogic;
    }

    public static void setFifthManager(final MainMenuFragment mainMenuFragment, final MainMenuBadgeLogic mainMenuBadgeLogic) {
        mainMenuFragment.mainMenuBadgeLogic = mainMenuBadgeLogic;
    }

    public static void setSixthManager(final MainMenuFragment mainMenuFragment, final NotificationLogic notificationLogic) {
        mainMenuFragment.notificationLogic = notificationLogic;
    }

    public static void setSeventhManager(final MainMenuFragment mainMenuFragment, final TripLogic tripLogic) {
        mainMenuFragment.tripLogic = tripLogic;
    }
}
