package app.dialog

/**
 * One callback per outcome: dismissed, skipped or completed.
 */
interface AccountActionListener {

    fun onDismissed()
    fun onSkipped()
    fun onComplete()
}
