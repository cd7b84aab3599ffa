package io

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Collects arguments for a fragment created by [context]; [commit] adds them to the fragment's
 * arguments, keeping any it already had.
 */
class TargetBuilder private constructor(private val fragment: Fragment) {

    private val arguments = Bundle()

    fun putArguments(vararg pairs: Pair<String, Any?>): TargetBuilder {
        arguments.putAll(bundleOf(*pairs))
        return this
    }

    fun commit(): Fragment {
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(arguments) }
        return fragment
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun from(context: Context, fragment: Fragment): TargetBuilder = TargetBuilder(fragment)
    }
}
