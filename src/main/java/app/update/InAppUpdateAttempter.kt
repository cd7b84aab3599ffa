/*
 * Records update attempts per available version in a stored status, which isStaleUpdateInfo then
 * reads to judge whether enough staleness days have passed.
 */
package app.update

import app.logic.AppLogic
import app.logic.InfoMapper
import com.google.android.play.core.appupdate.AppUpdateInfo

class InAppUpdateAttempter(
	private val appLogic: AppLogic,
	private val appUpdateLogic: InfoMapper,
) {
	suspend fun attempt(info: AppUpdateInfo) {
		// A null mapping means there is nothing to record, so the stored status stays unchanged.
		val stalenessDays = appUpdateLogic.map(info) ?: return
		
		val versionCode = info.availableVersionCode()
		
		val currentStatus = appLogic.getInAppUpdateStatus()
		val newStatus =
			if (currentStatus != null && currentStatus.versionCode == versionCode)
				currentStatus.copy(lastStalenessDays = stalenessDays)
			else
				InAppUpdateStatus(versionCode, stalenessDays)
		appLogic.setInAppUpdateStatus(newStatus)
	}
	
	suspend fun isStaleUpdateInfo(info: AppUpdateInfo): Boolean {
		val stalenessDays = appUpdateLogic.map(info) ?: return false
		
		val status = appLogic.getInAppUpdateStatus()
		return if (status != null && status.versionCode == info.availableVersionCode()) { // we've tried this version
			// Retrying the same version needs further days beyond the last attempt: with a
			// threshold of 3 and last staleness of 2, staleness must reach 5.
			val requiredStaleVal = appLogic.getDaysForFlexibleUpdate() + status.lastStalenessDays
			stalenessDays >= requiredStaleVal
		} else { // first time for this version
			val requiredStaleVal = appLogic.getDaysForFlexibleUpdate()
			stalenessDays >= requiredStaleVal
		}
	}
}
