package com.telretec.triple.view;

import app.logic.ReportLogic;
import app.logic.ReviewLogic;
import app.logic.UserLogic;

/**
 * Three independent setters; the ReviewLogic lands in reviewLogic. Each writes one non-private
 * field, null included.
 */
public final class UserProfileFieldInjector {
    public static void injectFirstDependency(UserProfileActivity activity, ReportLogic ReportLogic) {
        activity.reportLogic = ReportLogic;
    }

    public static void injectSecondDependency(UserProfileActivity activity, ReviewLogic ReviewLogic) {
        activity.reviewLogic = ReviewLogic;
    }

    public static void injectThirdDependency(UserProfileActivity activity, UserLogic UserLogic) {
        activity.userLogic = UserLogic;
    }
}
