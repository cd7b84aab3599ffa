package com.telretec.triple.feature.searchpoi.map

import androidx.lifecycle.ViewModelProvider
import d.q_2

class ViewModelStoreGetter(
    private val activity: q_2
) : () -> ViewModelProvider.Factory {

    /**
     * The factory is fetched from the activity on each call, never cached here.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.Z1()
    }
}
