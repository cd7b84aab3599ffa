/*
 * Lets the user pick one FlightSearch from a list and hands it to an OnFlightSelectedListener. The
 * list arrives serialized inside a FlightSearchList argument that readArguments reads.
 * onBindComplete then builds a title that highlights the count, a RecyclerView of FlightSearchItem
 * wrappers with dividers, and the OK button handler. Tapping a row clears the previous row's
 * selection flag, sets its own and enables OK, and OK reports the chosen flight and dismisses.
 * Dependencies are injected in onAttach through the generated Hilt component.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.binding2.RecyclerButtonBinding
import app.decoration.DividerDecoration
import app.di2.ColorResources
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import com.telretec.triple.R.string as StringResources
import app.di2.ViewIds
import app.extension.getDrawable
import app.extras.ExtrasReader
import app.util.TextHighlighter
import app.dialog.DialogCallback
import com.telretec.triple.api.model.response.FlightSearch
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView
import androidx.core.content.ContextCompat
import app.view.setOnSingleClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager

class SelectFlightScheduleFragment : BaseBindingDialogFragment<RecyclerButtonBinding>(),
    DialogCallback {
    companion object {
        /**
         * The list is wrapped in FlightSearchList so it can be stored as a single Serializable.
         */
        fun newInstance(flightSearches: List<FlightSearch>): SelectFlightScheduleFragment =
            SelectFlightScheduleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "selectFlightScheduleStr",
                        FlightSearchList(
                            flightSearches
                        )
                    )
                }
            }
    }

    /**
     * The view is looked up on first access and then cached.
     */
    private val recyclerView by lazy {
        rootView.findViewById<ScrollToCenterWhenClickRecyclerView>(ViewIds.recyclerView)
    }

    /**
     * readArguments sets this and onBindComplete reads it, so the arguments must be read before
     * binding completes.
     */
    lateinit var flightSearchList: FlightSearchList
    /**
     * Holds the row currently marked selected; it stays null until the first tap, which keeps OK
     * from reporting anything.
     */
    private var selectedItem: FlightSearchItem? = null
    private var listener: OnFlightSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SelectFlightScheduleComponent).inject(this)
    }

    override fun onBindComplete() {
        // The same count string fills the title's format argument and is passed again to
        // TextHighlighter with the highlight colour; for example, three flights give "3" in both
        // places.
        val title = flightSearchList.getFlightSearches().size.toString()
        binding.titleView.text = TextHighlighter.highlightText(
            getString(StringResources.view_bind_select_scheduled, title),
            title, ContextCompat.getColor(appContext, ColorResources.highlight), true
        )

        // The !! throws if the divider drawable cannot be loaded.
        val dividerDrawable = appContext.getDrawable(
            DrawableResources.divider
        )!!

        val dividerDecoration = DividerDecoration(dividerDrawable)
        recyclerView.addItemDecoration(dividerDecoration)
        val okBtn = binding.button
        // Each FlightSearch is wrapped in a FlightSearchItem, which carries the isSelected flag
        // toggled in the row click handler.
        val flightSearchItems = flightSearchList.getFlightSearches().map { FlightSearchItem(it) }
        val adapter = object : BaseBindingAdapter<FlightSearchItem>() {

            override fun getLayoutRes(viewType: Int): Int = ResourceIdTable.resourceIdUpperD6


            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FlightSearchItem) {
                binding.setVariable(101, item)

                // Only one schedule stays selected; choosing one enables the OK button
                binding.root.setOnSingleClickListener {
                    // The previous item is cleared before the new one is set, so tapping the same
                    // row again leaves it selected.
                    selectedItem?.isSelected?.set(false)
                    item.isSelected.set(true)
                    selectedItem = item
                    okBtn.isEnabled = true
                }

            }
        }.apply {
            addAll(flightSearchItems)
        }

        recyclerView.adapter = adapter

        okBtn.setOnSingleClickListener {
            // With nothing selected the click does nothing and the dialog stays open.
            selectedItem?.let {
                listener?.onFlightSelected(it.flightSearch)
                dismissSafely()
            }
        }
    }

    override fun readArguments(arg: Bundle?) {
        flightSearchList = ExtrasReader.getRequiredSerializable(arg, "selectFlightScheduleStr")

    }

    override fun createBinding(parent: ViewGroup?) =
        RecyclerButtonBinding.inflate(layoutInflater)

    /**
     * listener is a plain field, so each instance needs its own; if none is set, OK still
     * dismisses without reporting anything.
     */
    fun setListener(listener: OnFlightSelectedListener?) {
        this.listener = listener
    }

    interface OnFlightSelectedListener {
        fun onFlightSelected(flightSearch: FlightSearch)
    }
}
