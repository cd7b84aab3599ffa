/*
 * Static setters that store web-related dependencies into fields of a TripleHybridWebActivity.
 * Each writes a single field and touches nothing else, so the calls can happen in any order and a
 * repeat call replaces the previous value. Several fields carry names unlike their parameter
 * types, so the setters below note where each value goes.
 */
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
     * Any argument, null included, replaces the field's current value without checks.
     */
    public static <T extends ViewBinding> void injectDeviceLogic(TripleHybridWebActivity<T> instance, DeviceLogic deviceLogic) {
        // DeviceLogic is stored in the field named systemInfo.
        instance.systemInfo = deviceLogic;
    }

    public static <T extends ViewBinding> void injectWebViewConfigurer(TripleHybridWebActivity<T> instance, WebViewConfigurer webViewConfigurer) {
        // The configurer goes into the field named webDebugger.
        instance.webDebugger = webViewConfigurer;
    }

    public static <T extends ViewBinding> void injectUserLogic(TripleHybridWebActivity<T> instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }

    public static <T extends ViewBinding> void injectSessionController(TripleHybridWebActivity<T> instance, SessionController sessionController) {
        instance.sessionController = sessionController;
    }

    public static <T extends ViewBinding> void injectWebViewUpdateChecker(TripleHybridWebActivity<T> instance, WebViewUpdateChecker webViewUpdateChecker) {
        // The update checker is stored in webViewConstraintInteractor.
        instance.webViewConstraintInteractor = webViewUpdateChecker;
    }

    public static <T extends ViewBinding> void injectWebViewLogic(TripleHybridWebActivity<T> instance, WebViewLogic webViewLogic) {
        instance.webViewLogic = webViewLogic;
    }

    public static <T extends ViewBinding> void injectWebViewVersionTracker(TripleHybridWebActivity<T> instance, WebViewVersionTracker webViewVersionTracker) {
        // The version tracker is stored in webViewVersionLogger.
        instance.webViewVersionLogger = webViewVersionTracker;
    }
}
