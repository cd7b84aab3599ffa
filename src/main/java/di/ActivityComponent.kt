package di

import com.telretec.triple.view.SearchPoiActivity

/**
 * Injects the members of the screens that take their component (SearchPoiActivity.inject).
 */
interface ActivityComponent {
    fun inject(activity: SearchPoiActivity)
}
