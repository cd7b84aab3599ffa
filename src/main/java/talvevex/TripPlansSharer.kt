/*
 * Builds a shareable image of a trip's itinerary and passes it to the share flow. showShareDialog
 * collects the plans' distinct day values, offers an all-days row plus one row per day, and turns
 * the chosen row into a day number, where 0 means the whole trip. launchShare then filters the
 * plans and builds ItineraryItem rows. It downloads every image those rows reference in parallel
 * into a URL-to-bitmap map, binds the rows into an off-screen RecyclerView, captures that view as
 * a bitmap and shares it. The image map is complete before the view is built, because binding
 * reads bitmaps from it.
 */
package talvevex

import com.telretec.triple.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics3.FaParam
import app.adapter.BaseBindingAdapter
import app.di2.ResourceIdTable
import app.di2.ResourceIds2
import app.dialog.ItemSelectDialog
import app.dialog.TripPlansShareDialogItem
import app.extension.dpToPxInt
import app.extension2.safelyLaunch
import app.feature.selection.PlanItem
import app.feature.selection.PlanningUiModel
import app.feature.selection.ItineraryPlans
import capture.RecyclerViewCapture
import capture.ViewCaptureException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telretec.triple.api.model.response.GeotagStyle
import com.telretec.triple.util.ToastHelper
import com.telretec.triple.view.BaseActivity
import itinerary.ui.ItineraryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import share.SharerUtil
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object TripPlansSharer {

    /**
     * Fixed pixel width converted from 360dp, used to lay out the off-screen list whatever the
     * screen size.
     */
    private val imageWidth: Int = 360.dpToPxInt()

    /**
     * Row order is what the dialog listener depends on: index 0 is the all-days entry and index i
     * is days[i - 1]. With days [1, 3] the rows are all days, Day 1, Day 3.
     */
    private fun buildShareItems(
        planningUiModel: PlanningUiModel,
        days: List<Int>,
    ): List<TripPlansShareDialogItem> {
        val items = mutableListOf<TripPlansShareDialogItem>()

        // Entire option
        items.add(
            TripPlansShareDialogItem(
                title = app.util.ResourceText.getString(R.string.shareAllDays),
                description = planningUiModel.trip?.dateRangeWithNextYearAndDayOfWeekText ?: "",
            )
        )

        // Per-day options
        val startDate = planningUiModel.startDate.value
        for (day in days) {
            val title = "Day $day"
            // A null day header falls back to an empty description, so a row is still added for
            // every day.
            val description = ItineraryPlans.formatDayHeaderAlt(startDate, day) ?: ""
            items.add(TripPlansShareDialogItem(title = title, description = description))
        }

        return items
    }

    /**
     * Builds a RecyclerView that is never attached to a window, so it is measured and laid out by
     * hand here to give the capture step real sizes to draw.
     */
    private fun createPlanView(
        context: Context,
        planningUiModel: PlanningUiModel,
        shareList: List<ItineraryItem>,
        imageCache: Map<String, Bitmap>,
    ): RecyclerView {
        val recyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        val adapter = object : BaseBindingAdapter<ItineraryItem>() {
            // The view types returned below are the layout resource ids themselves, so the layout
            // for a view type is that same value.
            override fun getLayoutRes(viewType: Int): Int = viewType

            override fun getItemViewType(position: Int): Int {
                return when (getItem(position)) {
                    is ItineraryItem.HeaderItem -> ResourceIdTable.itemShareHeader
                    is ItineraryItem.PlanItem -> ResourceIdTable.itemSharePlan
                    is ItineraryItem.DateItem -> ResourceIdTable.itemShareDate
                    is ItineraryItem.FooterItem -> ResourceIdTable.itemShareFooter
                    else -> ResourceIdTable.itemShareEmpty
                }
            }

            // Binding variable ids: 49 = item, 40 = cached images, 63 = planning model
            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ItineraryItem) {
                // An item matching none of these branches gets no binding variables, and its empty
                // layout is left as inflated.
                when (item) {
                    is ItineraryItem.HeaderItem -> {
                        binding.setVariable(49, item)
                        binding.setVariable(40, imageCache)
                    }

                    is ItineraryItem.PlanItem -> {
                        binding.setVariable(49, item)
                        binding.setVariable(63, planningUiModel)
                        binding.setVariable(40, imageCache)
                    }

                    is ItineraryItem.DateItem -> {
                        binding.setVariable(49, item)
                    }

                    is ItineraryItem.FooterItem -> {
                        // Footer has no dynamic data to bind
                    }
                }
            }
        }

        // The data is set before the adapter is attached so that the measure pass below sees every
        // row.
        adapter.replaceAll(shareList)
        recyclerView.adapter = adapter

        // Measure the RecyclerView to wrap its content
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // The width is forced to imageWidth, while the height comes from the measure pass with no
        // parent limit.
        recyclerView.layout(0, 0, imageWidth, recyclerView.measuredHeight)

        return recyclerView
    }

    /**
     * Gathers every plan photo source, then each header's small background image and logo URL from
     * at most its first three geotag styles. Nulls are dropped and duplicates removed, so each URL
     * is fetched only once. All of this runs on the IO dispatcher.
     */
    private suspend fun downloadAllImages(
        context: Context,
        shareList: List<ItineraryItem>,
        maxImageSize: Int,
    ): Map<String, Bitmap> {
        return withContext(Dispatchers.IO) {
            val urls = shareList
                .filterIsInstance<ItineraryItem.PlanItem>()
                .flatMap { it.photos.orEmpty() }
                .mapNotNull { it.source }
                .plus(
                    shareList
                        .filterIsInstance<ItineraryItem.HeaderItem>()
                        .flatMap { header ->
                            header.geotagStyles.take(3).mapNotNull { it.backgroundSmallImage }
                        }
                )
                .plus(
                    shareList
                        .filterIsInstance<ItineraryItem.HeaderItem>()
                        .flatMap { header ->
                            header.geotagStyles.take(3).mapNotNull { it.logoImageUrl }
                        }
                )
                .distinct()

            urls.map { url ->
                async {
                    try {
                        // Both the width and the height limit get maxImageSize, so each image is
                        // bounded by a square.
                        url to downloadImage(context, url, maxImageSize, maxImageSize)
                    } catch (e: Exception) {
                        // A failed URL is logged and turned into null, so it only drops out of the
                        // map instead of failing the whole share. Bindings then find no bitmap for
                        // that key.
                        Timber.k(e)
                        null
                    }
                }
            }.awaitAll().filterNotNull().toMap()
        }
    }

    /**
     * Turns Glide's callback target into a suspend call. It resumes with the bitmap on success,
     * throws on load failure, and clears the request if the coroutine is cancelled.
     */
    private suspend fun downloadImage(
        context: Context,
        url: String,
        maxWidth: Int,
        maxHeight: Int,
    ): Bitmap {
        return suspendCancellableCoroutine { continuation ->
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Scale down bitmap to fit within max size limits
                    val scaledBitmap = if (resource.width > maxWidth || resource.height > maxHeight) {
                        // Taking the smaller ratio makes both sides fit while keeping the aspect
                        // ratio. For example, 2000x1000 with limits 720x720 gives scale 0.36 and a
                        // 720x360 bitmap.
                        val scale = minOf(
                            maxWidth.toFloat() / resource.width,
                            maxHeight.toFloat() / resource.height
                        )
                        val newWidth = (resource.width * scale).toInt()
                        val newHeight = (resource.height * scale).toInt()
                        // The original bitmap stays owned by Glide and is not recycled here
                        Bitmap.createScaledBitmap(resource, newWidth, newHeight, true)
                    } else {
                        // A bitmap already within both limits is returned unchanged.
                        resource
                    }
                    continuation.resume(scaledBitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // No-op
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // This exception is caught per URL in downloadAllImages and becomes a missing
                    // map entry.
                    continuation.resumeWithException(Exception("Failed to load image: $url"))
                }
            }

            // RGB_565 stores no alpha channel and uses two bytes per pixel. Because it is only a
            // preference, Glide may decode in another format.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .h(bc.j_2.d)
                .j(85)
                .into(target)

            // If the waiting coroutine is cancelled, the target is cleared so Glide drops the
            // request.
            continuation.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }
    }


    /**
     * A non-blank trip title is used as it is. Otherwise the non-blank geotag style names are
     * joined with commas, and an empty list gives an empty title. Past 24 characters the text is
     * cut and a suffix added: "Paris, Lyon, Nice, Marseille" has 28 characters and becomes "Paris,
     * Lyon, Nice, Marse... " plus the suffix text.
     */
    private fun buildTitle(tripTitle: String?, geotagStyles: List<GeotagStyle>): String {
        if (!tripTitle.isNullOrBlank()) return tripTitle
        val names = geotagStyles
            .mapNotNull { it.names?.text }
            .filter { it.isNotBlank() }
        if (names.isEmpty()) return ""
        val joined = names.joinToString(", ")
        return if (joined.length > 24) {
            "${joined.take(24)}... ${app.util.ResourceText.getString(R.string.titleMoreSuffix)}"
        } else {
            joined
        }
    }

    private fun launchShare(
        activity: AppCompatActivity,
        planningUiModel: PlanningUiModel,
        plans: List<PlanItem>,
        eventLogger: TripPlanEventLogger,
        maxImageSize: Int,
        selectedDay: Int,
    ) {
        // The work runs in the activity's lifecycle scope, which cancels it, downloads included,
        // once that lifecycle ends. The loading indicator is only shown for a BaseActivity and is
        // hidden in finally on every exit, including the early return after a capture failure.
        activity.lifecycleScope.safelyLaunch {
            (activity as? BaseActivity)?.setLoadingVisible(true)
            try {
                // Day 0 is the whole-trip value that showShareDialog passes for the first row.
                val isEntireTrip = selectedDay == 0
                if (isEntireTrip) {
                    eventLogger.logShareAllDays()
                } else {
                    eventLogger.logShareDay(selectedDay)
                }

                val filteredPlans = if (isEntireTrip) {
                    plans
                } else {
                    // Only plans whose dayValue equals the chosen day are kept.
                    plans.filter { it.dayValue == selectedDay }
                }

                val geotagStyles = planningUiModel.trip?.geotagStyles.orEmpty()
                val title = buildTitle(planningUiModel.trip?.tripTitle, geotagStyles)
                val dateRange = planningUiModel.trip?.dateRangeWithNextYearText ?: ""

                val shareList = ItineraryItem.fromPlans(
                    plans = filteredPlans,
                    geotagStyles = geotagStyles,
                    title = title,
                    dateRange = dateRange,
                )

                // A non-positive limit falls back to 1440. Whole-trip shares halve it, so with the
                // default each image is bounded by 720x720 instead of 1440x1440.
                val effectiveMaxImageSize = if (maxImageSize > 0) maxImageSize else 1440
                val imageCache = downloadAllImages(
                    activity,
                    shareList,
                    if (isEntireTrip) effectiveMaxImageSize / 2 else effectiveMaxImageSize,
                )

                val view = createPlanView(activity, planningUiModel, shareList, imageCache)

                // A capture error shows a message and ends the share without sending anything.
                // Content that is too large gets a day-specific or all-days text, and any other
                // capture error gets the generic failure text.
                val bitmap = try {
                    RecyclerViewCapture.captureRecyclerView(view)
                } catch (e: ViewCaptureException) {
                    Timber.k(e)
                    val errorResId = when (e) {
                        is ViewCaptureException.ContentTooLargeException -> {
                            if (isEntireTrip) R.string.shareImageTooLargeAllDays else R.string.shareImageTooLargeDay
                        }
                        else -> R.string.shareImageFailed
                    }
                    ToastHelper.showMessageDefault(
                        activity,
                        activity.getString(errorResId),
                    )
                    return@safelyLaunch
                }

                val shareDescResId = if (isEntireTrip) {
                    R.string.shareAllDaysMessage
                } else {
                    R.string.shareDayMessage
                }

                // The analytics parameter carries the selected day only for single-day shares.
                val faParam = if (isEntireTrip) {
                    null
                } else {
                    FaParam("day" to selectedDay)
                }

                // The captured bitmap is shared under the key trip_plan_share together with the
                // day or all-days message.
                SharerUtil.shareAsImage(
                    activity,
                    "trip_plan_share",
                    bitmap,
                    activity.getString(shareDescResId),
                    faParam,
                    compress = true,
                    85,
                )
            } catch (e: Exception) {
                // Errors outside the capture step land here, are logged, and show the generic
                // failure message. A failed image download does not reach this handler, because it
                // is already caught per URL.
                Timber.k(e)
                ToastHelper.showMessageDefault(
                    activity,
                    activity.getString(R.string.shareImageFailed),
                )
            } finally {
                (activity as? BaseActivity)?.setLoadingVisible(false)
            }
        }
    }

    fun showShareDialog(
        activity: AppCompatActivity,
        planningUiModel: PlanningUiModel,
        plans: List<PlanItem>,
        eventLogger: TripPlanEventLogger,
        maxImageSize: Int,
    ) {
        // Sorting makes the day rows ascending. For example, plans with days 3, 1, 3 give [1, 3],
        // and row 2 maps to days[1], which is 3. With no plans, only the all-days row is offered.
        val days = plans.map { it.dayValue }.distinct().sorted()
        val items = buildShareItems(planningUiModel, days)
        val dialog = ItemSelectDialog.FACTORY.newInstance(ArrayList(items))
        dialog.setOnIndexSelectedListener { index ->
            val day = if (index == 0) 0 else days[index - 1]
            // Every selection shares from the full plans list and leaves the filtering to
            // launchShare.
            launchShare(activity, planningUiModel, plans, eventLogger, maxImageSize, day)
        }
        // The dialog reports a position, which is mapped to the day value shown in that row.
        // Position 0 is the all-days entry, which buildShareItems always adds first, so it means
        // the whole trip.
        dialog.g5(activity.supportFragmentManager, "TripPlansShareDialog")
    }
}
