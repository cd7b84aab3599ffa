/*
 * Shows a FenviVexDialogFragment for a subclass's place under that subclass's fragment tag. show()
 * first looks in the activity's support fragment manager for a fragment with that tag and returns
 * early if it is a visible DialogFragment. Otherwise it builds a new fragment for the subclass's
 * type and place, sets the PoiFilter as its callback and shows it under the same tag.
 */
package app.poi.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.map.filter.PoiFilter
import app.fenvivex.FenviVexDialogFragment
import app.fenvivex.PoiType
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

abstract class PoiDialogBase(
    private val activity: AppCompatActivity,
    private val handler: PoiFilter
) : PoiDialog {

    /**
     * Subclasses set tag and type as initialized properties, which get their values only after
     * this constructor has run, so code here must read them after construction, as show() does.
     */
    protected abstract val tag: String

    protected abstract val type: PoiType

    protected abstract val poi: GooglePoi

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    private fun findDialogFragment(): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    override fun show() {
        if (isDialogShown()) return

        FenviVexDialogFragment.newInstance(type, poi)
            .apply {
                setCallback(handler)
            }
            .show(fragmentManager, tag)
    }


    open fun isDialogShown(): Boolean {
        val dialog = findDialogFragment()
        return dialog is DialogFragment && dialog.isVisible
    }
}
