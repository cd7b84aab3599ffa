package app.handwriting

import androidx.compose.foundation.text.handwriting.a_2
import androidx.compose.ui.focus.l_2
import b0.j0_2
import b0.r1_2
import b0.s1_2
import c2.e_2
import p2.a0_2
import p2.l0_2
import p2.o_2
import p2.p0_2
import p2.q_2
import p2.z_2
import v2.k_2
import v2.m_2
import v2.v1_2

/**
 * Wraps a stylus-only pointer input node and forwards pointer, focus and cancel calls to it.
 */
open class HandwritingNode(
    onHandwritingSlopExceeded: () -> Unit
) : m_2(), v1_2, b2.e_2, b2.p_2 {

    var onSlopExceeded: () -> Unit = onHandwritingSlopExceeded

    /**
     * Updated in m on every focus change. Decides which pass a stroke is read in and whether l_2.a
     * is called once the slop is exceeded.
     */
    private var focused: Boolean = false

    /**
     * This gesture responds only to stylus down events and ignores touch events.
     */
    private val pointerInputNode =
        N2(p0_2.a {
            j0_2.d(this) {
                val downEvent = r1_2.e(this, requireUnconsumed = true, pass = q_2.Initial)
                val isStylusDown = l0_2.g(downEvent.n(), l0_2.a.c()) ||
                        l0_2.g(downEvent.n(), l0_2.a.a())
                if (!isStylusDown) return@d

                // the down position is checked against the node's size
                val position = downEvent.h()
                // The down position is packed into one Long: the high 32 bits hold the x float
                // bits and the low 32 bits hold y.
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                // c() packs width and height the same way, as integers, so a point on the far edge
                // counts as out of bounds.
                val isInBounds = x >= 0f && x < (c() shr 32).toInt() &&
                        y >= 0f && y < (c() and 0xffffffffL).toInt()

                // An unfocused node reads strokes that start outside it in the Main pass instead
                // of the Initial pass.
                val pass = if (!focused && !isInBounds) {
                    q_2.Main
                } else {
                    q_2.Initial
                }
                var firstSlopChange: a0_2? = null

                // Stops when the pointer's change is consumed or no longer matches, when the time
                // since down reaches viewConfiguration.c(), when s1_2.b is true, or once the slop
                // is exceeded.
                do {
                    val event = z1(pass)
                    val stylusEvent = event.c().filter { c: a0_2 ->
                        !c.p() && z_2.b(c.f(), downEvent.f()) && c.i()
                    }.firstOrNull() ?: break

                    // break out if we take too long
                    if (stylusEvent.o() - downEvent.o() >= viewConfiguration.c()) break

                    if (s1_2.b(event)) {
                        break
                    }

                    val slop = viewConfiguration.d()
                    val distance = e_2.k(e_2.p(stylusEvent.h(), downEvent.h()))
                    if (distance > slop) {
                        firstSlopChange = stylusEvent
                        break
                    }
                } while (true)

                // once the slop is exceeded, report it and consume the rest of the gesture
                if (firstSlopChange != null) {
                    // l_2.a is called only while this node is unfocused.
                    if (!focused) {
                        l_2.a(this@HandwritingNode)
                    }
                    onSlopExceeded()
                    firstSlopChange.a()

                    // Consumes every later change of the same pointer in the Initial pass until
                    // none match the filter.
                    do {
                        val event = z1(q_2.Initial)
                        val change = event.c().filter { c ->
                            !c.p() && z_2.b(c.f(), downEvent.f()) && c.i()
                        }.firstOrNull() ?: break

                        change.a()
                    } while (true)
                }
            }
        })

    override fun A1() {
        pointerInputNode.A1()
    }

    override fun C1(pointerEvent: o_2, pass: q_2, bounds: Long) {
        pointerInputNode.C1(pointerEvent, pass, bounds)
    }

    override fun k1(): Long = a_2.a().a(k_2.l(this))

    override fun m(focusState: b2.q_2) {
        focused = focusState.a()
    }
}
