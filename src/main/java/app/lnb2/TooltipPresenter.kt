/*
 * Holds the tooltip step state as data-binding observables and walks through the steps in the
 * string-array resources. It calls LnbTooltipListener to update the view and sends analytics
 * events for impression, next, complete and close.
 */
package app.lnb2

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.R
import app.logic.AnalyticsTracker

class TooltipPresenter(
    resources: Resources,
    private val handler: LnbTooltipListener,
    analytics: AnalyticsTracker
) {

    private val titles: Array<String> = resources.getStringArray(R.array.lnb_tooltip_titles)

    /**
     * Indexed by the same step as titles, so it must have at least as many entries.
     */
    private val descriptions: Array<String> = resources.getStringArray(R.array.lnb_tooltip_descriptions)

    private val analytics = AnalyticsEventSender(analytics, R.string.lnb_tooltip_screen)

    /**
     * Construction time; time_on_page in the complete and close events is measured from here.
     */
    private val startTimeMillis = System.currentTimeMillis()

    val stepCount = titles.size

    val pageVisibility = ObservableBoolean()

    /**
     * pageVisibility is set before the value is stored and is true only at the last index, so 3
     * when there are 4 titles.
     */
    val currentStep = object : ObservableInt() {
        override fun set(value: Int) {
            pageVisibility.set(value == stepCount - 1)
            super.set(value)
        }
    }

    val titleText = ObservableField<String>()

    val descriptionText = ObservableField<String>()

    /**
     * Runs after the properties above exist, which the overridden set needs; an empty titles array
     * would throw here.
     */
    init {
        currentStep.set(0)
        titleText.set(titles[currentStep.get()])
        descriptionText.set(descriptions[currentStep.get()])
        this.analytics.send(R.string.lnb_tooltip_event_impression)
    }

    fun next() {
        val nextStep = currentStep.get() + 1

        // Past the last step the presenter closes instead of advancing; the positions sent by next
        // are zero-based, while finish sends currentStep + 1.
        if (nextStep >= titles.size) {
            handler.close()
            analytics.send(
                R.string.lnb_tooltip_event_complete,
                FaParam("time_on_page" to System.currentTimeMillis() - startTimeMillis)
            )
            return
        }

        currentStep.set(nextStep)
        val titleStr = titles[nextStep]
        val descriptionStr = descriptions[nextStep]

        handler.showStep(
            nextPosition = nextStep,
            titleStr = titleStr,
            descriptionStr = descriptionStr
        )
        analytics.send(R.string.lnb_tooltip_event_next, FaParam("position" to nextStep))
    }

    fun finish() {
        handler.close()
        analytics.send(
            R.string.lnb_tooltip_event_close,
            FaParam(
                "time_on_page" to System.currentTimeMillis() - startTimeMillis,
                "position" to currentStep.get() + 1
            )
        )
    }
}
