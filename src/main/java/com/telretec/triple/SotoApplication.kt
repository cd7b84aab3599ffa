/*
 * Application subclass that keeps the running Application in its companion object so code without
 * a Context can reach it.
 */
package com.telretec.triple

import android.app.Application
import app.di2.BaseApplication

/**
 * Application 클래스
 */
open class SotoApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned directly, so the created app overrides anything an earlier initialize call
        // stored.
        application = this
        initialize(this)
    }

    companion object {

        var application: Application? = null
            private set

        /**
         * Throws IllegalStateException until onCreate or initialize has stored an instance.
         */
        fun requireApplication(): Application {
            return application ?: throw IllegalStateException("App is not created")
        }

        /**
         * Stores the app only the first time; later calls leave the existing value unchanged.
         */
        fun initialize(app: Application) {
            if (application == null) {
                application = app
            }
        }
    }
}
