package app.lanravo.permission

/**
 * Implementations return exactly one status per call for the given regionId.
 */
interface LanraVoPermissionChecker {

    /**
     * [regionId] 에 대해 유저가 해당 lanravo 에 입장할 수 있는지에 대한 권한 상태를 반환한다.
     */
    suspend fun getLanraVoPermissionStatus(regionId: String): LanraVoPermissionStatus
}
