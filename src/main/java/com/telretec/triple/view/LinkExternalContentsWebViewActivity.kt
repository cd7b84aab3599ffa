/*
 * Shows an external web page for a link id, with a horizontal pager of POI cards below it. During
 * pre-view setup it configures the WebView, builds the pager adapter, fetches the link contents,
 * wires the buttons and subscribes to scrap events. The adapter must exist before the fetch result
 * and the scrap events arrive, because both reach it only through a nullable reference. The
 * fetched response supplies the page URL, the header texts and the POIs. The URL is kept in `url`
 * so the web client reports load errors only for that page. Pause, resume and destroy are passed
 * on to the WebView.
 */
package com.telretec.triple.view

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import analytics.AnalyticsHost
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import api.FenvoRiaService
import app.binding2.PagerWebViewBinding
import com.telretec.triple.api.model.response.POI
import app.dialog.NoOpDialogListener
import app.dialog.SelectableItemDialog
import app.extension2.safelyLaunch
import app.extras.WebViewSettings
import app.ext.getString
import app.filter.DocumentItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.listener.PoiListener
import app.logic.ReferralLogic
import app.logic.ScrapLogic
import app.logic.SystemLogic
import app.pager.PageWidthPagerAdapter
import referral.ReferralEvent
import res.R
import app.model.SelectableItem
import app.dialog.SelectableItemBuilder
import app.view.setOnSingleClickListener
import app.util.LinkOpener
import app.webview.NavigatingWebViewClient

class LinkExternalContentsWebViewActivity : LinkExternalContentsWebViewActivityBase<PagerWebViewBinding>(), PoiListener, AnalyticsHost {

    override val code: Int
        get() = R.string.SCREEN_CODE

    /**
     * Built from linkId, so it is only usable after readIntentExtras has set linkId;
     * reportLoadError receives it as the referrer.
     */
    override val token: String
        get() = getString(R.string.REFERRER_FORMAT, linkId)

    @Inject
    lateinit var cardRestClient: FenvoRiaService

    @Inject
    lateinit var scrapLogic: ScrapLogic

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var systemLogic: SystemLogic

    /**
     * Main page URL from the fetched response; it stays null until loadData's request returns, and
     * error callbacks compare failing URLs against it.
     */
    private var url: String? = null
    /**
     * Created in setUpRecyclerView; loadData fills it and the scrap collector updates its items in
     * place.
     */
    private var adapter: PageWidthPagerAdapter<DocumentItem>? = null

    lateinit var linkId: String

    /**
     * Every later fetch, token and share depends on this value.
     */
    override fun readIntentExtras(intent: Intent) {
        linkId = intent.getString("linkId")
    }

    /**
     * setUpRecyclerView runs before loadData so adapter is non-null when results arrive; otherwise
     * `adapter?.setItems` would drop the POIs without any error.
     */
    override fun onPreViewSetup() {
        setUpWebView()
        setUpRecyclerView()
        loadData()
        setUpButtons()
        setUpScrapEventBus()
    }

    override fun createViewBinding(): PagerWebViewBinding {
        return PagerWebViewBinding.inflate(layoutInflater)
    }

    /**
     * Acts as a toggle: a POI that is already scrapped is removed, otherwise it is scrapped. The
     * check and the change run together in a coroutine tied to the activity lifecycle.
     */
    override fun onPoiAdd(poi: POI) {

        lifecycleScope.safelyLaunch {
            val scrapped = scrapLogic.containsScrap(poi.id)
            if (scrapped) {
                scrapLogic.removeReviewable(this@LinkExternalContentsWebViewActivity, poi)
            } else {
                scrapLogic.scrapReview(this@LinkExternalContentsWebViewActivity, poi)
            }

        }


    }

    /**
     * Removal is handled by the toggle in onPoiAdd, so this callback does nothing.
     */
    override fun onPoiRemove(poi: POI) {}

    override fun onPoiClick(poi: POI) {
        navigator.openPoi(poi)
    }

    /**
     * The fetch runs in lifecycleScope with errorHandler and is wrapped by subscribeWithLoading.
     * setUpWebViewClient must come after the url assignment because it reads url with `!!`.
     */
    private fun loadData() {
        lifecycleScope.launch(errorHandler) {

            val result = cardRestClient.getLinkExternalContents(linkId)
            url = result.url
            binding.titleView.text = result.externalContent.label
            binding.subtitleView.text = result.externalContent.sublabel
            setUpWebViewClient()
            binding.webView.loadUrl(result.url)

            // Capacity equals the POI count, so filling it never resizes the list.
            val items = ArrayList<DocumentItem>(result.pois.size)

            // With no POIs the pager is hidden and no items are set, while the web page keeps
            // loading.
            if (result.pois.isEmpty()) {
                binding.viewPager.visibility = View.GONE
                return@launch
            }

            // Each card gets its POI, two null fields and its current scrap state, so the card
            // opens showing whether it is already scrapped.
            for (document in result.pois) {
                items.add(
                    DocumentItem(
                        document,
                        null,
                        null,
                        scrapLogic.containsScrap(document.id),
                    ),
                )
            }
            adapter?.setItems(items)
        }.subscribeWithLoading()
    }

