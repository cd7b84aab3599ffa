package com.telretec.triple.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * 뒤로 가기를 무시하고, 5초 후 또는 일시정지 시 스스로 종료되는 액티비티.
 */
class AuthGuardActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { finishIfNotFinishing() }

    // 뒤로 가기 입력을 소비하고 아무 동작도 하지 않음
    private class AuthGuardBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 5초 후 자동 종료
        handler.postDelayed(finishRunnable, 5000)
        
        // Registering with this activity as lifecycle owner removes the callback automatically on
        // destroy, so back presses stay consumed only while it lives.
        onBackPressedDispatcher.addCallback(this, AuthGuardBackPressCallback())
    }

    /**
     * 액티비티 소멸 시 예약된 자동 종료 타스크를 해제합니다.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The main-looper handler outlives the activity. Without this removal, the pending
        // runnable would hold the activity until the delay elapses.
        handler.removeCallbacks(finishRunnable)
    }

    override fun onPause() {
        super.onPause()
        // 일시정지 시 타이머를 취소하고 즉시 종료
        handler.removeCallbacks(finishRunnable)
        if (!isFinishing) {
            finish()
        }
    }

    private fun finishIfNotFinishing() {
        // Skips a second finish when onPause has already finished the activity.
        if (!isFinishing) {
            finish()
        }
    }
}
