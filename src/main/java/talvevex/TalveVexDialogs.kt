/*
 * Builds and shows the planning screen's alert dialogs, selection lists, text-input dialogs and
 * one snackbar, calling caller-supplied callbacks with the user's choice. The given Context is
 * cast to a FragmentActivity so that fragment-based dialogs can use its supportFragmentManager.
 * Current trip state is read from planningUiModel, and several methods return without showing
 * anything when no trip or trip id is selected. The only mutable state is the dialog field:
 * showDeleteConfirmDialog stores its confirm dialog there, and a later showReplaceableDialog call
 * dismisses it before showing its own dialog.
 */
package talvevex

import app.feature.image.CommonAlertDialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.trip.model2.Attachment
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripToRegisterStatus
import com.telretec.triple.api.model.response.selfpackage.DiscountRate
import com.telretec.triple.util.SnackbarHelper
import app.util.DateUtils2
import app.dialog.InputDialogFragment
import app.dialog.NoOpDialogListener
import app.dialog.SelectableItemDialog
import app.dialog.TripDialogs
import app.dialog.TripPlanItemDialogFragment
import app.extension.getInteger2
import app.extension.showToastText
import app.model.SelectableItem
import app.dialog.SelectableItemBuilder
import app.logic.TripLogic
import memo.InputTextDialog
import app.helper.Navigator
import app.feature.selection.ItineraryPlans
import app.feature.selection.PlanItem
import app.feature.selection.PlanningUiModel
import app.di2.DrawableResources
import com.telretec.triple.R
import app.di2.ResourceIds2
import app.ext.truncateWithEllipsis

