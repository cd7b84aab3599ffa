package com.telretec.triple.feature.searchpoi.map

import d.q_2
import e6.a_2

/**
 * Uses the given producer's result, or the activity's default when there is none.
 */
class DefaultCreationExtrasProvider(
    private val function: Function0<a_2?>?,
    private val activity: q_2,
) : Function0<a_2> {
    /**
     * A null producer and a producer that returns null both fall back to the activity.
     */
    override fun invoke(): a_2 = function?.invoke() ?: activity.a2()
}
