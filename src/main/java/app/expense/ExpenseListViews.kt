/*
 * Rebuilds a LinearLayout's children: clears them, then inflates one place row per currency
 * amount, and null leaves it empty.
 */
package app.expense

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding2.BasePlaceBinding

fun LinearLayout.bindAmounts(amounts: List<ExpenseRow.CurrencyAmount>?) {
    removeAllViews()
    amounts?.forEach {
        val binding = BasePlaceBinding.inflate(LayoutInflater.from(context), this, false)
        binding.setPlace(it)
        addView(binding.root)
    }
}
