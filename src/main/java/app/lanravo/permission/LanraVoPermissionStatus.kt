package app.lanravo.permission

/**
 * LanraVo 에 관련된 권한 처리 후 유저의 상태
 */
sealed interface LanraVoPermissionStatus {

    /**
     * 위치정보 제공 관련 약관에 동의하지 않은 상태
     */
    data object NeedLocationTerms : LanraVoPermissionStatus

    /**
     * 위치정보 권한을 허용하지 않은 상태
     */
    data object NeedLocationPermission : LanraVoPermissionStatus

    /**
     * 현재 위치가 관심 lanravo 에 대해 유효한 경우이다.
     *
     * @param availableRoomId 현재 유저가 입장할 수 있는 lanravo 채팅방 id. 이 값은 요청한 lanravo id 와 항상 동일한 값이다.
     */
    data class PermissionGranted(
        val availableRoomId: String,
    ) : LanraVoPermissionStatus

    /**
     * 현재 위치가 관심 lanravo 에 대해 유효하지 않는 경우.
     *
     * @param unavailableChatRoomName 요청한 lanravo 이 후보 채팅방 중에 있으면 그 이름, 없으면 null.
     */
    data class UnavailableLocation(
        val unavailableChatRoomName: String?,
    ) : LanraVoPermissionStatus
}
