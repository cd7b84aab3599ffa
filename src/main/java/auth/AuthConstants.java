package auth;

import com.telretec.triple.R;

/**
 * Resource ids and analytics names under the names the sign-in adapters and the onboarding tracker use. The ids are
 * the app's R entries of those names; the three strings are the category and actions BaseAuthAdapter logs.
 */
public final class AuthConstants {
    public static final int appleLabel = R.string.appleLabel;
    public static final int facebookLabel = R.string.facebookLabel;
    public static final int loginRequested = R.string.loginRequested;
    public static final int loginSucceeded = R.string.loginSucceeded;
    public static final int loginCanceled = R.string.loginCanceled;
    public static final int onboardingTracking = R.string.onboardingTracking;
    public static final int onboardingStepEvent = R.string.onboardingStepEvent;

    public static final String authCategory = "auth_category";
    public static final String cancelAction = "cancel_action";
    public static final String successAction = "success_action";
}
