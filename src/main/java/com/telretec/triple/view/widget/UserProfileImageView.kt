package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view layouts use for a user's profile photo. The bindings load the photo into it
 * (circle-cropped by the loader), so it adds nothing to the plain image view.
 */
class UserProfileImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
