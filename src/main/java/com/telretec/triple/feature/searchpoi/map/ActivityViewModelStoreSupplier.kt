package com.telretec.triple.feature.searchpoi.map

import androidx.lifecycle.k1_2
import d.q_2

class ActivityViewModelStoreSupplier(
    private val activity: q_2,
) : Function0<k1_2> {
    /**
     * Reads from the activity on every call and never caches the result.
     */
    override fun invoke(): k1_2 = activity.f0()
}
