/*
 * Lets the user change their name and profile photo, saving only what changed. Intent extras
 * supply the current name and photo. A picked photo is kept in newPhoto, which survives recreation
 * through the saved-state bundle. The save button's enabled state is recomputed after each text
 * change and photo pick. Saving runs in lifecycleScope: it sends the changed fields through
 * userLogic, fetches the user again, publishes an update event and finishes, while ErrorHandler
 * logs failures, forwards them and hides the loading state.
 */
package com.telretec.triple.view

import app.extras.FinishClickListener as NavigationClickListener
import app.ext.getStringOrNull as stringExtra
import app.logging.Logger
import app.logic.UserLogic
import databinding.ActivityProfileEditBinding
import app.event3.MeEvent as ProfileUpdatedEvent
import inputfilter.InputLimitFilter as NameLengthFilter
import input.TextViewAdapter as SimpleTextWatcher
import app.mediapicker.ActivityMediaLauncher as PhotoPicker
import analytics.AnalyticsHost
import app.extension.setSelectionToEnd
import res.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telretec.triple.feature.localmedia.MediaSpec
import app.util.KeyboardUtils as ViewUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ProfileEditActivity : RegularActivity<ActivityProfileEditBinding>(), AnalyticsHost {

    companion object

    @Inject
    lateinit var userLogic: UserLogic

    private var currentName: String? = null

    private var currentPhoto: String? = null

    /**
     * Non-null only after a pick; it keeps the save button enabled even with an unchanged name and
     * makes save call updatePhoto.
     */
    private var newPhoto: String? = null

    private var maxNameLength = 0

    /**
     * Takes the first picked item's string form as the new photo, shows it at once and re-checks
     * whether saving is allowed.
     */
    private val photoPicker = PhotoPicker(this) { results ->
        newPhoto = results.first().toString()
        loadPhoto(newPhoto)
        updateSaveEnabled()
    }

    override val token: String get() {
        return getString(R.string.profile_edit_screen_name)
    }

    override val code: Int get() {
        return R.string.profile_edit_title
    }

    override fun createViewBinding(): ActivityProfileEditBinding {
        return ActivityProfileEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores a photo picked before recreation, written under the same "newPhoto" key in
        // onSaveInstanceState.
        savedInstanceState?.let {
            newPhoto = it.getString("newPhoto")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("newPhoto", newPhoto)
    }

    override fun readIntentExtras(intent: Intent) {
        currentName = intent.stringExtra("currentName")
        currentPhoto = intent.stringExtra("currentPhoto")
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(object : NavigationClickListener(this) {
            override fun onClick(view: View) {
                super.onClick(view)
                ViewUtils.hideKeyboard(this@ProfileEditActivity)
            }
        })

        // A freshly picked photo wins over the one passed in the intent.
        loadPhoto(newPhoto ?: currentPhoto)

        currentName?.let {
            with(binding.nameEditText) {
                setText(it)
                setSelectionToEnd()
                // The keyboard is opened only when a current name was passed in.
                ViewUtils.showKeyboard(this)
            }
        }

        with(binding.saveButton) {
            setText(R.string.profile_edit_save)
            updateSaveEnabled()
        }

        setUpNameLengthFilter()
    }

    override fun onViewReady() {
        with(binding) {
            photoImageView.setOnClickListener {
                photoPicker.launch(MediaSpec(maxMediaCount = 1, availableMediaCount = 1))
            }

            saveButton.setOnClickListener {
                val name = nameEditText.text.toString().trim()

                // A blank name shows an error and returns false here, so no coroutine or loading
                // state is started.
                if (validateName(name)) {
                    lifecycleScope.launch(ErrorHandler(this@ProfileEditActivity)) {
                        showLoading()

                        // 변경된 데이터만 업데이트
                        if (currentName != name) {
                            // Both sides are compared trimmed, so typing "Ann " over "Ann" sends
                            // no name update.
                            userLogic.updateName(name)
                        }

                        newPhoto?.let {
                            userLogic.updatePhoto(it)
                        }

                        // This user is fetched after both updates finish, so the published event
                        // carries the saved profile.
                        val me = userLogic.me(true)
                        setLoadingVisible(false) // 선 로딩 해제 후 이벤트 발행

                        userLogic.notifyProfileEvent(ProfileUpdatedEvent(me))

                        ViewUtils.hideKeyboard(this@ProfileEditActivity)
                        finish()
                    }
                }
            }

            nameEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSaveEnabled()
                }
            })
        }
    }

    private fun loadPhoto(path: String?) {
        Glide.with(this)
            .load(path)
            .placeholder(R.drawable.profile_photo_placeholder)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.photoImageView)
    }

    private fun showError(text: String) {
        binding.errorView.show(text)
    }

    private fun updateSaveEnabled() {
        with(binding) {
            // Example: no new photo, currentName "Ann", text "Ann " trims to "Ann", so disabled is
            // true and the button turns off; emptyName checks the untrimmed text, so "  " still
            // enables it and validateName rejects it on click.
            val disabled = newPhoto == null && currentName == nameEditText.text.toString().trim()
            val emptyName = nameEditText.text.isEmpty()
            saveButton.isEnabled = !disabled && !emptyName
        }
    }

    /**
     * Non-blank names map to true; otherwise the error is shown and let turns the Unit result into
     * false.
     */
    private fun validateName(name: String): Boolean {
        return name
            .takeIf { it.isNotBlank() }
            ?.let { true }
        ?: showError(getString(R.string.profile_name_blank_error)).let { false }
    }

    private fun setUpNameLengthFilter() {
        // The limit comes from resources and is also formatted into the error text shown by the
        // filter's callback.
        maxNameLength = resources.getInteger(R.integer.profile_name_max_length)
        // Assigning a new array replaces any filters already on the field.
        binding.nameEditText.filters = arrayOf(
            NameLengthFilter(maxNameLength) {
                showError(getString(R.string.profile_name_max_length_error, maxNameLength))
            }
        )
    }

    /**
     * Installed only on the save coroutine, so a failure there reaches this class instead of
     * crashing the app.
     */
    private class ErrorHandler(private val activity: ProfileEditActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(exception)
            activity.errorHandler.invoke(exception)

            // Hides loading after a failed save; finish is never reached, so the user stays on the
            // screen and can retry.
            activity.setLoadingVisible(false)
        }
    }
}
