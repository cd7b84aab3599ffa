/*
 * Supplies a trip home section, taking the primary lambda's result when the lambda exists and
 * returns non-null, and otherwise the activity's defaultSection().
 */
package com.telretec.triple.feature.triphome

import com.telretec.triple.view.BaseActivity
import section.TripHomeSection

internal class FallbackSupplier(
    private val primary: (() -> TripHomeSection?)?,
    private val activity: BaseActivity
) : () -> TripHomeSection {

    override fun invoke(): TripHomeSection {
        val primaryResult = primary?.invoke()

        return primaryResult ?: activity.defaultSection()
    }

}
