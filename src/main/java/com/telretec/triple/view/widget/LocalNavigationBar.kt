package com.telretec.triple.view.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lnb2.LnbTab
import app.lnb2.LnbViewModel
import app.lnb2.ScrollHelper
import app.lnb2.TabAdapter
import lnb.LnbListener

/**
 * The tab bar of RegularActivity screens: one item per tab of the LnbViewModel, each an equal share
 * of the window width; a tap is passed to the LnbListener.
 */
class LocalNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), ScrollHelper {

    private var listener: LnbListener? = null

    fun setup(viewModel: LnbViewModel, lifecycleOwner: LifecycleOwner, listener: LnbListener, activity: Activity) {
        this.listener = listener
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val tabAdapter = TabAdapter(activity, this)
        adapter = tabAdapter
        viewModel.tabs.observe(lifecycleOwner) { tabs ->
            tabAdapter.clear()
            tabAdapter.addAll(tabs)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (adapter as? TabAdapter)?.updateItemWidth()
    }

    override fun onTabClick(tab: LnbTab) {
        listener?.onLnbTabClick(tab)
    }
}
