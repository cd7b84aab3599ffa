package com.telretec.triple.view;

import app.logic.DeviceLogic;
import app.logic.UserLogic;
import app.tracking2.WebViewConfigurer;
import app.webview.WebViewUpdateChecker;
import app.webview.WebViewVersionTracker;
import androidx.viewbinding.ViewBinding;
import session.http.SessionController;
import webview.WebViewLogic;

/**
 * Each method declares its own T, so it accepts any HybridWebActivity whose type argument extends
 * ViewBinding.
 */
public final class GenericMembersInjector<T extends ViewBinding> {
    /**
     * Every setter assigns its argument directly. A null passes through, and a repeated call
     * overwrites the earlier value.
     */
    public static <T extends ViewBinding> void injectDeviceLogic(HybridWebActivity<T> instance, DeviceLogic deviceLogic) {
        instance.deviceLogic = deviceLogic;
    }

    public static <T extends ViewBinding> void injectWebViewConfigurer(HybridWebActivity<T> instance, WebViewConfigurer webViewConfigurer) {
        instance.webViewConfigurer = webViewConfigurer;
    }

    public static <T extends ViewBinding> void injectUserLogic(HybridWebActivity<T> instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }

    public static <T extends ViewBinding> void injectSessionController(HybridWebActivity<T> instance, SessionController sessionController) {
        instance.sessionController = sessionController;
    }

    public static <T extends ViewBinding> void injectWebViewUpdateChecker(HybridWebActivity<T> instance, WebViewUpdateChecker webViewUpdateChecker) {
        instance.webViewUpdateChecker = webViewUpdateChecker;
    }

    public static <T extends ViewBinding> void injectWebViewLogic(HybridWebActivity<T> instance, WebViewLogic webViewLogic) {
        instance.webViewLogic = webViewLogic;
    }

    public static <T extends ViewBinding> void injectWebViewVersionTracker(HybridWebActivity<T> instance, WebViewVersionTracker webViewVersionTracker) {
        instance.webViewVersionTracker = webViewVersionTracker;
    }
}
