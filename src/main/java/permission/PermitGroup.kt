/*
 * Builds permission groups whose contents depend on the Android SDK version. The version is read
 * once, when the companion object is first initialized. Each group splits required permissions
 * from optional ones. PermitLauncher decides success only from required permissions, but it
 * launches the request with all of them, so optional ones are asked for as well. Callers reach the
 * six groups through public getters.
 */
package permission

import android.Manifest
import android.os.Build

/**
 * 요청할 권한그룹을 정의한다. 안드로이드 플랫폼 버전별로 요청할 권한이 다르다.
 */
class PermitGroup(val required: Array<String>, private val optional: Array<String> = emptyArray()) {
    /**
     * This is required followed by optional, in that order, with no duplicates removed; for
     * example, the coarse group on Q gives COARSE, FINE, BACKGROUND.
     */
    val all = required + optional

    /**
     * Every group is built in the init block below, so SDK_INT is read once and the groups stay
     * fixed for the life of the process.
     */
    companion object {
        // 상시(백그라운드) 위치권한
        private val locationBackgroundPermitGroup: PermitGroup

        // 대략적인 위치권한
        private val locationCoarsePermitGroup: PermitGroup

        // 정밀한 위치권한
        private val locationFinePermitGroup: PermitGroup

        // 외부장치 저장
        private val storagePermitGroup: PermitGroup

        // 미디어 읽기권한
        private val mediaStoragePermitGroup: PermitGroup

        // 푸시통보
        private val notificationsPermitGroup: PermitGroup

        /**
         * These getters return the same instance on every call, never a new one.
         */
        val background: PermitGroup
            get() = locationBackgroundPermitGroup

        val coarseLocation: PermitGroup
            get() = locationCoarsePermitGroup

        val fineLocation: PermitGroup
            get() = locationFinePermitGroup

        val storage: PermitGroup
            get() = storagePermitGroup

        val mediaStorage: PermitGroup
            get() = mediaStoragePermitGroup

        val notifications: PermitGroup
            get() = notificationsPermitGroup

        /**
         * Kotlin requires each of the six private vals to be assigned in this block, since they
         * are declared without initializers.
         */
        init {
            val sdkVersion = Build.VERSION.SDK_INT

            // On R and above only background location is required. On Q, coarse location joins it
            // as required, with fine location optional. Below Q, the group asks only for fine and
            // coarse location.
            locationBackgroundPermitGroup = when {
                // This branch uses >= R, while the coarse and fine groups use > Q; both pick out
                // SDK 30 and above, because R is the next version after Q.
                sdkVersion >= Build.VERSION_CODES.R -> {
                    // Android R 11 이상
                    PermitGroup(
                        required = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    )
                }
                sdkVersion >= Build.VERSION_CODES.Q -> {
                    // Android Q 10
                    PermitGroup(
                        required = arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        optional = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                }
                else -> {
                    // Android Pie 9 이하
                    PermitGroup(
                        required = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }

            locationCoarsePermitGroup = when {
                // > Q selects the same versions as >= R.
                sdkVersion > Build.VERSION_CODES.Q -> {
                    // Android R 11 이상
                    PermitGroup(
                        required = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        optional = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                }
                // Only on exactly Q (SDK 29) is background location asked for as an optional extra
                // alongside coarse location.
                sdkVersion == Build.VERSION_CODES.Q -> {
                    // Android Q 10
                    PermitGroup(
                        required = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        optional = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    )
                }
                else -> {
                    // Android Pie 9 이하
                    PermitGroup(
                        required = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        optional = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                }
            }

            locationFinePermitGroup = when {
                sdkVersion > Build.VERSION_CODES.Q -> {
                    // Android R 11 이상
                    PermitGroup(
                        required = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                // As with the coarse group, background location is optional here only on SDK 29.
                sdkVersion == Build.VERSION_CODES.Q -> {
                    // Android Q 10
                    PermitGroup(
                        required = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        optional = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    )
                }
                else -> {
                    // Android Pie 9 이하
                    PermitGroup(
                        required = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }

            // From TIRAMISU on, the group is empty, so launching it requests no permissions at
            // all.
            storagePermitGroup = when {
                sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                    PermitGroup(arrayOf())
                }
                // From Q up to but not including TIRAMISU, read access is required; below Q, write
                // access is required instead.
                sdkVersion >= Build.VERSION_CODES.Q -> {
                    // Android Q 10 ~ S 12
                    PermitGroup(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                }
                else -> {
                    // Android Pie 9 이하
                    PermitGroup(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }
            }

            // The thresholds and arrays match the storage group, but this is a separate instance.
            mediaStoragePermitGroup = when {
                sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                    PermitGroup(arrayOf())
                }
                sdkVersion >= Build.VERSION_CODES.Q -> {
                    // Android Q 10 ~ S 12
                    PermitGroup(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                }
                else -> {
                    // Android Pie 9 이하
                    PermitGroup(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }
            }

            // This group has no version branch and holds POST_NOTIFICATIONS on every SDK level.
            notificationsPermitGroup = PermitGroup(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }
}
