/*
 * Shows a choice between Kakao Talk and Kakao account login and forwards the user's pick to a
 * LoginChoiceListener. Each button calls the listener and then dismisses the dialog. Cancellation
 * by back press or an outside touch reaches the listener through onCancel. The listener is kept
 * only in a field set by newInstance, not in the fragment arguments.
 */
package auth

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.view.setOnSingleClickListener
import com.telretec.triple.R

/**
 * 로그인 방식을 선택할 수 있도록 하는 Dialog 이다.
 */
class LoginChoiceDialog : AppCompatDialogFragment() {
    /**
     * Held only in memory, so it is null for any instance not built through newInstance.
     */
    private var listener: LoginChoiceListener? = null

    /**
     * Without a listener every button would do nothing, for example in an instance the
     * FragmentManager recreates, so such an instance closes itself on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) {
            // 리스너가 지정되지 않았다면 닫는다.
            dismiss()
        }
    }

    fun setListener(listener: LoginChoiceListener?) {
        this.listener = listener
    }

    /**
     * Calls cancel explicitly because dismiss() does not trigger onCancel, so the listener hears
     * cancel exactly once.
     */
    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.cancel()
        dismiss()
    }

    private fun onKakaoTalkClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onKakaoTalkSelected()
        dismiss()
    }

    private fun onKakaoAccountClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onKakaoAccountSelected()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            window?.setBackgroundDrawableResource(R.drawable.pftalk_dim_dialog_background)
            window?.setDimAmount(0.3f)
        }
        val root = inflater.inflate(R.layout.fragment_dialog_kakao_login_choice, container)

        // 카카오톡 로그인
        val ivKakaoTalk = root.findViewById<View>(R.id.btn_login_kakao_talk)
        ivKakaoTalk.setOnSingleClickListener { onKakaoTalkClicked(it) }

        // 카카오 계정 로그인
        val ivKakaoAccount = root.findViewById<View>(R.id.btn_login_kakao_account)
        ivKakaoAccount.setOnSingleClickListener { onKakaoAccountClicked(it) }

        // 취소
        val ivCancel = root.findViewById<View>(R.id.cancel)
        ivCancel.setOnSingleClickListener { onCancelClicked(it) }

        return root
    }

    /**
     * Reached when the dialog is cancelled by back press or an outside touch, not through the
     * buttons' dismiss calls.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.cancel()
    }

    companion object {
        fun newInstance(listener: LoginChoiceListener): LoginChoiceDialog {
            val fragment = LoginChoiceDialog()
            fragment.setListener(listener)
            return fragment
        }
    }
}
