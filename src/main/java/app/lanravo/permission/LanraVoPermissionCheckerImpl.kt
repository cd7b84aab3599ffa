/*
 * Decides whether the user may enter the lanravo for a region by checking location-terms consent
 * first, then location permission, then the rooms the repository reports for that region. Each
 * check returns early, so the repository is queried only after both location checks pass. A
 * granted result carries the matching room id, which equals the requested regionId.
 */
package app.lanravo.permission

import android.content.Context
import app.lanravo.permission.LanraVoPermissionStatus.NeedLocationPermission
import app.lanravo.permission.LanraVoPermissionStatus.NeedLocationTerms
import app.lanravo.permission.LanraVoPermissionStatus.PermissionGranted
import app.lanravo.permission.LanraVoPermissionStatus.UnavailableLocation
import app.logic.LanraVoRepository
import app.logic.LocationLogic

class LanraVoPermissionCheckerImpl(
    private val appContext: Context,
    private val lanraVoLogic: LanraVoRepository,
    private val locationLogic: LocationLogic,
) : LanraVoPermissionChecker {

    private val isLanraVoDisabled: Boolean
        get() = false

    override suspend fun getLanraVoPermissionStatus(regionId: String): LanraVoPermissionStatus {
        if (isLanraVoDisabled) {
            return PermissionGranted(regionId)
        }

        // 위치정보 제공 약관에 동의하지 않는 상태
        if (!locationLogic.isTermsOfLocationAccepted()) {
            return NeedLocationTerms
        }

        // 위치정보 허용 권한이 없는 상태
        if (!locationLogic.hasLocationPermission()) {
            return NeedLocationPermission
        }

        val availableRooms = lanraVoLogic.getAvailableRoomsByRegion(regionId)

        // 현재 위치에 대한 유효성을 검증받은 room 이 있는 케이스
        val permittedRoom = availableRooms.availableRoom
        // Access is granted only when the verified room's id equals regionId; a null availableRoom
        // or a different id falls through to UnavailableLocation.
        if (permittedRoom != null && permittedRoom.id == regionId) {
            return PermissionGranted(permittedRoom.id)
        }

        // 현재 위치가 유효한 lanravo 이 아닌 케이스
        val unavailableChatRoomName = availableRooms.candidateRooms?.firstOrNull { lanraVo -> lanraVo.id == regionId }?.getGeotagName()
        // The name is null when candidateRooms is null or holds no room whose id is regionId.
        return UnavailableLocation(unavailableChatRoomName)
    }
}
