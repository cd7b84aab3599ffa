/*
 * Gives view-binding fragments a screen analytics sender tagged with a screen code. The code comes
 * from the host activity when it is a CodeProvider and is a default otherwise. trackAction and
 * trackFaParam forward events through that sender.
 */
package app.checklist

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.analytics3.CodeProvider
import androidx.viewbinding.ViewBinding
import app.di2.ResourceIds2

abstract class BaseScreenFragment<T : ViewBinding> : RegularFragment<T>(), CodeProvider {

    /**
     * The sender is created on first use and kept, so the screen code is fixed at that moment. If
     * it is first used while no CodeProvider activity is attached, the default code stays for the
     * fragment's lifetime.
     */
    private val analyticsLazy = lazy { createAnalytics() }
    val screenAnalytics: AnalyticsEventSender
        get() = analyticsLazy.value

    private fun createAnalytics(): AnalyticsEventSender {
        return AnalyticsEventSender(analytics, code)
    }

    fun trackAction(action: Int) {
        screenAnalytics.send(action)
    }

    // Uses the activity's screen code when it provides one, else the default
    override val code: Int get() {
        return if (activity is CodeProvider) {
            (activity as CodeProvider).code
        } else {
            R.string.defaultScreen
        }
    }

    fun trackFaParam(action: Int, faParam: FaParam) {
        screenAnalytics.send(action, faParam)
    }
}
