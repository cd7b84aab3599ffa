package com.telretec.triple

import android.os.Handler
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import app.growth.AppDataStore
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.cloudinary.android.MediaManager
import com.google.firebase.auth.FirebaseAuth
import com.navercorp.nid.NaverIdLoginSDK
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.getStaticField
import org.robolectric.util.ReflectionHelpers.setField
import org.robolectric.util.ReflectionHelpers.setStaticField

/**
 * Android gives every process a default handler for uncaught exceptions; the test JVM has none, and Crashlytics, which hands
 * such an exception on to the default handler, exits the JVM when there is none. This one prints it, as the JVM itself would.
 */
class HostCrashHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Exception in thread \"${thread.name}\"")
                e.printStackTrace()
            }
        }
    }
}

/**
 * Each test's app is a new process on Android, but Robolectric keeps library statics for the whole JVM. This rule puts back
 * what a new process starts with before the test: no Cloudinary MediaManager (the app inits it once per process), no
 * Firebase Auth user nor the auth listeners of earlier tests' apps, the Naver SDK not initialized, and Compose's main
 * dispatcher not waiting on a message that the last test's main looper dropped when it was reset (its queue holds
 * GlobalSnapshotManager's loop, which sends snapshot changes to the screens), and no app DataStore of deferred links
 * (an earlier test's one keeps that test's files and can stop answering), and no androidx.startup nor WorkManager of an earlier
 * test's app (a test that needs WorkManager sets it up through the app's startup initializer).
 */
class NewProcess : ExternalResource() {
    override fun before() {
        forgetProcessStatics()
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        if (!getField<Handler>(ui, "handler").hasCallbacks(getField<Runnable>(ui, "dispatchCallback"))) {
            setField(ui, "scheduledTrampolineDispatch", false)
            setField(ui, "scheduledFrameDispatch", false)
            ui.dispatch(EmptyCoroutineContext, Runnable {}) // posts the dispatch again: what waits in its queue runs
        }
    }

    /** Leaves none of it to the next test either. */
    override fun after() = forgetProcessStatics()

    private fun forgetProcessStatics() {
        setStaticField(MediaManager::class.java, "_instance", null)
        FirebaseAuth.getInstance().let { setField(it, "user", null); getField<MutableList<*>>(it, "listeners").clear() }
        setStaticField(NaverIdLoginSDK::class.java, "initialized", false)
        setField(getStaticField<Any>(AppDataStore::class.java, "appDataStore\$delegate"), "INSTANCE", null)
        listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance")
            .forEach { (c, f) -> setStaticField(c, f, null) }
    }
}
