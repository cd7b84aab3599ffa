/*
 * Shows up to three member photos as circular thumbnails, inflated from a layout that an XML
 * attribute can replace. Init reads the optional memberLayout attribute, inflates that layout, and
 * finds three image views by fixed ids, which the layout has to provide. setMembers stores the
 * total member count, hides all three images, then shows and loads one image for each of the first
 * three users.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telretec.triple.api.model.response.User
import app.di2.ResourceIdTable
import app.di2.StyleableIds2
import app.di2.ViewIds

class TripMemberListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The default layout; replaced only when the memberLayout attribute is present.
     */
    private var layoutRes = ResourceIdTable.trip_member_list_layout

    private val firstImage: ImageView
    private val secondImage: ImageView
    private val thirdImage: ImageView

    /**
     * The full list size, not capped at three, e.g. 5 users give 5 here but only three photos.
     */
    var memberCount: Int = 0
        private set

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it,
                StyleableIds2.TripMemberListView, 0, 0
            )
            layoutRes = ta.getResourceId(StyleableIds2.TripMemberListView_memberLayout, layoutRes)
            ta.recycle()
        }

        val root = inflate(context, layoutRes, this)

        firstImage = root.findViewById(ViewIds.firstMemberImage)
        secondImage = root.findViewById(ViewIds.secondMemberImage)
        thirdImage = root.findViewById(ViewIds.thirdMemberImage)
    }

    /**
     * Cropped to a circle by Glide and tied to this view's lifecycle.
     */
    private fun loadPhoto(imageView: ImageView, photo: String?) {
        Glide.with(this)
            .load(photo)
            .circleCrop()
            .into(imageView)
    }

    val hasMember: Boolean
        get() = memberCount > 0

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Dims the whole group to 30% opacity while disabled, on top of the normal enabled state.
        alpha = if (enabled) 1.0f else 0.3f
    }

    fun setMembers(users: List<User>) {

        memberCount = users.size

        // Reset first so a shorter list after a longer one leaves no stale photos showing.
        firstImage.visibility = View.GONE
        secondImage.visibility = View.GONE
        thirdImage.visibility = View.GONE

        if (memberCount > 0) {
            firstImage.visibility = View.VISIBLE
            loadPhoto(firstImage, users[0].photo)

            if (memberCount > 1) {
                secondImage.visibility = View.VISIBLE
                loadPhoto(secondImage, users[1].photo)
            }

            if (memberCount > 2) {
                thirdImage.visibility = View.VISIBLE
                loadPhoto(thirdImage, users[2].photo)
            }
        }
    }
}
