package app.servicemain

import com.telretec.triple.api.model.response.ServiceMainClips

/**
 * Loads the service main clips.
 *
 * 서비스 메인 클립을 로딩합니다.
 */
class ServiceMainClipsLoader(
    private val viewModel: ServiceMainViewModel
) {
    /**
     * Returns the content's Result as is, with no retry or mapping.
     */
    suspend fun loadClips(): Result<ServiceMainClips> =
        viewModel.content.getClips()

}
