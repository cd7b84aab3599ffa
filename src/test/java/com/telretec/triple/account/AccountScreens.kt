package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run (100 ms of device clock at a time, up to 15 s) until [condition] holds. */
internal fun until(condition: () -> Boolean) {
    repeat(150) { if (condition()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    assertTrue("condition not met in time", condition())
}

/** A tap as a user makes it: the screens ignore a second tap within half a second (on the device clock). */
internal fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/** The screen [from] started for a result, checked to be [type]. */
internal fun startedFrom(from: Activity, type: Class<*>): Intent {
    until { shadowOf(from).peekNextStartedActivityForResult() != null }
    return shadowOf(from).nextStartedActivityForResult.intent.also { assertEquals(type.name, it.component?.className) }
}
