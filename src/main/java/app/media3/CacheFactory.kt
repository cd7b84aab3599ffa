package app.media3

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 비디오 캐싱을 위한 팩토리 클래스
 */
object CacheFactory {
    // 키: 캐시 유형, 값: 캐시 인스턴스
    private val cacheMap = ConcurrentHashMap<String, androidx.media3.datasource.cache.Cache>()
    private val cacheMutex = Mutex()

    /**
     * 특정 용도의 캐시를 반환
     * @param context 컨텍스트
     * @param cacheName 캐시 식별자 (CacheName 열거형 사용)
     * @param config 캐시 설정 (크기, 디렉토리 등)
     */
    suspend fun getCache(
        context: Context,
        cacheName: CacheName,
        config: CacheConfig = CacheConfig()
    ): androidx.media3.datasource.cache.Cache {
        // Keyed by enum name only, so each CacheName gets one instance; a later call with a
        // different config returns the existing one.
        val key = cacheName.name
        // On a miss, creation runs under a lock and re-checks the map, so only one instance
        // is built per name and all callers return it.
        return cacheMap[key] ?: cacheMutex.withLock {
            cacheMap[key] ?: createCache(context, key, config).also { cacheMap[key] = it }
        }
    }

    /**
     * 설정된 파라미터로 새 캐시 인스턴스 생성
     */
    private suspend fun createCache(
        context: Context,
        name: String,
        config: CacheConfig
    ): androidx.media3.datasource.cache.Cache = withContext(Dispatchers.IO) {
        // With the defaults, CLIP resolves to <cacheDir>/video_cache/CLIP; mkdirs also creates the
        // missing parent.
        val cacheDir = File(context.cacheDir, "${config.cacheDir}/$name")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        androidx.media3.datasource.cache.SimpleCache(
            cacheDir,
            androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor(config.cacheSize),
            androidx.media3.database.StandaloneDatabaseProvider(context)
        )
    }

    /**
     * 캐시 설정
     */
    data class CacheConfig(
        val cacheSize: Long = 100 * 1024 * 1024L, // 기본 100MB
        val cacheDir: String = "video_cache"
    )

    /**
     * 캐시 식별자
     */
    enum class CacheName {
        SERVICE_MAIN_CLIP,
        SERVICE_MAIN_MAGAZINE,
        CLIP,
        REVIEW
    }
}
