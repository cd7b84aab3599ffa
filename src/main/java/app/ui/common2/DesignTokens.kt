package app.ui.common2

import n0.f_2
import n0.g_2
import t3.h_2

/**
 * Both values are computed once, when DesignTokens is first accessed.
 */
object DesignTokens {
    val style: f_2 = g_2.e()
    val defaultHeight = h_2.q(40f)
}