    private fun setUpRecyclerView() {
        // The second width is the screen width minus pagerPeekWidth; for example, a 1080 px screen
        // with a 60 px peek gives 1020 px.
        val firstPageWidth = resources.displayMetrics.widthPixels
        val secondPageWidth =
            firstPageWidth - resources.getDimensionPixelSize(R.dimen.pagerPeekWidth)

        adapter =
            object : PageWidthPagerAdapter<DocumentItem>(firstPageWidth, secondPageWidth, 0) {
                // Every position uses the same card layout.
                override fun getItemViewType(position: Int): Int {
                    return R.layout.item_link_external_content
                }

                override fun bindItem(binding: ViewDataBinding, item: DocumentItem) {
                    // data binding variable ids: the item and its listener
                    binding.setVariable(101, item)
                    binding.setVariable(31, this@LinkExternalContentsWebViewActivity)
                }
            }
        binding.viewPager.adapter = adapter
    }

    private fun setUpButtons() {
        binding.closeButton.setOnSingleClickListener { onCloseClicked() }
        binding.shareButton.setOnSingleClickListener { onShareClicked() }
    }

    private fun onCloseClicked() {
        finish()
    }

    /**
     * The options are added in this order, and onItemClick dispatches on that position: 0 opens in
     * the browser, 1 shares.
     */
    private fun onShareClicked() {
        val selectableItems = ArrayList<SelectableItem>(2)
        selectableItems.add(
            SelectableItemBuilder
                .builder()
                .title(getString(R.string.OPEN_IN_BROWSER))
                .build(),
        )

        selectableItems.add(
            SelectableItemBuilder
                .builder()
                .title(getString(R.string.SHARE))
                .build(),
        )

        val dialog = SelectableItemDialog.newInstance(null, selectableItems)

        dialog.show(supportFragmentManager, "SelectableItemDialogFragment")
        dialog.setCallbackListener(object : NoOpDialogListener() {
            override fun onItemClick(item: SelectableItem, position: Int) {
                // Reads the WebView's current URL rather than the initial `url`, so the page the
                // user has navigated to is the one opened or shared.
                val url = binding.webView.url

                when (position) {
                    0 -> navigator.openUriString(url)
                    1 -> {
                        // A null page title or URL is sent as an empty string.
                        referralLogic.shareLink(
                            this@LinkExternalContentsWebViewActivity,
                            "external_contents",
                            linkId,
                            binding.webView.title ?: "",
                            url = url ?: "",
                            event = ReferralEvent(action = R.string.SHARE_ACTION),
                        )
                    }
                }
            }
        })
    }

    /**
     * Collects for as long as lifecycleScope lives. Each event updates the first card whose POI id
     * equals the event's objectId and then stops searching. Events for POIs that are not in the
     * pager change nothing.
     */
    private fun setUpScrapEventBus() {
        lifecycleScope.launch {
            scrapLogic.scrapEvents.collect {
                this@LinkExternalContentsWebViewActivity.adapter?.let { adapter ->
                    for (index in 0 until adapter.count) {
                        val item = adapter.getItem(index) as DocumentItem
                        if (it.objectId == item.poi.id) {
                            item.setScraped(it.isAdd)
                            break
                        }
                    }
                }
            }
        }
    }

    private fun setUpWebView() {
        // Shared WebView configuration is applied first; the settings below then set specific
        // values for this screen.
        WebViewSettings.configure(binding.webView)
        WebViewSettings.initialize()

        binding.webView.settings.javaScriptEnabled = true // 자바스크립트 허용
        binding.webView.settings.setSupportZoom(true) // 안드로이드에서 지원하는 zoom 사용 여부
        binding.webView.settings.builtInZoomControls = true // 안드로이드 내장 확대,축소 기능 사용 여부
        binding.webView.settings.displayZoomControls = false // 안드로이드에서 지원하는 확대,축소 버튼 노출 여부
        binding.webView.settings.useWideViewPort = true // html viewport 를 따를지에 대한 여부
        binding.webView.settings.loadWithOverviewMode = true // html 의 width 에 맞춰서 로드
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webChromeClient = WebChromeClient()
    }

    private fun setUpWebViewClient() {
        // Receives the initial url and navigator. The overrides below show the loading indicator
        // when a page starts and hide it when the page finishes.
        binding.webView.webViewClient = object : NavigatingWebViewClient(
            this,
            url!!,
            navigator,
        ) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoadingVisible(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setLoadingVisible(true)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // Only failures of the main page URL are reported. Errors for subresources or for
                // pages reached later have a different URL and are skipped.
                if (this@LinkExternalContentsWebViewActivity.url == failingUrl) {
                    reportLoadError(
                        errorCode,
                        this@LinkExternalContentsWebViewActivity.url,
                        token
                    )
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // Same filter for HTTP errors, comparing against the request URL string; the
                // response's HTTP status code is reported as the error code.
                if (this@LinkExternalContentsWebViewActivity.url == request.url.toString()) {
                    reportLoadError(errorResponse.statusCode, this@LinkExternalContentsWebViewActivity.url, token)
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and resume are passed on so the WebView is suspended and restarted together with
        // the activity.
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * All load errors go to systemLogic with the error or status code, the URL and the referrer
     * token.
     */
    private fun reportLoadError(errorCode: Int, url: String?, referrer: String) {
        systemLogic.collectMalformedUrl(errorCode, url, referrer)
    }
}
