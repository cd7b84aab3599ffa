package jalteno.marketing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.extension2.safelyLaunch
import jalteno.TooltipType
import javax.inject.Inject

/**
 * Trip home's dialog asking for marketing push consent (MARKETING) or for notifications
 * (NOTIFICATION), with the texts the use case filled in. The positive button accepts by type
 * through the use case; the negative one only closes. The texts and type live in the arguments,
 * so a recreated dialog shows the same.
 */
class InduceMarketingDialog : HiltInduceMarketingDialog() {

    @Inject
    lateinit var useCase: InduceMarketingNotificationUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded once per show, not again when the dialog is recreated.
        if (savedInstanceState == null) {
            useCase.markDialogShown(TooltipType.TRIP_HOME)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val type = InduceMarketingDialogType.valueOf(args.getString(ARG_TYPE)!!)
        // A button with no listener closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_DESCRIPTION))
            .setPositiveButton(args.getString(ARG_POSITIVE_BUTTON)) { _, _ -> accept(type) }
            .setNegativeButton(args.getString(ARG_NEGATIVE_BUTTON), null)
            .create()
    }

    // Runs in the activity's scope, so the request outlives this dialog, which closes on the click.
    private fun accept(type: InduceMarketingDialogType) {
        val useCase = useCase
        requireActivity().lifecycleScope.safelyLaunch {
            when (type) {
                InduceMarketingDialogType.NOTIFICATION -> useCase.prepare()
                InduceMarketingDialogType.MARKETING -> useCase.fetchAgreement()
            }
        }
    }

    companion object {
        private const val TAG = "InduceMarketingDialog"
        private const val ARG_TYPE = "type"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_POSITIVE_BUTTON = "positiveButton"
        private const val ARG_NEGATIVE_BUTTON = "negativeButton"

        fun show(fm: FragmentManager, model: InduceMarketingNotificationDialogUiModel) {
            InduceMarketingDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, model.type.name)
                    putString(ARG_TITLE, model.title)
                    putString(ARG_DESCRIPTION, model.description)
                    putString(ARG_POSITIVE_BUTTON, model.positiveButton)
                    putString(ARG_NEGATIVE_BUTTON, model.negativeButton)
                }
            }.show(fm, TAG)
        }
    }
}
