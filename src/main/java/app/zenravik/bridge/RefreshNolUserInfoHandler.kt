/*
 * Handles refreshNolUserInfo by parsing the message param as an SSO payload. On failure it shows a
 * localized alert and suspends until that returns. Otherwise it stores the tokens and reloads the
 * current user.
 */
package app.zenravik.bridge

import android.content.res.Resources
import app.logic.UserLogic
import app.strings.StringIds
import com.telretec.triple.util.JsonMapParser
import nol.sso.NolSsoPayload

class RefreshNolUserInfoHandler(
    private val resources: Resources,
    private val userLogic: UserLogic,
) : ZenraVikHandler {

    override val category: ActionCategory = ActionCategory.AUTH
    override val commandName: String = "refreshNolUserInfo"

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        // Parses param directly, so the message's cached paramMap is never initialized here.
        val map = JsonMapParser.parseMap(message.param)
        val nolSsoPayload = NolSsoPayload.fromMap(map)

        // Tokens are saved only when both are present, but the user reload runs even when one is
        // missing.
        if (nolSsoPayload.isFailed()) {
            // 에러 -> 안내 팝업 출력
            val refreshUserInfoFailed = resources.getString(StringIds.REFRESH_USER_INFO_FAILED)
            interactor.showAlert(refreshUserInfoFailed)
        } else {
            // 성공 -> token 및 유저 정보 갱신
            nolSsoPayload.refreshToken?.let { refreshToken ->
                nolSsoPayload.accessToken?.let { accessToken ->
                    userLogic.saveTokens(refreshToken, accessToken)
                }
            }

            // user info 갱신
            userLogic.me(true)
        }

        return null
    }
}
