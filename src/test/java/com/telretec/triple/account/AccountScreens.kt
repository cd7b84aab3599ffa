package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.telretec.triple.tools.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles (up to 15 s of device clock) until [condition] holds, which it must. */
internal fun until(condition: () -> Boolean) {
    idleUntil(Duration.ofSeconds(15), condition)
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
