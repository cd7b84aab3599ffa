package com.telretec.triple.view;

import app.logic.DeviceLogic;
import app.logic.UserLogic;
import app.tracking2.WebViewConfigurer;
import app.webview.WebViewUpdateChecker;
import app.webview.WebViewVersionTracker;
import r9.a_2;
import session.http.SessionController;
import webview.WebViewLogic;

/**
 * Each method declares its own T, so it accepts any HybridWebActivity whose type argument extends
 * a_2.
 */
public final class GenericMembersInjector<T extends a_2> {
    /**
     * Every setter assigns its argument directly. A null passes through, and a repeated call
     * overwrites the earlier value.
     */
    public static <T extends a_2> void injectDeviceLogic(HybridWebActivity<T> instance, DeviceLogic deviceLogic) {
        instance.deviceLogic = deviceLogic;
    }

    public static <T extends a_2> void injectWebViewConfigurer(HybridWebActivity<T> instance, WebViewConfigurer webViewConfigurer) {
        instance.webViewConfigurer = webViewConfigurer;
    }

    public static <T extends a_2> void injectUserLogic(HybridWebActivity<T> instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }

    public static <T extends a_2> void injectSessionController(HybridWebActivity<T> instance, SessionController sessionController) {
        instance.sessionController = sessionController;
    }

    public static <T extends a_2> void injectWebViewUpdateChecker(HybridWebActivity<T> instance, WebViewUpdateChecker webViewUpdateChecker) {
        instance.webViewUpdateChecker = webViewUpdateChecker;
    }

    public static <T extends a_2> void injectWebViewLogic(HybridWebActivity<T> instance, WebViewLogic webViewLogic) {
        instance.webViewLogic = webViewLogic;
    }

    public static <T extends a_2> void injectWebViewVersionTracker(HybridWebActivity<T> instance, WebViewVersionTracker webViewVersionTracker) {
        instance.webViewVersionTracker = webViewVersionTracker;
    }
}
