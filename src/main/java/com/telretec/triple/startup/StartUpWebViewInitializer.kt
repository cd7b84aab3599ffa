/*
 * Prepares WebView at startup on Android 16 and above by setting a per-process data directory
 * suffix, building and destroying a throwaway WebView on the main thread, and enabling cookies, in
 * that order. It runs after the app and crash-report initializers. Each step logs its outcome, and
 * any exception from the sequence is caught and logged rather than thrown out of create().
 */
package com.telretec.triple.startup

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.startup.Initializer

class StartUpWebViewInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> = listOf(
        StartUpAppInitializer::class.java,
        StartUpCrashReportInitializer::class.java,
    )

    fun initialize(context: Context) {
        if (Build.VERSION.SDK_INT >= 36) { // Build.VERSION_CODES.BAKLAVA
            initWebViewForAndroid16(context)
        }
    }

    private fun initWebViewForAndroid16(context: Context) {
        try {
            // The suffix has to be set before any WebView exists in the process, so this runs
            // before preloadWebView; setting it afterwards throws IllegalStateException, which is
            // caught and logged below.
            setDataDirectorySuffix(context)
            preloadWebView(context)
            initCookieManager()

            Log.d(TAG, "WebView successfully initialized for Android 16")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize WebView for Android 16", e)
        }
    }

    private fun setDataDirectorySuffix(context: Context) {
        try {
            val processName = Application.getProcessName()
            val packageName = context.packageName

            // The main process, whose name equals the package name, gets the suffix "main".
            if (processName != packageName) {
                val processSuffix = processName.split(":").firstOrNull() ?: "default"
                WebView.setDataDirectorySuffix(processSuffix)
                Log.d(TAG, "WebView data directory suffix: $processSuffix")
            } else {
                WebView.setDataDirectorySuffix("main")
                Log.d(TAG, "WebView data directory suffix: main")
            }
        } catch (e: IllegalStateException) {
            Log.d(TAG, "WebView data directory already set")
        }
    }

    private fun preloadWebView(context: Context) {
        // Off the main thread the preload is skipped with a warning, and cookie setup still runs
        // afterwards.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(TAG, "WebView initialization should be on main thread")
            return
        }

        val webView = WebView(context)

        webView.settings.apply {
            javaScriptEnabled = false
            domStorageEnabled = false
        }

        // The instance is destroyed at once and is never attached to any view.
        webView.destroy()

        Log.d(TAG, "WebView Provider preloaded")
    }

    private fun initCookieManager() {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            Log.d(TAG, "CookieManager initialized")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize CookieManager", e)
        }
    }

    companion object {
        private const val TAG = "StartUpWebViewInitializer"
    }
}
