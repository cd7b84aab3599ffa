/*
 * Shows a dialog that collects a line of text and, in TEXT_IMAGE mode, up to 20 photo attachments,
 * then passes both to the OK callback. The companion factories store the arguments in a Bundle.
 * readArguments copies them into fields, and onBindComplete pushes those fields into the binding,
 * so readArguments has to run before onBindComplete touches the lateinit title and hint. The text
 * watcher, the length filter, photo picks and removals each switch the complete button on or off.
 * submit checks emptiness and length before invoking the callback and dismissing. The photo list
 * lives only in the lazily created adapter, which the picker, the viewer, removal and submit all
 * share.
 */
package memo

import android.net.Uri
import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics3.CodeProvider
import analytics2.AnalyticsEventSender
import app.binding2.ListLayoutBinding
import app.dialog.BaseBindingDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.DialogCallback
import app.extension.SystemBarsMode
import app.extension.dpToPxInt
import app.extension.hideKeyboard
import app.extension.scrollCursorAboveView
import app.extension.setSelectionClamped
import app.extension.setVisible
import app.extension.showToast
import app.extension2.toArrayList
import app.extras.ExtrasReader
import app.logic.AnalyticsTracker
import javax.inject.Inject
import app.spot.MediaUiModel
import app.trip.model2.Attachment
import app.util.showKeyboardWhenWindowFocused
import app.view.setOnSingleClickListener
import com.telretec.triple.feature.localmedia.MediaSpec
import app.mediapicker.FragmentMediaLauncher
import res.R

/**
 * Implements PhotoHandler so that each attachment row routes its clicks and removals back to this
 * dialog.
 */
