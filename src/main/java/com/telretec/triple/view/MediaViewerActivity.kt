/*
 * Hosts a media viewer. It reads string and boolean extras from the launching intent, derives a
 * referrer and a grid flag once injection completes, and then places either a deep-link viewer
 * fragment or a regular one into the content frame, passing those values as arguments. The media
 * list comes from an "images" JSON extra parsed with Gson when that extra is present, and
 * otherwise from a parcelable "medias" extra. Both onInjected and onPreViewSetup read the fields
 * that readIntentExtras fills, so the extras must be read first.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import analytics.AnalyticsHost
import com.google.gson.Gson
import com.telretec.triple.api.model.response.Image
import app.binding2.FrameBindingRoot
import app.extension2.orZero
import app.extras.ExtrasReader
import app.helper.ResourcePaths
import io.FragmentTransactionHelper
import javax.inject.Inject
import app.media.viewer.DeepLinkMediaViewerFragment
import app.media.viewer.MediaViewerFragment
import app.spot.MediaUiModel
import app.di2.ActivityModule
import app.di2.ResourceIds2

class MediaViewerActivity : MediaViewerActivityBase<FrameBindingRoot>(), NamedScreen, AnalyticsHost {

    companion object

    @Inject
    lateinit var gson: Gson

    override val code: Int
        get() = ResourceIds2.mediaViewerCode

    /**
     * Starts from a cached value and is replaced by the screen name whenever trackScreen is
     * called.
     */
    override var token: String? = ViewConstants.getCachedValue()

    private var index: String? = null
    private var referrer: String? = null
    private var gridStyle: Boolean = false
    private var imagesJson: String? = null

    // for deeplink
    private var regionId: String? = null
    private var resourceType: String? = null
    private var resourceId: String? = null
    private var image: String? = null
    private var total: String? = null

    private var byDeepLink: Boolean = false

    /**
     * Only the value "grid" has an effect, where it forces grid style in onInjected.
     */
    private var type: String = "default"

    /**
     * Null when index is missing or not an integer; for example, "abc" gives null, and that forces
     * grid style.
     */
    private val parsedIndex: Int?
        get() = index?.toIntOrNull()

    private val medias: ArrayList<MediaUiModel>
        get() {
            // Re-evaluated on every read; the JSON extra takes priority over the parcelable list.
            imagesJson?.let {
                val images = gson.fromJson<List<Image>>(it, ImageListTypeToken().type)!!
                return MediaUiModel.fromImages(images)
            }
            // Falls back to an empty list when neither extra is present.
            return intent.getParcelableArrayListExtra<MediaUiModel>("medias")
                ?: arrayListOf()
        }

    override fun readIntentExtras(intent: Intent) {
        index = ExtrasReader.getStringExtraOrNull(intent, "index")
        referrer = ExtrasReader.getStringExtraOrNull(intent, "referrer")
        gridStyle = ExtrasReader.getBooleanExtraOrDefault(intent, "gridStyle", false)
        imagesJson = ExtrasReader.getStringExtraOrNull(intent, "images")
        type = ExtrasReader.getStringExtraOrDefault(intent, "type", type)
        regionId = ExtrasReader.getStringExtraOrNull(intent, "regionId")
        resourceType = ExtrasReader.getStringExtraOrNull(intent, "resourceType")
        resourceId = ExtrasReader.getStringExtraOrNull(intent, "resourceId")
        image = ExtrasReader.getStringExtraOrNull(intent, "image")
        total = ExtrasReader.getStringExtraOrNull(intent, "total")
        // A "by_deep_link" extra selects deep-link mode whatever its value. Without it, all four
        // of regionId, resourceType, resourceId and total must be present, because && binds
        // tighter than ||.
        byDeepLink = ExtrasReader.getStringExtraOrNull(intent, "by_deep_link") != null || regionId != null && resourceType != null && resourceId != null && total != null
    }

    override fun shouldSetMinScreen(): Boolean = false

    override fun onPreViewSetup() {
        val fragment: Fragment = if (byDeepLink) DeepLinkMediaViewerFragment() else MediaViewerFragment()

        // Every field goes into the bundle, null ones included, so both fragment types receive the
        // same keys.
        FragmentTransactionHelper.forManager(supportFragmentManager, fragment)
            .withAnimations(ActivityModule.enterAnim, ActivityModule.exitAnim)
            .withArguments(bundleOf(
                "resource_type" to resourceType,
                "resource_id" to resourceId,
                "medias" to medias,
                "index" to parsedIndex,
                "gridStyle" to gridStyle,
                "referrer" to referrer,
                "image" to image,
                "total" to total
            ))
            .intoContent()
            .commitSafely()
    }

    override fun trackScreen(screenName: String?) {
        token = screenName
    }

    override fun onInjected() {
        super.onInjected()

        // Copied into locals so the null checks below smart-cast them to String.
        val rsType = resourceType
        val rsId = resourceId

        // Only the type and the id are required; regionId is passed through even when null.
        if (referrer == null && rsType != null && rsId != null) {
            // referrer가 없으면 resourceType, resourceId로 생성
            referrer = ResourcePaths.buildResourcePathFromString(
                regionId, rsType, rsId
            )
        }
        // With index "3" and the default type, an existing false stays false. Index "-1" gives -1
        // < 0, and a missing or non-numeric index gives null; either case switches to grid.
        gridStyle = gridStyle || parsedIndex == null || parsedIndex.orZero() < 0 || type == "grid"
    }

    override fun createViewBinding(): FrameBindingRoot =
        FrameBindingRoot.inflate(layoutInflater)

}
