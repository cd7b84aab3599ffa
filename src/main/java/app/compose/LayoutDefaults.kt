/*
 * Defines applyDefaults on m_2, returning d's result for a block that builds R.
 */
package app.compose

import c3.R
import c3.d
import w1.m_2

fun m_2.applyDefaults(): m_2 = d {
    R()
}