internal class TalveVexDialogs(
    context: Context,
    private val navigator: Navigator,
    private val planningUiModel: PlanningUiModel,
    private val eventLogger: TripPlanView,
    private val  tripLogic: TripLogic,
) {
    /**
     * The cast throws ClassCastException if the constructor gets a Context that is not a
     * FragmentActivity, so the class must be built with an activity.
     */
    private val activity = context as FragmentActivity
    /**
     * Null until showDeleteConfirmDialog runs. Each call replaces the stored dialog, and nothing
     * in this class resets it to null, so a later dismiss may target a dialog that is already
     * gone.
     */
    private var dialog: CommonAlertDialog? = null
    fun showTripSelectDialog(callback: (Trip) -> Unit) {
        // Nothing is shown when no trip is selected. It is also skipped when buildDialog returns
        // null, because every chained call uses ?. and is then skipped. The positive button hands
        // this selected trip to the callback.
        planningUiModel.selectedTrip?.let { trip ->
            tripLogic.buildDialog(activity, trip)
                ?.setPositiveButtonCallback(ResourceIds2.v0) { callback(trip) }
                ?.setNegativeButtonCallback(ResourceIds2.D)
                ?.create()
        }
    }

    fun showExitDialog(){
        // setCancelable(false) stops dismissal by an outside tap or back press, so the single
        // positive button, which finishes the activity, is the way out.
        CommonAlertDialog(activity)
            .setMessageRes(ResourceIds2.RJ)
            .setPositiveButtonCallback(ResourceIds2.v0) {
                activity.finish()
            }
            .setCancelable(false)
            .create()
    }

    fun showReplaceableDialog(callback: () -> Unit) {
        // Close the confirm dialog opened by showDeleteConfirmDialog, if any
        dialog?.dismiss()
        // Only a positive button is set. The callback runs only when the user confirms.
        CommonAlertDialog(activity)
            .setMessageRes(ResourceIds2.VJ)
            .setPositiveButtonCallback(ResourceIds2.v0) { callback() }
            .create()
    }

    fun showCloneTripDialog(cloneTrip: Trip) {
        // Everything in action runs only when the user taps the snackbar action. It shows a toast
        // with the trip's date range and its title truncated to 9 by truncateWithEllipsis, opens
        // the cloned trip for the current destination, and then logs the confirmation.
        SnackbarHelper.showSnackbar(
            activity = activity,
            actionResId = ResourceIds2.P2,
            messageResId = ResourceIds2.O2,
            iconResId = DrawableResources.k1,
            duration = 0,
            action = {
                activity.showToastText(
                    getFormattedString(
                        ResourceIds2.Q2,
                        cloneTrip.dateRangeText,
                        cloneTrip.title.truncateWithEllipsis(9)
                    )
                )
                navigator.toTalveVex(cloneTrip, planningUiModel.destinationId)
                eventLogger.logCloneConfirm()
            })
    }

    fun showMinPoiCountDialog(tripToRegisterStatus: TripToRegisterStatus) {
        // The message string is formatted with the trip's minimum registrable POI count. The
        // dialog cannot be cancelled, so the user must tap the positive button.
        CommonAlertDialog(activity)
            .setMessage(activity.getString(ResourceIds2.DK, tripToRegisterStatus.minRegistrablePoiCount))
            .setPositiveButtonCallback(ResourceIds2.v0)
            .setCancelable(false)
            .create()
    }

    fun showMoreSelectDialog(
        hasTripTitle: Boolean,
        callback: (SelectableItem, Int) -> Unit
    ) {
        // Chooses the wording of the last menu entry: one label when the model has at least one
        // plan, another when planCount is 0.
        val hasPlans = planningUiModel.planCount > 0
        val items = mutableListOf<SelectableItem>().apply {
            add(SelectableItem.of(ResourceIds2.iK))
            add(SelectableItem.of(if (hasTripTitle) ResourceIds2.pK else ResourceIds2.kK))
            add(SelectableItem.of(ResourceIds2.oK))

            // The memo entry is added only when hasMemos is set, so later positions shift. With
            // memos there are 6 items and the last two sit at 4 and 5. Without memos there are 5
            // items and they sit at 3 and 4. A caller that works from position must allow for
            // this.
            if (planningUiModel.hasMemos.get()) {
                add(SelectableItem.of(if (planningUiModel.memoCount > 0) ResourceIds2.nK else ResourceIds2.jK))
            }

            add(SelectableItem.of(ResourceIds2.lK))
            add(SelectableItem.of(if (hasPlans) ResourceIds2.qK else ResourceIds2.mK))
        }

        val dialog = SelectableItemDialog.Factory.newInstance(activity.getString(ResourceIds2.X), items)
        dialog.show(activity.supportFragmentManager, "MoreSelectDialog")
        dialog.setCallbackListener(object : NoOpDialogListener() {
            override fun onItemClick(item: SelectableItem, position: Int) {
                callback(item, position)
            }
        })
    }

    fun showExchangeDayDialog(
        trip: Trip,
        callback: (dayIndex: Int) -> Unit,
    ) {
        val items = mutableListOf<SelectableItem>()

        // The trip's local start date is expected in "yyyy.MM.dd" form and is used to build each
        // day's header text.
        val startDate = DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")

        (1..trip.dayCount).forEach { day ->
            items.add(
                SelectableItemBuilder.builder()
                    .id(day)
                    .title(activity.getString(ResourceIds2.NJ, day, ItineraryPlans.formatDayHeader(startDate, day) ?: day))
                    .build()
            )
        }

        val dialog = SelectableItemDialog.Factory.newInstance(activity.getString(ResourceIds2.UJ), items)
        dialog.setCallbackListener(object : NoOpDialogListener() {
            // The listener is set before show. On a click the chosen day is passed on, and then
            // the exchange is logged.
            override fun onItemClick(item: SelectableItem, position: Int) {
                callback(item.id)
                eventLogger.logExchangeDay()
            }
        })
        dialog.show(activity.supportFragmentManager, "ExchangeDayDialog")
    }

    fun showPlanItemDialog(
        planUiModel: PlanItem,
        discountRates : List<DiscountRate>?,
        callback: (PlanItem) -> Unit
    ) {
        // Without a selected trip, no plan dialog is opened.
        val trip = planningUiModel.selectedTrip ?: return

        // discountRates may be null and is passed through unchanged.
        TripPlanItemDialogFragment.newInstance(trip, planUiModel,discountRates)
            .apply {
                setOnChangedListener(object : TripPlanItemDialogFragment.OnChangedListener {
                    override fun onPlanChanged(planUiModel: PlanItem) {
                        callback(planUiModel)
                    }
                })
            }
            .show(activity.supportFragmentManager, "TripPlanItemDialogFragment")
    }

    fun showMemoDialog(
        day: Int,
        callback: (tripId: String) -> Unit,
    ) {
        // Without a selected trip id, no dialog is shown. The id captured here, at show time, is
        // the one later passed to the callback.
        val tripId = planningUiModel.selectedTripId ?: return

        // The day is formatted into both the title and the message.
        CommonAlertDialog(activity)
            .setTitle(activity.getString(ResourceIds2.CK, day))
            .setMessage(activity.getString(ResourceIds2.BK, day))
            .setPositiveButtonCallback(ResourceIds2.v0) {
                // The callback runs before the confirm event is logged. The negative button only
                // logs the cancel.
                callback(tripId)
                eventLogger.logConfirm()
            }
            .setNegativeButtonCallback(ResourceIds2.D) {
                eventLogger.logCancel()
            }
            .create()
    }

    fun showSharePlansDialog(
        showDownloadPlanBadge: Boolean,
        writeItineraryCallback: () -> Unit,
        sharePlansCallback: () -> Unit,
        sharePlansByFileCallback: () -> Unit,
    ) {
        // Item order fixes the position mapping below: 0 is write itinerary, 1 is share plans, 2
        // is share by file. The badge is shown only on the file item, and only when
        // showDownloadPlanBadge is true.
        val items = listOf(
            SelectableItem(title = getResString(ResourceIds2.wK), icon = DrawableResources.T),
            SelectableItem(title = getResString(ResourceIds2.uK), icon = DrawableResources.S),
            SelectableItem(title = getResString(ResourceIds2.vK), icon = DrawableResources.d3, showBadge = showDownloadPlanBadge),
        )

        SelectableItemDialog.Factory.newInstance(null, items)
            .apply {
                // The when has no else branch, so any position other than 0, 1 or 2 does nothing.
                withCallbacks({ _, position ->
                    when (position) {
                        0 -> writeItineraryCallback()
                        1 -> sharePlansCallback()
                        2 -> sharePlansByFileCallback()
                    }
                })
            }
            .show(activity.supportFragmentManager, "TripPlansSharingDialog")
    }

    fun showBackDialog() {
        TripDialogs.showBackDialog(activity, navigator)
    }

    fun showWriteMemoDialog(
        day: Int,
        callback: (tripId: String, day: Int, description: String, attachments: List<Attachment>) -> Unit,
    ) {
        // The text-and-image input dialog takes its title and hint from string resources and its
        // length limit from the integer resource R.integer.k.
        val item = InputTextDialog.newTextImageInstance(
            activity.getString(ResourceIds2.Gx),
            activity.getString(ResourceIds2.hK),
            null,
            activity.resources.getInteger(R.integer.k),
            null
        )

        item.setOnOkCallback { description, attachments ->
            val trip = planningUiModel.selectedTrip ?: return@setOnOkCallback

            callback(
                trip.id,
                day,
                description,
                attachments,
            )

            eventLogger.logMemoSaved()
        }

        item.show(activity.supportFragmentManager, "WriteMemoDialog")
    }

    fun showWriteTripTitleDialog(callback: (tripTitle: String) -> Unit) {
        val trip = planningUiModel.selectedTrip ?: return

        val title = getResString(ResourceIds2.JK)
        val hint = getResString(ResourceIds2.IK)
        // A default title starts the input empty. Otherwise the current title is prefilled.
        val text = if (planningUiModel.isTitleDefault) ""
        else planningUiModel.tripTitle.get()

        // The placeholder shows the current title. When tripTitle holds null, it falls back to a
        // string formatted with the destination name instead.
        InputDialogFragment.newInstance(
            title = title,
            placeHolderString = planningUiModel.tripTitle.get() ?: getFormattedString(ResourceIds2.V0, trip.destinationName),
            content = text,
            maxLength = activity.resources.getInteger(R.integer.m),
            hint = hint
        ).apply {
            setOkCallback { newTitle ->
                callback(newTitle)
            }
        }.show(activity.supportFragmentManager, "WriteTripTitleDialog")
    }

    fun showDeleteConfirmDialog(callbackOk: () -> Unit) {
        // Kept so that showReplaceableDialog can dismiss it
        dialog = CommonAlertDialog(activity)
            .setMessageRes(ResourceIds2.JJ)
            .setPositiveButtonCallback(ResourceIds2.v0) { callbackOk() }
            .setNegativeButtonCallback(ResourceIds2.D)
        // The stored instance is the one that showReplaceableDialog later dismisses.
        dialog?.create()
    }

    fun showRenameTripDialog(
        trip: Trip,
        tripTitle: String,
        callback: (tripTitle: String) -> Unit,
        cancelCallback: () -> Unit
    ) {
        val titleMaxLength = activity.getInteger2(R.integer.m)
        // Despite its name, destinationName holds the formatted trip title, and that shortened
        // text, not tripTitle, is what the positive button sends to the callback.
        var destinationName = getFormattedString(ResourceIds2.MJ, tripTitle)
        // Trim the formatted title to the maximum title length
        if (destinationName.length > titleMaxLength) {
            // substring(0..max-1) keeps exactly max characters. For example, with a limit of 20
            // and a 25-character string, characters 0 to 19 remain.
            destinationName = destinationName.substring(IntRange(0, titleMaxLength - 1))
        }
        val message = getFormattedString(ResourceIds2.L2, destinationName, trip.dateRangeText)
        CommonAlertDialog(activity)
            .setIconRes(DrawableResources.Q2)
            .setTitleRes(ResourceIds2.N2)
            .setSubtitleRes(ResourceIds2.M2)
            .setMessage(message)
            .setPositiveButtonCallback(ResourceIds2.J){ callback(destinationName) }
            .setNegativeButtonCallback(ResourceIds2.D){
                cancelCallback()
            }
            .create()
    }

    fun showDaySelectDialog(
        callback: (item: SelectableItem, position: Int) -> Unit,
    ) {
        // Without a selected trip, no list is shown.
        val trip = planningUiModel.selectedTrip ?: return
        val dayCount = trip.dayCount
        val items = mutableListOf<SelectableItem>()

        (1..dayCount).forEach { day ->
            items.add(
                SelectableItemBuilder.builder()
                    .title(activity.getString(ResourceIds2.NJ, day, ItineraryPlans.formatDayHeader(planningUiModel.startDate.get(), day)))
                    .selected(day == planningUiModel.selectedDay.get())
                    .build()
            )
        }

        val dialog = SelectableItemDialog.Factory.newInstance(activity.getString(ResourceIds2.OJ), items)
        dialog.setCallbackListener(object : NoOpDialogListener() {
            override fun onItemClick(item: SelectableItem, position: Int) {
                callback(item, position)
            }
        })
        dialog.show(activity.supportFragmentManager, "DaySelectDialog")
    }

    fun showOkCancelDialog(
        okCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        // A generic two-button confirmation: the positive button runs okCallback and the negative
        // button runs cancelCallback.
        CommonAlertDialog(activity)
            .setTitleRes(ResourceIds2.QJ)
            .setMessageRes(ResourceIds2.PJ)
            .setPositiveButtonCallback(ResourceIds2.Q){ okCallback() }
            .setNegativeButtonCallback(ResourceIds2.H) { cancelCallback() }
            .create()
    }

    private fun getResString(@StringRes stringResId: Int): String = activity.getString(stringResId)
    /**
     * The format arguments are spread into getString, so the arguments must match the placeholders
     * in the resource string.
     */
    private fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String = activity.getString(resId, *formatArgs)

}
