/*
 * Keeps launch-screen state: login results go from postLoginResult into a private MutableLiveData
 * exposed as result, while readDeepLinkFlags copies two Intent extras, false when absent, into
 * flags only it can set.
 */
package app.launch

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checklist.LoginState
import app.ext.getBoolean
import livedata.toLiveData
import base.BaseViewModel

class LaunchViewModel: BaseViewModel() {
    private val resultSource = MutableLiveData<LoginState>()
    val result: LiveData<LoginState> = resultSource.toLiveData()

    var loginResult: LoginState = LoginState.NOT_LOGGED_IN

    var isStarted: Boolean = false
    var isStartedByDeepLink: Boolean = false
        private set
    var isStartedByDeepLinkUnsupported: Boolean = false
        private set

    fun readDeepLinkFlags(intent: Intent) {
        isStartedByDeepLink = intent.getBoolean("started_by_deep_link", false)
        isStartedByDeepLinkUnsupported = intent.getBoolean("started_by_deep_link_unsupported", false)
    }

    /**
     * postValue works from any thread, but if several posts land before delivery, observers may
     * see only the last.
     */
    fun postLoginResult(result: LoginState) = resultSource.postValue(result)
}
