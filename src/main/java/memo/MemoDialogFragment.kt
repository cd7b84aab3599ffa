/*
 * Shows a memo text and its photo attachments in one scrolling list, with the text as an optional
 * header above the photos, and reports choices to a CompletionListener. newInstance writes the
 * memo and attachments into the arguments under the keys that readArguments reads back, and
 * onViewReady builds the list from those fields. A menu choice, a tap on the dimmed layout and a
 * tap on plain memo text all dismiss the dialog, and the menu choice and the text tap first call
 * the listener. Photo taps open a media viewer and are logged.
 */
package memo

import app.adapter.BaseBindingAdapter
import app.adapter.HeaderViewAdapter
import androidx.recyclerview.widget.ConcatAdapter
import app.logic.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.trip.model2.Attachment
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import app.binding2.MemoDialogBinding
import app.decoration.InsetDecoration
import app.dialog.BaseBindingDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.NoOpDialogListener
import app.dialog.SelectableItemDialog
import app.extension.SystemBarsMode
import app.extension.dpToPxInt
import app.extension.setVisible
import app.extras.ExtrasReader
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import app.spot.MediaUiModel
import app.text.ClickableLinkMethod
import res.LayoutIds
import res.StringIds
import app.analytics3.CodeProvider
import app.model.SelectableItem
import app.binding.setBottomMargin
import app.binding.setTopMargin

class MemoDialogFragment : BaseBindingDialogFragment<MemoDialogBinding>(),
    BaseDialogFragment.DialogCallbacksListener,
    PhotoAttachmentAdapter.PhotoHandler,
    DialogCallback {

    companion object {

        /**
         * A null attachments list is left out of the bundle, so readArguments gets null for it.
         */
        fun newInstance(memo: String?, attachments: List<Attachment>?): MemoDialogFragment {
            return MemoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("memo", memo)
                    attachments?.let { putParcelableArrayList("attachments", ArrayList(it)) }
                }
            }
        }
    }

    interface CompletionListener {
        fun onFirstAction()
        fun onSecondAction()
    }

    /**
     * Filled in onAttach; onItemClicked uses it for logging.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    private var memo: String? = null
    private var attachments: List<Attachment>? = null

    override val navigationBarMode: SystemBarsMode = SystemBarsMode.DEFAULT

    /**
     * Lazy, so it is first built when onViewReady or a photo callback touches it; this fragment is
     * its photo handler.
     */
    private val adapter: BaseBindingAdapter<Attachment> by lazy { PhotoAttachmentAdapter(LayoutIds.item_memo_attachment, this) }

    /**
     * Set through setListener. While it is null, menu choices and text taps only dismiss.
     */
    private var listener : CompletionListener? = null

    private fun applyWindowInsets() {
        // Insets are applied by hand only on API 35 and up. The status bar height becomes the
        // content's top margin, the navigation bar height becomes the root's bottom margin, and
        // the insets are returned unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->

                val topHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val bottomHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                binding.contentLayout.setTopMargin(topHeight.toFloat())
                requireView().setBottomMargin(bottomHeight.toFloat())

                windowInsets
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as MemoListener).inject(this)
    }

    override fun setUpViewListeners() {
        binding.buttonMenu.setOnSingleClickListener {
            // The two entries map by position: position 0 calls onSecondAction and position 1
            // calls onFirstAction. Either choice then dismisses this dialog.
            val dialog = SelectableItemDialog.newInstance(
                getString(StringIds.memo_menu_title),
                listOf(
                    SelectableItem(title = getString(StringIds.memo_menu_first)),
                    SelectableItem(title = getString(StringIds.memo_menu_second)),
                )
            )
            dialog.showDialogOnce(parentFragmentManager, "SelectableItemDialogFragment")
            dialog.setCallbackListener(object : NoOpDialogListener() {
                override fun onItemClick(item: SelectableItem, position: Int) {
                    when (position) {
                        0 -> listener?.onSecondAction()
                        1 -> listener?.onFirstAction()
                        else -> {}
                    }

                    dismissSafely()
                }
            })
        }

        // Tapping the dimmed layout closes the dialog.
        binding.dimmedLayout.setOnSingleClickListener { dismissSafely() }
    }

    override fun onViewReady() {
        applyWindowInsets()

        binding.textView.setText(memo)
        // Linkify runs after setText because it marks links in the text already set; the custom
        // movement method handles both link taps and taps on plain text.
        binding.textView.movementMethod = LinkTouchHandler()
        androidx.core.text.util.LinkifyCompat.addLinks(binding.textView, android.text.util.Linkify.ALL)

        // The attachment adapter is wrapped so that a header can be put in front of it at index 0.
        val headerAdapter = ConcatAdapter(adapter)

        if (!memo.isNullOrEmpty()) {
            // The memo text view becomes the list header only when there is memo text, so it
            // scrolls together with the photos.
            headerAdapter.addAdapter(0, HeaderViewAdapter(binding.textView))
            binding.textView.setVisible(true)
        }

        binding.recyclerView.setAdapter(headerAdapter)
        // Every list item, the header included, gets a 10 dp top inset.
        binding.recyclerView.addItemDecoration(InsetDecoration(0, 10.dpToPxInt(), 0, 0))

        attachments?.let {
            adapter.addAll(it)

            // With at least one photo the content takes the full height; with none it keeps its
            // layout height.
            if (it.isNotEmpty()){
                binding.contentLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun readArguments(bundle: Bundle?) {
        // These keys must match the ones written in newInstance.
        memo = ExtrasReader.getStringOrNull(bundle, "memo")
        attachments = ExtrasReader.getParcelableArrayListOrNull<Attachment>(bundle, "attachments")
    }

    override fun createBinding(parent: ViewGroup?): MemoDialogBinding {
        return MemoDialogBinding.inflate(layoutInflater)
    }

    fun setListener(onCompletedListener: CompletionListener?) {
        this.listener = onCompletedListener
    }

    override fun onItemClicked(item: Attachment) {

        // 이미지 보기 네비
        val list = adapter.items.mapNotNull { it.getSource() }.map { MediaUiModel(it) }
        navigator.openMediaViewer(list, adapter.indexOf(item), false, "MemoDialogFragment")
        (activity as? CodeProvider)?.let { analytics.logResourceEvent(it.code, StringIds.event_memo_photo_click) }
    }

    override fun onItemRemoved(item: Attachment) { }

    inner class LinkTouchHandler : ClickableLinkMethod(){
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // Link taps are handled by the superclass. A touch it does not consume that ends with
            // ACTION_UP counts as a tap on plain text, which calls onSecondAction and dismisses.
            val result = super.onTouchEvent(widget, buffer, event)
            if (!result && event.action == MotionEvent.ACTION_UP){

                // 첫번째 버튼 동작
                listener?.onSecondAction()
                dismissSafely()
            }

            return result
        }
    }
}
