package searchpoi.map

import zf.c_2

abstract class MapEventListenerBase :
    c_2.e_2,
    c_2.g_2,
    c_2.d_2,
    c_2.c_3 {

    /**
     * Hands this same instance to four registration calls on the given map, so one subclass serves
     * every listener interface it implements.
     */
    fun registerListeners(map: c_2) {
        map.q(this)
        map.s(this)
        map.p(this)
        map.o(this)
    }
}
