package com.telretec.triple.view.widget.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The ViewPager of the tabbed search and profile screens (search_tab, toolbar_pager); its callers use
 * only the ViewPager API.
 */
class LazyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