class InputTextDialog :
    BaseBindingDialogFragment<ListLayoutBinding>(),
    BaseDialogFragment.DialogCallbacksListener,
    PhotoAttachmentAdapter.PhotoHandler,
    DialogCallback {

    enum class InputType {
        TEXT, TEXT_IMAGE
    }

    private val toolbarStyle = SystemBarsMode.DEFAULT

    lateinit var title: String
    lateinit var hint: String
    var description: String? = null
        private set
    /**
     * Default of 2000 also applies when the argument is missing; both the input filter and submit
     * read it.
     */
    var maxLength = 2000
        private set
    private var inputType = InputType.TEXT
    /**
     * Read only once, by initAttachments, to seed the adapter; later additions and removals exist
     * only in photoAdapter.
     */
    private var attachments: ArrayList<Attachment>? = null
    private var onOkCallback: ((String, List<Attachment>) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    // photo
    private val photoAdapter by lazy { createPhotoAdapter() }
    /**
     * Lazy because analytics is injected in onAttach; the tracker is first built on a photo-button
     * click, well after injection.
     */
    private val tracker by lazy { createTracker() }
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Result handler appends the picked URIs, scrolls both the strip and the page to the end, and
     * enables the button because the attachments changed.
     */
    private val mediaLauncher = FragmentMediaLauncher(this) { uris ->
        addPhotoUris(uris)
        binding.recyclerView.smoothScrollToPosition(photoAdapter.itemCount)
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        setCompleteButtonEnabled(true)
    }

    /**
     * Passes the divider when there are no photos and the recycler view otherwise, as the view the
     * cursor is kept above.
     */
    private fun updateScrollState() {
        val isEmpty = photoAdapter.items.isEmpty()
        binding.searchInput.scrollCursorAboveView(
            binding.scrollView,
            if (isEmpty) binding.divider else binding.recyclerView
        )
    }

    override val navigationBarMode: SystemBarsMode
        get() = toolbarStyle

    fun setOnOkCallback(okCallback: (String, List<Attachment>) -> Unit){
        onOkCallback = okCallback
    }

    override fun createBinding(parent: ViewGroup?): ListLayoutBinding {
        return ListLayoutBinding.inflate(layoutInflater)
    }

    override fun onPrepareView() {
        binding.primaryButton.setOnSingleClickListener { onCancelClicked(it) }
        binding.searchInput.setOnEditorActionListener(::onEditorAction)

        // 텍스트 변경 시 버튼 활성화 조건
        binding.searchInput.addTextChangedListener(object : TextWatcher{
            // Enables the button only when the text differs from the initial description. For
            // example, with description "abc", typing "abcd" enables it and deleting back to "abc"
            // disables it. For edits that reach the text, this runs after the length filter, so
            // its result overrides the filter's.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val enable = description != binding.searchInput.text.toString()
                setCompleteButtonEnabled(enable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // attachment
        binding.clearButton.setOnSingleClickListener { onPhotoButtonClicked(it) }

        binding.secondaryButton.setOnSingleClickListener { onCompleteClicked(it) }
    }

    override fun onBindComplete() {
        // Runs before the filter and the initial text are set, so the insets handling is in place
        // when the keyboard is shown.
        setupSoftInputMode()

        // Text Length 제한
        binding.searchInput.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(maxLength) {
            // keep is the text as it would be if the edit were applied unfiltered; for example,
            // dest "ab" with "c" inserted at 2 gives "abc". super returns null when the edit fits
            // and otherwise returns a cut-down source. With maxLength 5, pasting "xyz" into "abcd"
            // returns "x", and any non-null result shows the toast.
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val keep = dest.subSequence(0, dstart).toString() +
                        source.subSequence(start, end) +
                        dest.subSequence(dend, dest.length)

                // 입력 중인 값이 있을 때만 버튼 활성화
                setCompleteButtonEnabled(!keep.isBlank())
                return super.filter(source, start, end, dest, dstart, dend)?.also {
                    showToast(getString(R.string.toast_max_length_exceeded, maxLength))
                }
            }
        })
        // Starts disabled; the description set below then runs through the filter and the watcher,
        // which decide the state again.
        setCompleteButtonEnabled(false)

        // 바인딩 변수 id (89: title, 37: hint)
        binding.setVariable(89, title)
        binding.setVariable(37, hint)
        binding.searchInput.showKeyboardWhenWindowFocused()
        // 초기 설명("description")
        description?.let {
            binding.searchInput.setText(it)
            // The filter may have cut the description down to maxLength, so the cursor position is
            // capped at the same limit.
            binding.searchInput.setSelectionClamped(it.length.coerceAtMost(maxLength))
        }
        // Only TEXT_IMAGE shows the photo button and attaches the adapter to the recycler view.
        if(inputType == InputType.TEXT_IMAGE){
            binding.clearButton.setVisibility(View.VISIBLE)
            initAttachments()
        }
    }

    /**
     * Missing optional arguments fall back to no description, 2000 characters, TEXT mode and null
     * attachments.
     */
    override fun readArguments(bundle: Bundle?) {
        title = ExtrasReader.getRequiredString(bundle, ARG_TITLE)
        hint = ExtrasReader.getRequiredString(bundle, ARG_HINT)
        description = ExtrasReader.getStringOrNull(bundle, ARG_DESCRIPTION)
        maxLength = ExtrasReader.getIntOrDefault(bundle, ARG_MAX_LENGTH, 2000)
        inputType = ExtrasReader.getSerializableOrDefault(bundle, ARG_TYPE, InputType.TEXT)
        attachments = ExtrasReader.getParcelableArrayListOrNull(bundle, ARG_ATTACHMENTS)
    }

    private fun createPhotoAdapter(): PhotoAttachmentAdapter {
        return PhotoAttachmentAdapter(R.layout.item_memo_attachment, this)
    }

    private fun createTracker(): AnalyticsEventSender {
        // Uses the code of the hosting activity when it implements CodeProvider, otherwise the
        // default string resource id.
        val code = (activity as? CodeProvider)?.code ?: R.string.analytics_default_code
        return AnalyticsEventSender(analytics, code)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as MemoComponent).inject(this)
    }

    override fun onItemClicked(item: Attachment) {
        // Builds the viewer list only from attachments whose source is non-null, and opens it at
        // the clicked item's adapter index.
        activity.hideKeyboard()
        val items = ArrayList<MediaUiModel>(photoAdapter.itemCount)
        photoAdapter.items.forEach { it.getSource()?.let(::MediaUiModel)?.let(items::add) }
        navigator.openMediaViewer(items, photoAdapter.indexOf(item), false, "InputTextDialog")
    }

    override fun onItemRemoved(item: Attachment) {
        photoAdapter.remove(item)
        updateAttachmentVisibility(photoAdapter.items)
        // Enables the button even if this leaves no text and no photos; submit rechecks that case.
        setCompleteButtonEnabled(true)
    }

    /**
     * On API 35 and above the window is not resized for the keyboard; the insets listener pads the
     * container instead. Older versions rely on ADJUST_RESIZE.
     */
    private fun setupSoftInputMode(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // 키보드 인셋에 따라 패딩 얹기
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val extra = 20.dpToPxInt() // 키보드와 Field 간의 반응형 간격

                // The top padding follows the status bar height, so the content stays below it.
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                // Bottom padding is the ime value when non-zero, else the navigation bar value, plus
                // the gap; e.g. 0 and 600px at 2x density gives 640px.
                val bottom = if (ime > 0) ime else navigationBar

                binding.container.setPadding(
                    binding.container.paddingLeft,
                    top,
                    binding.container.paddingRight,
                    bottom + extra
                )

                // Recomputed after the padding changes so the cursor is kept above the strip or
                // divider within the new visible space.
                updateScrollState()
                insets
            }

        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun initAttachments() {
        // The adapter is attached before it is seeded, so the argument attachments appear at once.
        binding.recyclerView.setAdapter(photoAdapter)
        addAttachments(attachments)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) { submit() }
        // Returning false lets the TextView still run its default handling of the action after
        // submit.
        return false
    }

    private fun onCompleteClicked(v: View) = submit()

    private fun onCancelClicked(v: View?) {
        dismissSafely()
        onCancel?.invoke()
    }

    private fun onPhotoButtonClicked(v: View?) {
        val max = 20
        // For example, with 3 photos attached, the picker may add 17 more. The trailing lambda
        // shows the 20-photo limit toast.
        val remaining = max - photoAdapter.items.size
        mediaLauncher.launch(
            MediaSpec(
                maxMediaCount = max,
                availableMediaCount = remaining,
            )
        ) { showToast(getString(R.string.toast_photo_max_count, max)) }
        tracker.send(R.string.event_click_photo_picker)
    }

    private fun addPhotoUris(uris: List<Uri>) {
        // Each URI becomes an Attachment with only its third field set. Existing items stay first,
        // so 2 attached plus 3 picked gives 5.
        val updated = photoAdapter.items + uris.map { Attachment(null, null, it.toString()) }
        photoAdapter.replaceAll(updated)
        updateAttachmentVisibility(updated)
    }

    private fun addAttachments(attachments: List<Attachment>?) {
        photoAdapter.addAll(attachments)
        // A null list counts as empty, so the strip is hidden.
        updateAttachmentVisibility(attachments ?: emptyList())
    }

    private fun updateAttachmentVisibility(images: List<Attachment>) {
        binding.recyclerView.setVisible(images.isNotEmpty())
        // Rescrolls because the view the cursor must stay above switches between the divider and
        // the strip.
        updateScrollState()
    }

    private fun setCompleteButtonEnabled(isEnable: Boolean){
        binding.secondaryButton.setEnabled(isEnable)
    }

    private fun submit() {
        val newText = binding.searchInput.text.toString()
        // In TEXT_IMAGE mode blank text is accepted when at least one photo is attached; for
        // example, "  " with 1 photo passes.
        if(inputType == InputType.TEXT_IMAGE && newText.isBlank() && photoAdapter.items.isEmpty()) {
            showToast(R.string.toast_input_empty)
            return
        }

        if(inputType == InputType.TEXT && newText.isBlank()){
            showToast(R.string.toast_input_empty)
            return
        }

        // 최대 길이 초과
        if (newText.length > maxLength) {
            showToast(getString(R.string.toast_max_length_exceeded, maxLength))
            return
        }

        onOkCallback?.invoke(newText, photoAdapter.items)
        // Dismisses only after the callback has received the text and the current adapter items.
        dismissSafely()
    }

    companion object Factory{
        private const val ARG_TITLE = "title"
        private const val ARG_HINT = "hint"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_MAX_LENGTH = "maxLength"
        private const val ARG_TYPE = "type"
        private const val ARG_ATTACHMENTS = "attachments"

        /**
         * Kept private so callers choose a mode only through the two public factories.
         */
        private fun createInstance(title: String, hint: String, description: String?, maxLength: Int, type: InputType = InputType.TEXT, attachments: List<Attachment>? = null): InputTextDialog{
            return InputTextDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_HINT, hint)
                    putString(ARG_DESCRIPTION, description)
                    putInt(ARG_MAX_LENGTH, maxLength)
                    putSerializable(ARG_TYPE, type)
                    // The key is left out when attachments is null, so readArguments reads it back
                    // as null.
                    attachments?.let { putParcelableArrayList(ARG_ATTACHMENTS, it.toArrayList()) }
                }
            }
        }

        fun newTextInstance(title: String, hint: String, description: String?, maxLength: Int): InputTextDialog{
            return createInstance(title, hint, description, maxLength, InputType.TEXT)
        }

        fun newTextImageInstance(title: String, hint: String, description: String?, maxLength: Int, attachments: List<Attachment>?): InputTextDialog{
            return createInstance(title, hint, description, maxLength, InputType.TEXT_IMAGE, attachments)
        }
    }
}
