package com.telretec.triple.tools

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.logic.TripLogic
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The day [days] after today as trip requests write it (yyyy-MM-dd): tests date their trips from it, so they stay ahead on any day. */
fun dayFromToday(days: Long): String = LocalDate.now().plusDays(days).toString()

/** Signs [email] up and in, then adds a Tokyo trip (3 to 5 days after today) the way the trip schedule screen does (TripLogic.add). */
fun Context.newTokyoTrip(email: String): Trip = runBlocking {
    signUpAndSignIn(email)
    appInstance(TripLogic::class.java).add(TripRequest(dayFromToday(3), dayFromToday(5), "Asia/Tokyo", listOf(NamedGeotag("r-tokyo", GeotagType.REGION))))
}

/** Signs [email] up and in, then adds a Bangkok trip (3 to 5 days after today) as [newTokyoTrip] does. */
fun Context.newBangkokTrip(email: String): Trip = runBlocking {
    signUpAndSignIn(email)
    appInstance(TripLogic::class.java).add(TripRequest(dayFromToday(3), dayFromToday(5), "Asia/Bangkok", listOf(NamedGeotag("r-bangkok", GeotagType.REGION))))
}

/** Runs the main looper, its clock (frames, delays) and the app's background work on until [done] holds, for at most [bound] of clock. */
fun idleUntil(bound: Duration = Duration.ofSeconds(10), done: () -> Boolean) {
    repeat((bound.toMillis() / 25).toInt()) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) }
}

/** [this] view and every view under it, parents first. */
fun View.descendants(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } }.orEmpty())

/** The adapter of the screen's first list whose adapter is of the given type. */
fun <A : RecyclerView.Adapter<*>> Activity.listAdapter(type: Class<A>): A? =
    window.decorView.descendants().firstNotNullOfOrNull { v -> (v as? RecyclerView)?.adapter?.takeIf { type.isInstance(it) }?.let { type.cast(it) } }

/** The Compose roots in [v]'s view tree. */
fun composeRoots(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

/** Idles until [done], laying out the screen's Compose roots as a drawing host would (this host never draws). */
fun Activity.idleLaidOutUntil(done: () -> Boolean) = idleUntil { composeRoots(window.decorView).forEach { it.measureAndLayoutForTest() }; done() }

/**
 * Every semantics node of the screen's Compose roots ([merged] tree or not), brought up to date as Compose's test rule does: state
 * changes made outside composition applied, and laid out (lazy lists lay out their rows while drawing, which this host never does).
 */
fun Activity.semanticsNodes(merged: Boolean = false): List<SemanticsNode> = composeRoots(window.decorView).flatMap {
    Snapshot.sendApplyNotifications(); it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(merged)
}

/** The screen's (merged) node showing [label]. */
fun Activity.row(label: String): SemanticsNode? =
    semanticsNodes(merged = true).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }

/** A finger's tap on [node]'s middle (the app's click modifiers read touches); the up comes 50 ms of device clock after the down. */
fun Activity.tap(node: SemanticsNode) {
    val at = node.boundsInWindow.center
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Scrolls the list until the row showing [label] is on screen, then taps its middle, as a finger would. */
fun Activity.tap(label: String) {
    val below = row(label)!!.run { positionInWindow.y + size.height } - window.decorView.height
    if (below > 0) {
        semanticsNodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, below + 1f)
        shadowOf(Looper.getMainLooper()).idle()
    }
    tap(row(label)!!)
}

/**
 * A finger's drags up the middle of [within] (the screen unless given; a view of a dialog's window is touched in that window), as a
 * user scrolls, in small steps that stop once [find] gives a view that stands whole in the window (held still before each lift: no
 * fling); then a touch on its middle.
 */
fun Activity.dragUpToAndTap(within: View = window.decorView, find: () -> View?) = dragUpToAndTap(within, null, find)

/** As above, with a view drawn over within's bottom ([clearOf], a footer): the drags start above it, the view found stands clear of it. */
fun Activity.dragUpToAndTap(within: View, clearOf: View?, find: () -> View?) {
    val root = within.rootView
    val area = Rect()
    val shown = Rect()
    val coverTop = { Rect().also { r -> if (clearOf?.getGlobalVisibleRect(r) != true) r.top = Int.MAX_VALUE }.top }
    val whole = { find()?.let { v -> v.height > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.height && shown.width() == v.width && shown.bottom <= coverTop() } == true }
    fun touch(action: Int, x: Float, y: Float, at: Long = 0L) = root.dispatchTouchEvent(MotionEvent.obtain(0L, at, action, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // laid out, and past the buttons' 500 ms double-tap guard
    within.getGlobalVisibleRect(area)
    repeat(10) {
        if (whole()) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(action, shown.exactCenterX(), shown.exactCenterY())
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        var y = minOf(area.bottom, coverTop()) - 10f
        touch(MotionEvent.ACTION_DOWN, area.exactCenterX(), y)
        for (step in 1..20) { if (whole()) break; y -= area.height() / 40f; touch(MotionEvent.ACTION_MOVE, area.exactCenterX(), y, step * 16L); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        touch(MotionEvent.ACTION_UP, area.exactCenterX(), y, 1000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' double-tap guard
    }
    fail("not reached by dragging: ${find()?.let { v -> "${v.height}px high, shown at $shown" } ?: "no such view laid out"}")
}

/** A finger's pull down on [view], from near its top by 300 px in steps, as a user pulls a list to refresh it. */
fun Activity.pullDown(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    val steps = listOf(MotionEvent.ACTION_DOWN to 0) + (1..10).map { MotionEvent.ACTION_MOVE to it * 30 } + (MotionEvent.ACTION_UP to 300)
    for ((action, dy) in steps) {
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + 10f + dy, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}
