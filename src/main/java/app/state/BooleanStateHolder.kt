package app.state

import h70.i_2
import h70.p0_2
import h70.r0_2

class BooleanStateHolder : StateHolder {
    /**
     * Holds false from construction; nothing in this class changes it.
     */
    private val state: p0_2<Boolean> = i_2.d(r0_2.a(false))
}
