/*
 * Moves one shared ExoPlayer between the video rows of a RecyclerView, binding it to whichever
 * holder the injected PlaybackController picks. Scroll, child attach and detach, adapter changes
 * and the scroll state of an enclosing RecyclerView all call scheduleUpdate, which debounces
 * through a main-thread Handler into updateTarget; updateTarget then swaps holders with
 * releaseCurrentPlayer and bindPlayer. bindPlayer restores saved positions per URL, applies the
 * user's pause and volume choices, and can preload neighbouring items, sending streaming formats
 * to DefaultPreloadManager and other files to ProgressiveDownloader, each tracked in small bounded
 * maps. Listeners are registered only once the RecyclerView is attached to a window, and the stop
 * and destroy events of the LifecycleOwner found there unbind the player and then tear everything
 * down.
 */
package app.media3

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import com.telretec.triple.media.PreloadLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import app.logging.Logger
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource

/**
 * Observes the lifecycle of the view-tree owner found at attach time: onStart picks a target
 * again, onStop unbinds the player, and onDestroy releases all resources.
 */
class VideoAutoPlayAssistant(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val targetPlayerChooser: PlaybackController,
    private val cache: Cache,
    /**
     * 播放器配置。
     */
    private val config: PlaybackConfig
) : DefaultLifecycleObserver {

    // 预加载任务的协程作用域，生命周期跟随 RecyclerView 对应的宿主 Lifecycle。
    private var preloadScope: CoroutineScope? = null

    // 标记当前组件是否已经释放，避免释放后的异步逻辑继续访问资源。
    private var released = false

    // 记录用户是否主动暂停，用于决定进入新视频时是否自动播放。
    private var pausedByUser = false

    // 记录当前正在使用播放器的 ViewHolder。
    private var currentHolder: PlaybackViewHolder? = null

    // 记录 RecyclerView 当前绑定的 LifecycleOwner，自动暂停与恢复都基于它驱动。
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the first visible position from the previous onScrolled call. It is null until the
     * first scroll event, so that event only records a baseline and leaves scrollDirection
     * unchanged.
     */
    private var lastFirstVisible: Int? = null

    // 是否允许自动选择并播放目标视频。
    private var autoPlayEnabled = true

    // 以 URL 为键保存播放进度，便于跨 holder 复用时恢复播放位置。
    private val playbackPositions: MutableMap<String, Long> = mutableMapOf()

    // 首次 child detach 时触发一次刷新的开关。
    private var resumeAllowed = true

    // 记录当前滚动方向，1 表示向下，-1 表示向上。
    private var scrollDirection = 0

    // 视频播放器音频开关。
    private var volume = if (config.muteWhenStart) {
        // Set to 0f when config mutes at start and 1f otherwise. muteVolume and unmuteVolume
        // change it later, and bindPlayer applies it each time a new media item is set.
        0f
    } else {
        1f
    }

    // 复用的全局可见区域矩形，避免频繁分配对象。
    private val visibleRect = Rect()

    /**
     * A single player instance is shared by every holder. It is built on first access with the
     * repeat mode and listener that createPlayer sets.
     */
    private val exoPlayer: ExoPlayer by lazy {
        createPlayer(context = context)
    }

    // 基于注入缓存构建的数据源工厂。
    private val cacheDataSourceFactory by lazy {
        // Reads from the injected cache and falls back to DefaultDataSource upstream;
        // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache-related error. Playback
        // (when enableCache is on) and progressive downloads both use this one factory, so
        // downloaded bytes land in the same cache the player reads.
        CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setCache(cache)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    // 基于缓存数据源工厂构建的预加载管理器。
    private val preloadManager by lazy {
        // The status control returns PRELOAD_STATUS_SOURCE_PREPARED for every rank, so each added
        // item is preloaded up to a prepared source whatever its rank. The media source factory is
        // chosen by the same rule the player uses.
        DefaultPreloadManager.Builder(
            context,
            TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> { DefaultPreloadManager.PreloadStatus.PRELOAD_STATUS_SOURCE_PREPARED },
        ).setMediaSourceFactory(createDataSourceFactory()).build()
    }

    // 主线程消息队列。
    private val handler = Handler(Looper.getMainLooper())

    // 滚动停止后真正触发播放目标更新的延迟任务。
    private val debounceRunnable = Runnable {
        // Runs on the main looper. Because scheduleUpdate removes any pending copy first, only the
        // last request in a burst reaches updateTarget.
        updateTarget()
    }

    // 保持最近使用的下载器，确保在需要时可以取消它们。
    private val downloaders = LinkedHashMap<String, ProgressiveDownloader>()

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Once the player is READY, the bound holder's rootView is forced visible; every
                // state, READY or not, is still forwarded to the config callback below.
                Player.STATE_READY -> {
                    // rootView stays visible while the player renders into it.
                    currentHolder?.rootView?.visibility = View.VISIBLE
                }
            }

            config.onPlaybackStateChanged.invoke(playbackState)
        }

        // Errors are only logged. The player stays bound, and no retry or holder switch happens
        // here.
        override fun onPlayerError(error: PlaybackException) {
            Logger.error(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            config.onIsPlayingChanged.invoke(isPlaying)
        }
    }

    // 监听 child attach/detach，必要时释放当前播放器或触发一轮播放目标刷新。
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // If the holder that owns the player attaches again, it is unbound and its position is
            // saved; this path schedules no refresh.
            val holder = recyclerView.getChildViewHolder(view) as? PlaybackViewHolder
            holder?.let {
                if (holder == currentHolder) {
                    releaseCurrentPlayer()
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // When the owning holder detaches, its position is saved and the player is removed
            // from its PlayerView.
            val holder = recyclerView.getChildViewHolder(view) as? PlaybackViewHolder
            if (holder != null && holder == currentHolder) {
                releaseCurrentPlayer()
            }
            // resumeAllowed is cleared here and never set again in this class, so only the first
            // detach seen schedules a 100 ms refresh; later detaches rely on the scroll and
            // adapter paths.
            if (resumeAllowed) {
                scheduleUpdate(100)
                resumeAllowed = false
            }
        }
    }

    // 监听 RecyclerView 的滚动事件：停止时刷新播放目标，滚动时记录方向。
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Refreshes only when scrolling settles and the list itself is at least 90% visible in
            // both width and height; otherwise the current binding is left as it is.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isViewVisibleEnough(recyclerView, 0.90f)) {
                scheduleUpdate()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With a layout manager that is not linear, the method returns early, so scroll
            // direction is never tracked.
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            lastFirstVisible?.let { last ->
                scrollDirection = when {
                    first > last -> 1
                    first < last -> -1
                    else -> scrollDirection
                }
            }
            lastFirstVisible = first
        }
    }

    // 触发一次延迟的播放目标刷新。
    fun scheduleUpdate(debounceTime: Long = 0) {
        // Removing the pending runnable first makes repeated calls coalesce. Even with the default
        // delay of 0, the update runs on a later pass of the main loop, not synchronously.
        handler.removeCallbacks(debounceRunnable)
        handler.postDelayed(debounceRunnable, debounceTime)
    }

    // 关闭自动播放并停止当前播放器。
    fun disableAutoPlay() {
        // With the flag cleared, updateTarget returns early, so no scroll, adapter or lifecycle
        // event rebinds the player until enableAutoPlay is called.
        autoPlayEnabled = false
        releaseCurrentPlayer()
    }

    // 恢复自动播放并立即重新计算目标视频。
    fun enableAutoPlay() {
        autoPlayEnabled = true
        // Runs synchronously, unlike the debounced scheduleUpdate path.
        updateTarget()
    }

    // 用户主动暂停当前播放视频。
    fun pausePlayback() {
        // The flag is set only if the player was actually playing; a call on a paused player, or
        // with no holder bound, leaves pausedByUser unchanged.
        getCurrentPlayer()?.let {
            if (it.isPlaying) {
                it.pause()
                pausedByUser = true
            }
        }
    }

    // 用户主动恢复当前播放视频。
    fun resumePlayback() {
        // Clearing the flag lets the next bindPlayer call play(); if no player is bound, nothing
        // changes, including the flag.
        getCurrentPlayer()?.let {
            if (!it.isPlaying) {
                it.play()
                pausedByUser = false
            }
        }
    }

    // 当前视频静音。
    fun muteVolume() {
        // The stored value survives holder switches because bindPlayer applies it again for every
        // new media item.
        volume = 0f
        getCurrentPlayer()?.volume = this.volume
    }

    // 当前视频恢复有音。
    fun unmuteVolume() {
        volume = 1f
        getCurrentPlayer()?.volume = this.volume
    }

    // 创建当前滚动区域复用的播放器实例。
    private fun createPlayer(context: Context): ExoPlayer {
        // 使用上下文内的数据源与缓存策略构建播放器。
        val player = ExoPlayer.Builder(context, createDataSourceFactory()).build()
        player.repeatMode = config.repeatMode
        player.addListener(playerListener)
        return player
    }

    /**
     * Each call builds a new factory. With enableCache off, it uses
     * DefaultMediaSourceFactory(context) and reads nothing from the injected cache; both the
     * player and preloadManager go through here.
     */
    private fun createDataSourceFactory(): DefaultMediaSourceFactory {
        val mediaSourceFactory = (
                if (config.enableCache) {
                    DefaultMediaSourceFactory(cacheDataSourceFactory)
                } else {
                    DefaultMediaSourceFactory(context)
                }
                )
        return mediaSourceFactory
    }

    // 预加载排序值，当前对所有 URL 都相同。
    private fun getPreloadRank(videoUrl: String): Int {
        // The value is passed as the rank to preloadManager.add. Because the status control
        // ignores the rank, this constant does not change what gets preloaded.
        return 1
    }

    // 释放播放器与后台任务，避免滚动容器销毁后继续占用资源。
    private fun release() {
        // Makes release idempotent, so a second onDestroy does nothing.
        if (released) {
            return
        }
        released = true
        // 取消已排队的刷新回调。
        handler.removeCallbacksAndMessages(null)
        // 先移除播放器事件监听，避免释放流程中继续回调。
        exoPlayer.removeListener(playerListener)
        // 释放播放器实例占用的硬件与线程资源。
        exoPlayer.release()
        // 释放缓存与预加载管理器内部资源。
        preloadManager.release()

        // 取消正在运行的预下载任务以释放资源。
        synchronized(downloaders) {
            // Cancels each tracked downloader while holding the same lock that storeDownloader
            // takes from its IO coroutine.
            downloaders.values.forEach { it.cancel() }
            downloaders.clear()
        }

        preloadedItems.clear()
        recyclerView.removeOnScrollListener(scrollListener)
        // 移除 child attach/detach 监听
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener)
        // 释放对 RecyclerView Adapter 数据改变的感知 观察者
        recyclerView.adapter?.unregisterAdapterDataObserver(adapterObserver)

        // 移除父级滚动监听与生命周期观察者。
        findParentRecyclerView(recyclerView)?.removeOnScrollListener(parentScrollListener)
        // After the observer is removed, no further lifecycle callbacks reach this object.
        lifecycleOwner?.lifecycle?.removeObserver(this)

        // With the scope cleared, later downloadProgressive calls launch nothing because of the
        // safe call.
        preloadScope = null
        Logger.info("VideoAutoPlayAssistant destroyed: ${System.identityHashCode(recyclerView)}")
    }

    // 使用渐进式下载器预下载 MP4 或其他渐进式文件。
    private fun downloadProgressive(url: String, mediaItem: MediaItem) {
        // Runs on the IO dispatcher inside the lifecycle scope. If preloadScope is null (not yet
        // attached, or released), nothing is downloaded. Any exception from the download is logged
        // as a warning and not rethrown.
        preloadScope?.launch(Dispatchers.IO) {
            try {
                // 创建下载器实例。
                val downloader = ProgressiveDownloader(mediaItem, cacheDataSourceFactory)
                // 保存下载引用以便后续需要时取消任务。
                storeDownloader(url, downloader)
                // 执行下载并输出进度。
                downloader.download { contentLength, bytesDownloaded, percentDownloaded ->
                    logDownloadProgress(
                        contentLength,
                        bytesDownloaded,
                        percentDownloaded
                    )
                }
                Logger.info("VideoAutoPlayAssistant : Download Cache prepared for $url")
            } catch (ex: Exception) {
                Logger.warn("Download error: ${ex.message}")
            }
        }
    }

    private fun getCurrentPlayer(): Player? {
        // Reads the player through the holder's PlayerView, so it is null when no holder is bound
        // or after releaseCurrentPlayer has cleared it.
        return currentHolder?.playerView?.player
    }

    // 判断指定视图是否达到目标可见比例。
    private fun isViewVisibleEnough(view: View, threshold: Float): Boolean {
        // A view that is not attached to a window counts as not visible.
        if (!view.isAttachedToWindow) {
            Logger.info("NewVideoAutoPlayAssistant : ${System.identityHashCode(recyclerView)} View is not attached to window.")
            return false
        }

        visibleRect.setEmpty()
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.getGlobalVisibleRect(visibleRect)) {
            Logger.info("NewVideoAutoPlayAssistant : ${System.identityHashCode(recyclerView)} View is not visible at all.")
            return false
        }

        // Clamping keeps both ratios at or below 1.
        val visibleWidth = visibleRect.width().coerceAtMost(view.width)
        val visibleHeight = visibleRect.height().coerceAtMost(view.height)

        // A zero width or height gives a ratio of 0, so a collapsed view never passes. For
        // example, a 1080x1920 view showing 1080x1700 gives widthRatio 1.0 and heightRatio about
        // 0.885.
        val widthRatio = if (view.width > 0) visibleWidth.toFloat() / view.width else 0f
        val heightRatio = if (view.height > 0) visibleHeight.toFloat() / view.height else 0f

        Logger.info("NewVideoAutoPlayAssistant : ${System.identityHashCode(recyclerView)} widthRatio: $widthRatio, heightRatio: $heightRatio")

        // The smaller ratio decides: in the example above, 0.885 is below a 0.90 threshold, so the
        // result is false.
        return minOf(widthRatio, heightRatio) >= threshold
    }

    // 选择满足条件的视频 holder，并在目标变化时切换播放器。
    private fun updateTarget() {
        if (!autoPlayEnabled) {
            return
        }
        // The chooser receives the current holder and may return that holder, a different one, or
        // null; a null result unbinds the player and binds nothing.
        val newHolder = targetPlayerChooser.getPlaybackHolder(currentHolder, recyclerView)
        // Any change, including to null, unbinds the old holder first so its position is saved
        // before currentHolder moves.
        if (currentHolder != newHolder) {
            releaseCurrentPlayer()
            currentHolder = newHolder
            bindPlayer()
        } else if (newHolder != null && getCurrentPlayer() != null &&
            getCurrentPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString() != newHolder.url
        ) {
            // Same holder, but the player's current URI text differs from holder.url, for example
            // after the adapter rebound that holder to another item; the new item is then set on
            // the same holder.
            bindPlayer()
        }
    }

    // 将当前 holder 绑定到 NewVideoAutoPlayAssistant 并启用播放。
    private fun bindPlayer() {
        // Returns without binding if the holder, its url or its PlayerView is missing.
        val holder = currentHolder ?: return
        val url = holder.url ?: return
        val playerView = holder.playerView ?: return

        // 将当前播放器渲染到选中的 PlayerView。
        playerView.player = exoPlayer

        val mediaItem = MediaItemFactory.buildMediaItem(url)
        val playerMediaItemUri = exoPlayer.currentMediaItem?.localConfiguration?.uri
        val oldUrl = playerMediaItemUri?.toString()

        // 当目标未变化时，仅在空闲或结束状态下重新准备。
        if (playerMediaItemUri != null && oldUrl == url) {
            // Same URL: it prepares again only from IDLE (for example after stop in
            // releaseCurrentPlayer) or ENDED, and leaves the position and the pause flag as they
            // are.
            if (exoPlayer.playbackState == Player.STATE_IDLE || exoPlayer.playbackState == Player.STATE_ENDED) {
                exoPlayer.prepare()
            }
        } else {
            // 始终使用最新媒体项更新 ExoPlayer，以避免播放过时片段。
            exoPlayer.setMediaItem(mediaItem)
            // Volume is applied only when a new item is set; muteVolume and unmuteVolume cover
            // changes in between.
            exoPlayer.volume = volume

            if (config.enablePlaybackPositionCache) {
                // 从暂存区恢复此 URL 上次的观看位置。
                playbackPositions[url]?.let {
                    // The seek happens before prepare, so playback of the item starts at the saved
                    // offset in milliseconds.
                    exoPlayer.seekTo(it)
                }
            }

            // 准备播放新的媒体项。
            exoPlayer.prepare()

            // A new item clears the user's pause, so switching to another video always starts
            // playing.
            pausedByUser = false
        }

        // 根据用户之前的操作恢复播放器的播放或暂停状态。
        if (pausedByUser) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }

        // 预加载相邻媒体以减少后续切换的延迟。
        if (config.enablePreloadAdjacentItems) {
            // Preloading runs after play() has been requested for the current item.
            preloadAdjacent(holder)
        }
    }

    // 基于当前滚动方向预加载相邻 holder 的视频。
    private fun preloadAdjacent(viewHolder: PlaybackViewHolder) {
        // 获取 viewHolder 在适配器中的位置。
        var position = recyclerView.getChildAdapterPosition(viewHolder.rootView)
        // A negative result (RecyclerView.NO_POSITION) means the view has no adapter position, so
        // no neighbours are looked up.
        if (position < 0) {
            return
        }

        // Neighbours are found only among holders the RecyclerView currently has for position - 1
        // and position + 1; absent holders, or holders that are not PlaybackViewHolder, are
        // skipped.
        val previousHolder =
            recyclerView.findViewHolderForAdapterPosition(position - 1) as? PlaybackViewHolder
        // A scrollDirection of 0, before any scroll, takes the downward branch. Both neighbours
        // are preloaded in either branch; only the call order changes.
        var nextHolder =
            recyclerView.findViewHolderForAdapterPosition(position + 1) as? PlaybackViewHolder
        // 判断当前滚动方向（>=0 向下，<0 向上），并按顺序预加载。
        if (scrollDirection >= 0) {
            // 向下滚动：优先预加载下一个视频，再预加载上一个。
            nextHolder?.url?.let { preloadUrl(it) }
            previousHolder?.url?.let {
                preloadUrl(it)
            }
        } else {
            // 向上滚动：优先预加载上一个视频，再预加载下一个。
            previousHolder?.url?.let { preloadUrl(it) }
            nextHolder?.url?.let {
                preloadUrl(it)
            }
        }
    }

    /**
     * 预加载未来滚动 URL 以减少切换延迟。
     *
     * 此方法检查 URL 是否已经缓存，以避免重新下载重复项，
     * 并使用适当的预下载策略。
     */
    private fun preloadUrl(url: String) {
        // URLs that are already cached are skipped, so neither the preload manager nor a
        // downloader is used for them.
        if (MediaItemFactory.isCached(cache, url)) {
            // URL 已经有缓存资产，无需再次下载。
            Logger.info("NewVideoAutoPlayAssistant : Cache already exists for $url")
            return
        }

        val mediaItem = MediaItemFactory.buildMediaItem(url)
        // The three listed MIME types (HLS, SmoothStreaming and DASH) go to the preload manager;
        // any other result goes to progressive download.
        when (MediaItemFactory.getMimeType(url)) {
            "application/x-mpegURL", "application/vnd.ms-sstr+xml", "application/dash+xml" -> {
                // 对于流媒体内容，使用预加载管理器处理预先缓存的播放清单/段。
                preloadStreaming(url, mediaItem)
            }

            else -> {
                // 对于渐进式文件，仍然使用自定义下载流程。
                downloadProgressive(url, mediaItem)
            }
        }
    }

    /**
     * 使用预加载管理器预加载流媒体源。
     */
    private fun preloadStreaming(url: String, mediaItem: MediaItem) {
        try {
            // The item is added on the calling thread. If add throws, the item is not recorded in
            // preloadedItems.
            preloadManager.add(mediaItem, getPreloadRank(url))
            // 记住最近预加载的项以便后续清理，使用 LinkedHashMap 风格淘汰最旧的。
            storePreloaded(url, mediaItem)
            Logger.info("NewVideoAutoPlayAssistant : Preload Cache prepared for $url")
        } catch (ex: Exception) {
            Logger.warn("Streaming preload error: ${ex.message}")
        }
    }

    // 防止重复预加载，LinkedHashMap 可以跟踪加载的顺序，同时保证 url 在内存中唯一。
    private val preloadedItems = LinkedHashMap<String, MediaItem>()

    /**
     * Keeps at most 3 entries in insertion order. Putting an existing url again replaces its value
     * but keeps its original slot in the LinkedHashMap.
     */
    private fun storePreloaded(url: String, mediaItem: MediaItem) {
        // 更新最近使用的顺序，最多保留 3 个，删除最旧的条目。
        preloadedItems[url] = mediaItem
        // For example, adding A, B, C and then D removes A from both the manager and the map.
        if (preloadedItems.size > 3) {
            val eldest = preloadedItems.entries.first()
            preloadManager.remove(eldest.value)
            preloadedItems.remove(eldest.key)
        }
    }


    // 监听父 RecyclerView 的滚动状态变化。
    private val parentScrollListener = object : RecyclerView.OnScrollListener() {
        // 用于跟踪滚动停止
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            // When the outer list settles, the inner list is refreshed if it is at least 90%
            // visible; otherwise the player is unbound and its position saved.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isViewVisibleEnough(
                        recyclerView,
                        0.90f
                    )
                ) {
                    scheduleUpdate()
                } else {
                    releaseCurrentPlayer()
                }
            }
        }
    }

    // 每当 RecyclerView 数据有效地改变时，将触发回调。
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {

        // Every kind of adapter change schedules a refresh 300 ms later. Because scheduleUpdate
        // removes the pending runnable, a burst of changes leads to one updateTarget.
        override fun onChanged() {
            scheduleUpdate(300)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scheduleUpdate(300)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scheduleUpdate(300)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scheduleUpdate(300)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scheduleUpdate(300)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            scheduleUpdate(300)
        }
    }

    // 开始观察 RecyclerView 的适配器更新。
    private fun registerAdapterObserver() {
        // Registers only with the adapter set at this moment; if the adapter is null, nothing is
        // registered.
        recyclerView.adapter?.registerAdapterDataObserver(adapterObserver)
    }

    // 暂存当前播放位置，并停止、解绑当前 holder 的播放器。
    private fun releaseCurrentPlayer() {
        // The position is saved before stop. If no player is attached, it defaults to 0L and
        // overwrites any earlier saved value for that url.
        currentHolder?.url?.let { url ->
            val currentPosition = currentHolder?.playerView?.player?.currentPosition ?: 0L
            if (config.enablePlaybackPositionCache) {
                playbackPositions[url] = currentPosition
            }
        }
        // Makes sure rootView is visible when the player is unbound.
        currentHolder?.rootView?.visibility = View.VISIBLE
        // The player is stopped and detached from the PlayerView, but exoPlayer itself stays alive
        // so the next bind can reuse it.
        currentHolder?.playerView?.player?.stop()
        currentHolder?.playerView?.player = null
        // With currentHolder cleared, the next updateTarget treats any chosen holder, even the
        // same one, as a change and binds it.
        currentHolder = null
    }

    // 首次绑定 RecyclerView 时注册所有观察者。
    private fun registerListeners() {
        // Registers the child attach, scroll and adapter listeners; release removes all three.
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
        recyclerView.addOnScrollListener(scrollListener)
        registerAdapterObserver()
    }

    // 定位父级 RecyclerView
    private fun findParentRecyclerView(child: RecyclerView): RecyclerView? {
        // Walks up from the immediate parent and stops at the first RecyclerView ancestor, or when
        // a parent is not a View, such as the view root.
        var view: View? = child
        var parent = view?.parent
        while (parent is View) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    // 注册父级 RecyclerView 滚动监听器。
    private fun attachParentScrollListener() {
        // If there is no enclosing RecyclerView, no outer scroll listener is registered.
        findParentRecyclerView(recyclerView)?.addOnScrollListener(parentScrollListener)
    }

    private fun storeDownloader(url: String, downloader: ProgressiveDownloader) {
        // Synchronised because this is called from IO coroutines while release runs on the main
        // thread.
        synchronized(downloaders) {
            downloaders[url] = downloader
            // Caps the map at 3: a fourth distinct url cancels and drops the entry inserted first.
            if (downloaders.size > 3) {
                downloaders.entries.firstOrNull()?.let { entry ->
                    entry.value.cancel()
                    downloaders.remove(entry.key)
                }
            }
        }
    }

    private fun logDownloadProgress(contentLength: Long, bytesDownloaded: Long, percent: Float) {
        Logger.info("Download progress: $bytesDownloaded/$contentLength (${percent}%)")
    }

    init {
        // If the list is already attached, setup runs now; otherwise it waits for the first
        // attach.
        if (recyclerView.isAttachedToWindow) {
            // When adjacent preloading is on, a plain LinearLayoutManager is replaced with
            // PreloadLinearLayoutManager, keeping its orientation and reverseLayout; one that is
            // already of that type is left in place.
            if (config.enablePreloadAdjacentItems
                && recyclerView.layoutManager is LinearLayoutManager
                && recyclerView.layoutManager !is PreloadLinearLayoutManager
            ) {
                val layoutManager = recyclerView.layoutManager!! as LinearLayoutManager
                recyclerView.layoutManager = PreloadLinearLayoutManager(
                    recyclerView.context,
                    layoutManager.orientation,
                    layoutManager.reverseLayout
                )
            }

            registerListeners()
            attachParentScrollListener()
            lifecycleOwner =
                (findParentRecyclerView(recyclerView) ?: recyclerView).findViewTreeLifecycleOwner()
            lifecycleOwner?.lifecycle?.addObserver(this)
            preloadScope = lifecycleOwner?.lifecycleScope

        } //如果 RecyclerView 当前还没有挂到窗口上。
        else {
            // A one-shot listener that runs the same setup as the attached branch on the first
            // attach.
            recyclerView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // 为了保证只执行一次
                    recyclerView.removeOnAttachStateChangeListener(this)

                    if (config.enablePreloadAdjacentItems
                        && recyclerView.layoutManager is LinearLayoutManager
                        && recyclerView.layoutManager !is PreloadLinearLayoutManager
                    ) {
                        val layoutManager = recyclerView.layoutManager!! as LinearLayoutManager
                        recyclerView.layoutManager = PreloadLinearLayoutManager(
                            recyclerView.context,
                            layoutManager.orientation,
                            layoutManager.reverseLayout
                        )
                    }


                    registerListeners()
                    // 注册父级 RecyclerView 滚动监听器。
                    attachParentScrollListener()

                    // 在父级或者本级中查找 LifecycleOwner。
                    lifecycleOwner =
                        (findParentRecyclerView(recyclerView) ?: recyclerView).findViewTreeLifecycleOwner()
                    // this@ is needed because a plain this would refer to the listener object.
                    lifecycleOwner?.lifecycle?.addObserver(this@VideoAutoPlayAssistant)

                    preloadScope = lifecycleOwner?.lifecycleScope
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs the full teardown once the owner is destroyed.
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Binding runs again directly when the owner starts, but only if auto-play is enabled.
        updateTarget()
        Logger.info("VideoAutoPlayAssistant : ${System.identityHashCode(recyclerView)} onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        // Saves the position and unbinds the player, keeping the player alive so that onStart can
        // bind it again.
        super.onStop(owner)
        // 记录当前播放位置并释放播放器
        releaseCurrentPlayer()
        Logger.info("VideoAutoPlayAssistant : ${System.identityHashCode(recyclerView)} stop")
    }
}
