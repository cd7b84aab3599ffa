package com.telretec.triple.util

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 앱 전용 저장소 디렉토리 경로를 관리하는 헬퍼.
 */
object AppStorageHelper {

    /**
     * 기본 경로 구성.
     *
     * 외부 저장소 사용 가능:
     *   → {externalFilesDir}/{type}/{regionId}
     * 외부 저장소 사용 불가:
     *   → {noBackupFilesDir}/{type}/{regionId}
     */
    private fun buildDirectoryPath(
        context: Context,
        regionId: String,
        type: String,
    ): String {

        // The fallback noBackupFilesDir is internal storage left out of Auto Backup. For example,
        // type "Movies" and region "r1" give "<dir>/Movies/r1".
        return if (isExternalStorageAvailable(context)) {
            val externalPath = context.getExternalFilesDir(null)
            "$externalPath${File.separator}$type${File.separator}$regionId"
        } else {
            val internalPath = context.noBackupFilesDir
            "$internalPath${File.separator}$type${File.separator}$regionId"
        }
    }

    /**
     * 외부 저장소 사용 가능 여부.
     */
    fun isExternalStorageAvailable(context: Context): Boolean {
        // getExternalFilesDir returns null when shared storage is not mounted. The folder must
        // also be readable.
        val externalPath = context.getExternalFilesDir(null)
        return externalPath != null && externalPath.canRead()
    }

    /**
     * 오프라인 데이터 저장 디렉토리.
     * 외부 앱 전용 저장소를 사용: {externalFilesDir}/Offline/{regionId}
     * 외부 저장소가 없으면: {noBackupFilesDir}/Offline/{regionId}
     */
    fun getOfflineDirectory(context: Context, regionId: String): File {
        // Falls back to internal storage only when the external folder is unavailable (null).
        val base = context.getExternalFilesDir(null) ?: context.noBackupFilesDir
        val path = "$base${File.separator}Offline${File.separator}$regionId"
        val dir = File(path)
        // The File is returned whether or not mkdirs succeeded.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun getOfflineDirectoryPath(context: Context, regionId: String): String {

        // Creates the folder as a side effect, like getOfflineDirectory.
        return getOfflineDirectory(context, regionId).absolutePath
    }

    /**
     * 대용량 미디어 파일(비디오 등) 저장 디렉토리.
     * 외부 저장소 사용 가능: {externalFilesDir}/Movies/{regionId}
     * 외부 저장소 사용 불가: {noBackupFilesDir}/Movies/{regionId}
     */
    fun getMoviesDirectory(context: Context, regionId: String): File {
        // Environment.DIRECTORY_MOVIES is "Movies".
        val path = buildDirectoryPath(context, regionId, Environment.DIRECTORY_MOVIES)
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
