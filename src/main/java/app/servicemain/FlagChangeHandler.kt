package app.servicemain

/**
 * Triggers the pending refresh when the flag is set and a pending value exists.
 * flag가 설정되고 대기 중인 값이 있으면 새로고침을 요청합니다.
 */
class FlagChangeHandler(
    private val viewModel: ServiceMainViewModel,
) {
    private var flag: Boolean = false

    /**
     * The flag is always stored. A refresh runs only when it is true and a pending value exists.
     */
    suspend operator fun invoke(flag: Boolean) {
        this.flag = flag
        if (this.flag && viewModel.refreshRequestFlow.value != null) {
            viewModel.scheduleRefresh()
        }
    }

}
