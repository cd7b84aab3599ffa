package biometric

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.model.AppInfo
import app.model.BiometricError
import com.google.gson.Gson

/**
 * 생체인증 관련 유틸리티 모음
 */
object BiometricHelper {

    /**
     * 생체인증 프롬프트(Info) 생성
     *
     * @param context Context
     * @return AppInfo
     */
    @JvmStatic
    fun createPromptInfo(context: Context): AppInfo {
        val packageName = context.packageName
        return AppInfo(packageName)
    }

    /**
     * 생체인증 존재하는 계정 데이터 가져오기
     *
     * @param activity FragmentActivity 인스턴스
     * @return 문자열 리스트 json (실패 시 빈 리스트)
     */
    @JvmStatic
    fun getKeysJson(activity: FragmentActivity): String {
        // Any exception yields an empty list, so the result is then "[]".
        val list: List<String> = try {
            KeyManager.listKeys(activity)
        } catch (exception: Exception) {
            emptyList()
        }

        return Gson().toJson(list)
    }

    /**
     * 생체 인증 존재여부 확인
     *
     * @param activity FragmentActivity 인스턴스
     * @return boolean
     */
    @JvmStatic
    fun hasEnrolledKey(activity: FragmentActivity): Boolean {
        return KeyManager.hasKey(activity)
    }

    /**
     * 생체인증 시작 (인증 결과 리턴 없음)
     * @param activity FragmentActivity 인스턴스
     * @param token 인증에 사용할 토큰 (null 이면 빈 문자열)
     * @param onSuccess 생체인증 성공 콜백
     * @param onError 생체인증 에러 콜백
     */
    @JvmStatic
    fun authenticate(
        activity: FragmentActivity,
        token: String?,
        onSuccess: () -> Unit,
        onError: (BiometricError, String) -> Unit
    ) {
        // A null token is passed on as an empty string, and any exception becomes BIOMETRIC_FAILED
        // with its message or an empty one.
        val result = kotlin.runCatching { KeyManager.authenticateWith(activity, token ?: "") }

        // Both outcomes are posted to the UI thread, so callers may touch views in either
        // callback.
        result.onSuccess { activity.runOnUiThread { onSuccess() } }
        result.onFailure { activity.runOnUiThread { onError(BiometricError.BIOMETRIC_FAILED, it.message.orEmpty()) } }
    }

    /**
     * 생체인증 시작 (인증 결과 리턴)
     *
     * @param activity FragmentActivity 인스턴스
     * @param modulus 서명에 사용할 modulus
     * @param exponent 서명에 사용할 exponent
     * @param onData 생체 인증 서명 처리된 데이터 콜백
     * @param onError 에러 콜백
     */
    @JvmStatic
    fun signData(
        activity: FragmentActivity,
        modulus: String,
        exponent: String,
        onData: ((String) -> Unit)?,
        onError: ((BiometricError, String) -> Unit)?
    ) {
        // The reported text is the error's own message followed by the detail, so with the default
        // it is the error message alone.
        fun notifyError(errorCode: BiometricError, message: String = "") {
            activity.runOnUiThread {
                // A null onError still posts to the UI thread but reports nothing.
                onError?.let { callback ->
                    callback(errorCode, "${errorCode.message}${message}")
                }
            }
        }

        fun deliver(data: String) {
            activity.runOnUiThread {
                onData?.let { callback -> callback(data) }
            }
        }

        // The key list is discarded; this call only turns a failing key store into
        // BIOMETRIC_FAILED before hasKey runs.
        try { KeyManager.listKeys(activity) }
        catch (exception: Exception) { notifyError(BiometricError.BIOMETRIC_FAILED, exception.message ?: "") ; return }
        if (KeyManager.hasKey(activity).not()) { notifyError(BiometricError.BIOMETRIC_INVALID, "생체인증이 설정되지 않았습니다."); return }

        val auth = object: BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                    errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                ) { notifyError(BiometricError.BIOMETRIC_FAILED, errString.toString()); return }; notifyError(BiometricError.BIOMETRIC_CANCELED)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Signing runs only after the prompt succeeds, and a thrown exception becomes
                // BIOMETRIC_FAILED instead of escaping the callback.
                try { deliver(KeyManager.sign(activity, modulus, exponent)) }
                catch (exception: Exception) { notifyError(BiometricError.BIOMETRIC_FAILED, exception.message ?: "") }
            }
        }

        KeyManager.startAuthentication(activity, auth)
    }

    /**
     * 키 생성하기
     * @param activity FragmentActivity 인스턴스
     * @param onSuccess 생성 성공 콜백
     * @param onError 에러 콜백
     */
    @JvmStatic
    fun createKeys(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onError: (BiometricError, String) -> Unit
    ) {
        // Failures map to BIOMETRIC_FAILED the same way as in authenticate.
        val result = kotlin.runCatching { KeyManager.createKey(activity) }

        result.onSuccess { activity.runOnUiThread { onSuccess() } }
        result.onFailure { activity.runOnUiThread { onError(BiometricError.BIOMETRIC_FAILED, it.message.orEmpty()) } }
    }
}
