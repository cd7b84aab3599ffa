/*
 * Shows a row of tappable distance labels in which one point at a time is highlighted in bold and
 * raised above its neighbours. setRangeList rebuilds the row and gives the first and last points
 * their own end backgrounds. Each point is wired to clear the previous highlight, highlight itself
 * and report its value. selectedIndex links these clicks: it holds the child index of the
 * highlighted point.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.setClickListener
import app.feature.image.Position
import app.util.DistanceUtils
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import app.di2.ViewIds

class RangeSeekBar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var line: LinearLayout
    private var selectedIndex = 0

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(ResourceIdTable.view_range, this)
        line = view.findViewById(ViewIds.rangeLine)
    }

    private fun updateRangePoint(rangePoint: View, selected: Boolean) {
        rangePoint.isSelected = selected
        with(rangePoint.findViewById<TextView>(ViewIds.titleText)) {
            val txt = text.toString()
            if (selected) {
                // 텍스트 전체에 볼드 스팬 적용
                text = SpannableStringBuilder().apply {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val start = length
                    append(txt)
                    setSpan(boldSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    SpannedString(it)
                }
                // A higher translationZ on the selected point makes it draw above its neighbours.
                rangePoint.translationZ = 2f
            } else {
                // Assigning the plain string drops the bold span.
                text = txt
                rangePoint.translationZ = 1f
            }
        }
    }

    fun createRangePoint(range: Int, position: Position): View {
        val view = LayoutInflater.from(context).inflate(ResourceIdTable.view_range_point, line, false)
        view.findViewById<TextView>(ViewIds.titleText).text =
            DistanceUtils.formatDistance(range.toFloat())?.replace("([.]0km)$".toRegex(), "km")
        when (position) {
            Position.FIRST -> view.setBackgroundResource(DrawableResources.rangeFirstBackground)
            Position.LAST -> view.setBackgroundResource(DrawableResources.rangeLastBackground)
            Position.MIDDLE -> view.setBackgroundResource(DrawableResources.rangeMiddleBackground)
        }
        // The point is inflated without attaching and then added here, so callers do not add it
        // themselves.
        line.addView(view)
        return view
    }

    fun setRangeList(rangeList: ArrayList<Int>, selectedRange: Int?, onRangeSelected: (Int?) -> Unit) {
        line.removeAllViews()

        rangeList.forEachIndexed { index, range ->
            val position = when (index) {
                // A one-element list gets FIRST, because index 0 is matched before the last-index
                // case.
                0 -> Position.FIRST
                rangeList.size - 1 -> Position.LAST
                else -> Position.MIDDLE
            }
            val view = createRangePoint(range, position)
            view.setClickListener { v ->
                line.getChildAt(selectedIndex)?.let {
                    updateRangePoint(it, false)
                }
                updateRangePoint(v, true)
                // indexOf returns the first occurrence, so with duplicate range values
                // selectedIndex points to the first of them.
                selectedIndex = rangeList.indexOf(range)
                onRangeSelected.invoke(range)
            }

            // A null selectedRange matches no point. This initial highlight does not call
            // onRangeSelected.
            if (selectedRange == range) {
                updateRangePoint(view, true)
                selectedIndex = rangeList.indexOf(range)
            }
        }
    }
}
