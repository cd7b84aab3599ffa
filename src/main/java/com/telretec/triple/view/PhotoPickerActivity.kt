/*
 * Sets up the photo picker screen's injected services and its toolbar: it inflates
 * ToolbarListBinding3 and makes the navigation button close the screen, while the rest of the
 * screen's behavior lives in PhotoPickerBaseActivity.
 */
package com.telretec.triple.view

import app.binding2.ToolbarListBinding3
import app.extras.FinishClickListener
import app.logic.GeotagLogic
import app.logic.LocationLogic
import com.telretec.triple.R
import javax.inject.Inject
import permission.PermitLauncher

/**
 * Photo picker screen. PhotoPickerMembersInjector sets its injected fields.
 */
class PhotoPickerActivity : PhotoPickerBaseActivity<ToolbarListBinding3>() {

    /**
     * These lateinit fields must be set by the injector before use, or reading them throws.
     */
    @Inject
    lateinit var geotagLogic: GeotagLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun createViewBinding(): ToolbarListBinding3 {
        return ToolbarListBinding3.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
    }
}
