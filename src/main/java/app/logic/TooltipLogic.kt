/*
 * Decides when one-time tips, nudges and dialogs should appear, builds them, and records each
 * showing in persisted tooltip preferences so later checks can skip it. Most public factories read
 * or update a flag or counter in tooltipPref and then hand off to the shared createPopup. That
 * function inflates a data-binding layout into a PopupWindow and wires a title, a message and a
 * click that runs an action and dismisses the popup. Filter tips look at the selected filters and
 * at per-tip counters that stop after two showings. The dialog helpers build CommonAlertDialog
 * instances and send analytics events when the dialog is built and when each button is used.
 */
package app.logic

import analytics2.AnalyticsEventSender
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.R
import app.dialog.LoungeGuideDialog
import app.feature.image.CommonAlertDialog
import app.filter.FilterItem.FilterItemType
import app.filter.FilterState
import app.helper.Navigator
import app.lnb2.LnbTooltipDialogFragment
import preference.IntField
import app.util.ResourceText
import app.util.SpannableHelper
import auth.Token
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.pref.UserPref
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TooltipLogic {

    /**
     * Every injected field is lateinit, so the object must be injected before any member that uses
     * one is called, or an UninitializedPropertyAccessException is thrown.
     */
    @Inject lateinit var tooltipPref: TooltipPref
    @Inject lateinit var userPref: UserPref
    @Inject lateinit var tripleConfig: ConfigValues

    @Inject lateinit var referralLogic: ReferralLogic

    @Inject lateinit var authenticateLogic: AuthenticateLogic
    @Inject lateinit var userLogic: UserLogic
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * In-memory only, so it starts false for every new instance. markPending sets it and
     * resetPending clears it; isPendingAndNotShown reads it together with a persisted flag.
     */
    private var pending: Boolean = false

    fun launchEmailVerification(context: Context, coroutineScope: CoroutineScope, okAction: () -> Unit) {
        // The empty exception handler swallows any failure from fetching the user, so an error
        // means no dialog and no crash in the caller's scope.
        coroutineScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            showEmailVerificationOnLogIn(context, okAction)
        }
    }

    suspend fun showEmailVerificationOnLogIn(context: Context, okAction: () -> Unit) {
        // The dialog is built only when the fetched user has an email. The shown flag is set only
        // in that branch, so a null email leaves it false and a later call can try again.
        userLogic.me(false).email
            .also {
                if (it != null) {
                    buildEmailVerificationDialog(context, it, okAction) {} // cancel action
                        .create()
                    tooltipPref.shownEmailVerification.set(true)
                }
            }
    }

    fun showGeotagsPopup(context: Context, geotags: List<NamedGeotag>, closeAction: () -> Unit): PopupWindow {
        // Names are joined with a comma and a space, so ["A", "B"] becomes "A, B", and an empty
        // list gives an empty message.
        val geoText = geotags.joinToString(separator = ", ") { it.name }
        return createPopup(
            context = context,
            isDismissWhenClickOutside = true,
            layoutResId = R.layout.view_white_close_tooltip,
            title = null,
            message = geoText,
            action = { closeAction() }
        )
    }

    fun showStartupDialog(fragmentManager: FragmentManager) {
        // Makes the lounge guide a one-time dialog. The flag is written after newInstance, so if
        // newInstance throws, the flag stays false.
        if (tooltipPref.shownLoungeGuide.get()) return

        LoungeGuideDialog.newInstance(fragmentManager)
        tooltipPref.shownLoungeGuide.set(true)
    }

    fun showTermsTooltip(activity: Activity?, navigator: Navigator?) {
        // A null activity or navigator returns silently, before the preference is read or any
        // event is logged.
        val intActivity = activity ?: return
        val intNavigator = navigator ?: return

        // The prompt keeps appearing while this flag is true. The link, positive, negative and
        // cancel handlers each call clearPrompt, so any one of them ends future prompts.
        if (!tooltipPref.showMileageGuidePopup.get()) return

        val missionText = SpannableString(intActivity.getString(R.string.termsPrefix))
        val action = intActivity.getString(R.string.termsLink)
        val link = Spannable.Factory.getInstance().newSpannable(action)

        // Declared before the span so the click handler can capture the variable. The handler
        // reads it at click time, when it already holds the dialog assigned below.
        var localDialog: CommonAlertDialog? = null
        // Each span covers 0 to action.length, which is the whole link text. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge unstyled.
        link.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                clearPrompt()
                intNavigator.openMileageIntro()
                localDialog?.dismiss()
                analytics.logResourceEvent(R.string.categoryTooltip, R.string.actionLinkClicked)
            }
        }, 0, action.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        link.setSpan(ForegroundColorSpan(ContextCompat.getColor(intActivity, R.color.linkColor)),
            0, action.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        link.setSpan(BackgroundColorSpan(ContextCompat.getColor(intActivity, android.R.color.white)),
            0, action.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        localDialog = CommonAlertDialog(intActivity).apply {
            setIconRes(R.drawable.terms_icon)
            setTitleRes(R.string.termsTitle)
            // TextUtils.concat keeps the spans of its Spanned arguments, so the link stays
            // clickable and coloured after the plain prefix.
            setMessage(TextUtils.concat(missionText, link))
            setPositiveButtonCallback(R.string.termsConfirmButton) {
                intNavigator.openMileage()
                clearPrompt()
                analytics.logResourceEvent(R.string.categoryTooltip, R.string.actionLinkConfirmed)
            }
            setNegativeButtonCallback(R.string.declineButtonText) {
                clearPrompt()
                analytics.logResourceEvent(R.string.categoryTooltip, R.string.actionLinkDeclined)
            }
            setOnCancelListener {
                clearPrompt()
                it.dismiss()
            }
        }.apply { create() }
        // Logged once per call after the dialog is built, separate from the link, confirm and
        // decline events.
        analytics.logResourceEvent(R.string.categoryTooltip, R.string.actionLinkShown)
    }

    private fun clearPrompt() {
        // Sets false the flag that showTermsTooltip checks first, so the terms dialog is not
        // offered again.
        tooltipPref.showMileageGuidePopup.set(false)
    }

    /**
     * Dismisses on outside touch and has no title. Its action is the default no-op, so a tap only
     * dismisses the popup.
     */
    private fun createTextPopup(c: Context, message: String): PopupWindow {
        return createPopup(c, isDismissWhenClickOutside = true, layoutResId = R.layout.view_poi_list_filter_tooltip, message = message)
    }

    /**
     * The review list's tooltip on its tag menu (the recent-trip check).
     */
    fun createTooltip(context: Context): PopupWindow {
        // Positional arguments: dismissable on outside touch, the recent-trip layout, no title,
        // then the message.
        return createPopup(context, true, R.layout.view_review_list_recent_trip_tooltip, null, context.getString(R.string.recentTripTooltipText))
    }

    fun payerTooltip(context: Context): PopupWindow {
        return createTextPopup(context, context.getString(R.string.payerTooltipText))
    }

    fun companionTooltip(context: Context): PopupWindow {
        return createTextPopup(context, context.getString(R.string.companionTooltipText))
    }

    fun createTripExpensesSettleTooltip(context: Context): PopupWindow? {
        // Here a true value means the tooltip has already appeared. The first call sets it and
        // returns a popup; every later call returns null.
        if (tooltipPref.showTripExpensesSettleTooltip.get()) return null

        tooltipPref.showTripExpensesSettleTooltip.set(true)
        return createNoticePopup(context)
    }

    /**
     * Passes false for outside dismissal, so createPopup leaves the popup non-focusable with no
     * background drawable. It then closes through its bound click or the caller's dismiss.
     */
    private fun createNoticePopup(c: Context): PopupWindow {
        return createPopup(
            context = c,
            isDismissWhenClickOutside = false,
            layoutResId = R.layout.view_trip_expenses_settle_tooltip,
            title = null,
            message = c.getString(R.string.noticeText),
            action = { }
        )
    }

    fun createTripPlanDialogPoiTooltip(context: Context): PopupWindow? {
        // Same first-call-only pattern as the settle tooltip: true means already shown, so only
        // the first call gets a popup.
        if (tooltipPref.showTripPlanDialogPoiTooltip.get()) return null

        tooltipPref.showTripPlanDialogPoiTooltip.set(true)
        return createWarningPopup(context)
    }

    private fun createWarningPopup(c: Context): PopupWindow {
        return createPopup(
            context = c,
            isDismissWhenClickOutside = true,
            layoutResId = R.layout.view_trip_plan_dialog_poi_tooltip,
            title = null,
            message = c.getString(R.string.warningText),
            action = { }
        )
    }

    /**
     * The message comes from ResourceText.getText rather than context.getString. The share,
     * default and footer popups all use the same layout.
     */
    fun createSharePopup(context: Context, closeAction: () -> Unit = {}): PopupWindow {
        return createPopup(
            context = context,
            isDismissWhenClickOutside = true,
            layoutResId = R.layout.view_share_scraps_tooltip,
            title = null,
            message = ResourceText.getText(R.string.shareText),
            action = { closeAction() }
        )
    }

    fun createDefaultPopup(context: Context, closeAction: () -> Unit = {}): PopupWindow {
        return createPopup(context, true, R.layout.view_share_scraps_tooltip, null, ResourceText.getText(R.string.defaultText)) { closeAction() }
    }

    fun createFooterPopup(context: Context, closeAction: () -> Unit = {}): PopupWindow {
        return createPopup(context, true, R.layout.view_share_scraps_tooltip, null, ResourceText.getText(R.string.footerText)) { closeAction() }
    }

    fun createNamedPopup(context: Context, name: String, closeAction: () -> Unit): PopupWindow {
        // The given name is formatted into namedText, so the message names it directly.
        return createPopup(context, true, R.layout.view_trip_plans_permission_denied_info_tooltip, null, context.getString(R.string.namedText, name)) { closeAction() }
    }

    fun createTooltipAndIncrement(context: Context, action: () -> Unit): PopupWindow {
        // The counter is incremented on every call, with no check here. The gating read is
        // isLocationMapButtonCountBelowOne, which turns false after the first increment.
        incrementCounter(tooltipPref.countForLocationMapButton)
        return createGuidePopup(context, action)
    }

    fun createOncePopup(context: Context, action: () -> Unit): PopupWindow? {
        // The message string is resolved before the flag check, so it is loaded even when the call
        // returns null.
        val message = context.getString(R.string.onceMessage)

        if (tooltipPref.shownLoungeTooltip.get()) return null

        tooltipPref.shownLoungeTooltip.set(true)
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so this popup fills its parent's
        // width instead of wrapping. It is also the only factory here that passes a title.
        return createPopup(context, true, R.layout.view_trip_planning_lounge_tooltip, context.getString(R.string.onceTitle), message, -1, action)
    }

    fun showStartupPrompt(fm: FragmentManager) {
        LnbTooltipDialogFragment.show(fm)
        // The flag is set without checking it, so callers that want a single showing test
        // isLnbTooltipNotShown first.
        tooltipPref.shownLnbTooltip.set(true)
    }

    fun createCloseablePopup(context: Context, closeAction: () -> Unit = {}): PopupWindow {
        // The configured recentReviewConditionPeriod is formatted into the message text.
        val message = context.getString(R.string.closeableText, tripleConfig.recentReviewConditionPeriod)

        return createPopup(context, true, R.layout.view_white_close_tooltip, null, message, action = closeAction)
    }

    fun createFirstRunPopup(context: Context, action: () -> Unit): PopupWindow? {
        // One-time popup: true means already shown; the first call flips it and builds the popup.
        if (tooltipPref.showNewCommunityChatRoomTooltip.get()) return null

        tooltipPref.showNewCommunityChatRoomTooltip.set(true)
        return createInfoPopup(context, action)
    }

    private fun createInfoPopup(c: Context, eventAction: () -> Unit): PopupWindow {
        return createPopup(c, true, R.layout.view_community_chatroom_tooltip, null, c.getString(R.string.infoPopupText), action = eventAction)
    }

    fun showFilterTooltip(context: Context, filter: FilterState, type: FilterItemType): PopupWindow? {
        // The when takes the first true branch in the order location, open, product. So each call
        // increments at most one counter and returns at most one popup, or null.
        return when {
            shouldShowLocationTip(type) -> {
                incrementCounter(tooltipPref.countForLocationPoiFilter)
                createTextPopup(context, context.getString(R.string.locationTipText))
            }
            shouldShowOpenTip(filter, type) -> {
                incrementCounter(tooltipPref.countForOpenedPoiFilter)
                createTextPopup(context, context.getString(R.string.openTipText))
            }
            shouldShowProductTip(filter, type) -> {
                incrementCounter(tooltipPref.countForHasProductFilter)
                createTextPopup(context, context.getString(R.string.productTipText))
            }
            else -> null
        }
    }

    private fun shouldShowProductTip(filter: FilterState, type: FilterItemType): Boolean {
        // The loop finds the first selected filter whose id is hasProduct or hasTnaProducts. The
        // index is only compared with -1, so it works as an existence check.
        var selected = -1

        for ((i, f) in filter.filters.withIndex()) {
            if (!f.selected || (f.filter.id != "hasProduct" && f.filter.id != "hasTnaProducts")) continue

            selected = i
            break
        }

        // Example: a DYNAMIC item with hasProduct selected and counter 0 gives true, and the
        // caller raises the counter to 1. At 1 it still gives true and raises it to 2. At 2 it
        // gives false, so the tip appears at most twice.
        return type == FilterItemType.DYNAMIC &&
                selected > -1 &&
                tooltipPref.countForHasProductFilter.get() < 2
    }

    private fun shouldShowLocationTip(type: FilterItemType): Boolean {
        // Location items need no selected filter, only the counter under two.
        return type == FilterItemType.LOCATION &&
                tooltipPref.countForLocationPoiFilter.get() < 2
    }

    private fun shouldShowOpenTip(filter: FilterState, type: FilterItemType): Boolean {
        var selected = -1

        for ((i, f) in filter.filters.withIndex()) {
            // Only a selected filter with id isOpen counts, and only the first one found is
            // recorded.
            if (f.filter.id != "isOpen" || !f.selected) continue

            selected = i
            break
        }

        return type == FilterItemType.DYNAMIC &&
                selected > -1 &&
                tooltipPref.countForOpenedPoiFilter.get() < 2
    }

    fun setShownServiceMainQuickMenuNudge(value: Boolean) {
        tooltipPref.shownServiceMainQuickMenuNudge.set(value)
    }

    fun setShownTalveVexSharedMenuBadge(value: Boolean) {
        tooltipPref.shownTalveVexSharedMenuBadge.set(value)
    }

    private fun createGuidePopup(c: Context, eventAction: () -> Unit): PopupWindow {
        return createPopup(c, false, R.layout.view_poi_list_map_tooltip, null, c.getString(R.string.guideText)) { eventAction() }
    }

    /**
     * True only until countForLocationMapButton is first incremented, for example by
     * createTooltipAndIncrement.
     */
    val isLocationMapButtonCountBelowOne: Boolean
        get() = tooltipPref.countForLocationMapButton.get() < 1

    fun incrementInvitationPopupCount() {
        incrementCounter(tooltipPref.countForInvitationPopup)
    }

    private fun incrementCounter(intPrefField: IntField) {
        // Reads the stored value, adds one and writes it back, so 3 becomes 4.
        val value = intPrefField.get() + 1
        intPrefField.set(value)
    }

    val isCounterAtFour: Boolean
        get() {
            try {
                // Only exactly 4 gives true; a count of 5 or more gives false. An exception from
                // the read is logged and treated as false.
                val count = tooltipPref.countForInvitationPopup.get()
                return count == 4
            } catch (e: Exception) {
                Timber.e(e)
            }
            return false
        }

    val isEmailUnverifiedRequired: Boolean
        get() {
            // All three must hold: the user logged in with email, the verification dialog has not
            // been recorded as shown, and the email is not verified.
            return authenticateLogic.getCurrentAuthType() == Token.LoginProvider.EMAIL &&
                    !tooltipPref.shownEmailVerification.get() &&
                    !authenticateLogic.isEmailVerified()
        }

    val isLnbTooltipNotShown: Boolean
        get() = !tooltipPref.shownLnbTooltip.get()

    fun shouldShowSharedMenuBadge(): Boolean {
        // Requires the config feature flag and a badge not yet recorded as shown.
        return tripleConfig.isTripPlanImageDownloadEnabled && !tooltipPref.shownTalveVexSharedMenuBadge.get()
    }

    val isServiceMainQuickMenuNudgeNotShown: Boolean
        get() = !this.tooltipPref.shownServiceMainQuickMenuNudge.get()

    fun isPending(): Boolean {
        // Returns the persisted shownInduceLocationPermissionDialog flag, which resetPending sets
        // to true.
        return tooltipPref.shownInduceLocationPermissionDialog.get()
    }

    fun resetPending() {
        // Persists the shown flag and clears the in-memory flag. After this, isPendingAndNotShown
        // stays false even if markPending is called again, because the persisted flag now reads
        // true.
        tooltipPref.shownInduceLocationPermissionDialog.set(true)
        pending = false
    }

    fun isPendingAndNotShown(): Boolean {
        // True only after markPending in this instance and while the persisted shown flag is still
        // false.
        return pending && !isPending()
    }

    fun markPending() {
        pending = true
    }

    private fun buildEmailVerificationDialog(context: Context, email: String, primaryAction: () -> Unit, secondaryAction: () -> Unit): CommonAlertDialog {
        // The subtitle is the formatted verification message with the email passed to
        // SpannableHelper.foreColor, together with the highlight colour.
        val whoIsEmail = SpannableHelper.foreColor(context, context.getString(R.string.emailVerificationMessage, email), email, R.color.emailHighlightColor)
        val sender = AnalyticsEventSender(analytics, R.string.emailVerificationCategory)

        // The show event is sent when the dialog is built, before create is called on it.
        sender.send(R.string.actionShow)

        // The chain relies on each setter returning the dialog, so the value returned is the fully
        // configured instance.
        return CommonAlertDialog(context)
            .setTitleRes(R.string.emailVerificationTitle)
            .setSubtitle(whoIsEmail)
            .setPositiveButtonCallback(R.string.okButtonText) {
                primaryAction()
                sender.send(R.string.actionOk)
            }
            .setNegativeButtonCallback(R.string.cancelButtonText) {
                secondaryAction()
                sender.send(R.string.actionCancel)
            }
    }

    companion object {
        /**
         * Inflates the layout with no parent and attachToRoot false, so the popup's own width and
         * WRAP_CONTENT height decide its size. The title, message and click listener are bound
         * through fixed variable ids, and pending bindings run at once so the views are filled
         * before the popup is shown. The popup is returned configured but not shown.
         */
        fun createPopup(
            context: Context,
            isDismissWhenClickOutside: Boolean,
            layoutResId: Int,
            title: String? = null,
            message: String,
            width: Int = WRAP_CONTENT,
            action: () -> Unit = {}
        ): PopupWindow {
            val inflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, null, false)

            val popupWindow = PopupWindow(binding.root, width, WRAP_CONTENT).apply {
                if (isDismissWhenClickOutside) {
                    // When outside dismissal is asked for, the popup is made focusable and given a
                    // transparent background drawable. The transparent drawable keeps the layout's
                    // own look.
                    isFocusable = true
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    isOutsideTouchable = false
                }
            }

            // Binding variable ids of the title, the message and the click action
            binding.apply {
                setVariable(89, title)
                setVariable(87, message)
                // The action runs before dismiss, so it still sees the popup as showing.
                setVariable(31, View.OnClickListener { action(); popupWindow.dismiss() })
                executePendingBindings()
            }

            // Only the animation style is set here; showing the popup and placing it are left to
            // the caller.
            popupWindow.animationStyle = R.style.Animation_Popup

            return popupWindow
        }
    }
}
