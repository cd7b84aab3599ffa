/*
 * Shows a dialog of year, month and day number wheels for choosing a date between a minimum and a
 * maximum, and reports the choice through a Callback. newInstance packs the options into the
 * arguments; readExtras reads them back, fills in defaults and clamps the starting date;
 * onBindComplete then builds the wheels and wires the buttons. Whenever the year or month wheel
 * moves, the month and day ranges are recomputed from the min and max dates. The picker type hides
 * the month or day wheel, and the left button either clears the date or cancels.
 */
package app.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import app.R
import app.dialog.DialogCallback
import app.binding2.TimePickerBinding
import app.extras.ExtrasReader
import app.logging.Logger
import app.view.setOnSingleClickListener
import com.telretec.triple.util.DateUtil
import java.time.LocalDate

class DatePickerDialogFragment : HiltBaseFragmentDelta<TimePickerBinding>(), DialogCallback {
    /**
     * YYYY shows only the year wheel, YYYY_MM shows year and month, and YYYY_MM_DD shows all
     * three.
     */
    enum class PickerType {
        YYYY,
        YYYY_MM,
        YYYY_MM_DD
    }

    /**
     * Months are reported as 1 to 12, from LocalDate.monthValue; a clear reports null for all
     * three values.
     */
    interface Callback {
        fun onDateSelected(year: Int?, month: Int?, dayOfMonth: Int?)

        fun onCancel()
    }

    companion object {
        /**
         * Null dates are stored as they are, and readExtras supplies a default for each date that
         * is missing.
         */
        fun newInstance(
            datePickerType: PickerType,
            optionClear: Boolean,
            defaultDate: LocalDate?,
            maxDate: LocalDate?,
            minDate: LocalDate?,
            description: CharSequence?
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("pickerType", datePickerType)
            bundle.putSerializable("optionClear", optionClear)
            bundle.putSerializable("defaultDate", defaultDate)
            bundle.putSerializable("maxDate", maxDate)
            bundle.putSerializable("minDate", minDate)
            bundle.putCharSequence("description", description)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These dates are assigned in readExtras and must be set before setupPickers reads them.
     */
    lateinit var pickerType: PickerType

    lateinit var defaultDate: LocalDate

    lateinit var maxDate: LocalDate

    lateinit var minDate: LocalDate

    private var description: CharSequence? = null

    private var optionClear: Boolean = false

    private var callback: Callback? = null

    /**
     * Derived from minDate and maxDate on every read, so they follow any later change to those
     * dates.
     */
    private val minYear get() = minDate.year
    private val maxYear get() = maxDate.year

    private val minMonth get() = minDate.monthValue
    private val maxMonth get() = maxDate.monthValue

    private val minDay get() = minDate.dayOfMonth
    private val maxDay get() = maxDate.dayOfMonth

  override fun createBinding(parent: ViewGroup?): TimePickerBinding {
        return TimePickerBinding.inflate(layoutInflater)
    }

    override fun readExtras(bundle: Bundle?) {
        pickerType = ExtrasReader.getRequiredSerializable(bundle, "pickerType")
        optionClear = ExtrasReader.getBooleanOrDefault(bundle, "optionClear", false)
        // Without arguments the range runs from the first day of 2000 up to today.
        maxDate = ExtrasReader.getSerializableOrDefault(bundle, "maxDate", LocalDate.now())
        minDate = ExtrasReader.getSerializableOrDefault(bundle, "minDate", DateUtil.parseDate("2000-01-01", "yyyy-MM-dd"))
        // This is read after maxDate, because the default date falls back to the already resolved
        // maxDate.
        defaultDate = ExtrasReader.getSerializableOrDefault(bundle, "defaultDate", maxDate)
        description = bundle?.getCharSequence("description")
        // An inverted range is logged with the current stack trace and the dialog is dismissed,
        // but the clamping below still runs.
        if (minDate.isAfter(maxDate)) {
            // log the current call stack together with the invalid range
            val builder = StringBuilder()
            for (element in Thread.currentThread().stackTrace) {
                builder.append(element.toString())
                builder.append("\n")
            }
            Logger.logError(String::class.java.name + " : minData should be less than maxDate} \n" + builder.toString())
            dismissSafely()
        }
        // keep the default date inside the allowed range
        if (defaultDate.isBefore(minDate)) defaultDate = minDate
        // Checking minDate first and then maxDate means that with an inverted range the default
        // date ends up at maxDate.
        if (defaultDate.isAfter(maxDate)) defaultDate = maxDate
    }

    /**
     * Replaces any earlier callback; until this is called, the buttons dismiss the dialog without
     * reporting anything.
     */
    fun setCallback(callback: (year: Int?, month: Int?, dayOfMonth: Int?) -> Unit, cancelCallback: () -> Unit) {
        this.callback = CallbackAdapter(callback, cancelCallback)
    }

    override fun onBindComplete() {
        setupPickers()
        // A year change updates the month range and then the day range; a month change only
        // updates the day range.
        binding.yearPicker.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker: NumberPicker, oldVal: Int, newVal: Int -> onYearChanged(picker, oldVal, newVal) })
        binding.monthPicker.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker: NumberPicker, oldVal: Int, newVal: Int -> onMonthChanged(picker, oldVal, newVal) })
        description?.let {
            binding.label.visibility = View.VISIBLE
            binding.label.text = it
        }
        // Without optionClear the left button keeps the text from the layout and acts as cancel.
        if (optionClear) {
            binding.optionButton.text = getString(R.string.common_clear)
        }

      binding.optionButton.setOnSingleClickListener { onOptionClicked(it) }
        binding.okButton.setOnSingleClickListener { onConfirmClicked(it) }
    }

    /**
     * The year range is set first, because the month and day ranges below depend on the selected
     * year.
     */
    private fun setupPickers() {
        binding.yearPicker.minValue = minYear
        binding.yearPicker.maxValue = maxYear

        val initialYear = defaultDate.year
        val initialMonth = defaultDate.monthValue
        val initialDay = defaultDate.dayOfMonth
        // the day range is computed from the year picker's current value
        binding.yearPicker.value = initialYear

        // updateDayRange reads the year from the year wheel, which is why the year value is
        // assigned just above.
        updateMonthRange(initialYear)
        updateDayRange(initialMonth)

        val yearString = getString(R.string.common_year)
        val monthString = getString(R.string.common_month)
        val dayString = getString(R.string.common_day)
        binding.yearPicker.setFormatter { it.formatAsString(yearString) }
        binding.monthPicker.setFormatter { it.formatAsString(monthString) }
        binding.dayPicker.setFormatter { it.formatAsString(dayString) }

        removeInputFilters(binding.yearPicker)
        removeInputFilters(binding.monthPicker)
        removeInputFilters(binding.dayPicker)

        // The values are assigned again after all ranges are set, so each one lies inside its
        // wheel's final bounds.
        binding.yearPicker.value = initialYear
        binding.monthPicker.value = initialMonth
        binding.dayPicker.value = initialDay

        // Hidden wheels keep their values, and onConfirmClicked still reads them.
        when (pickerType) {
            PickerType.YYYY -> {
                binding.monthPicker.visibility = View.GONE
                binding.dayPicker.visibility = View.GONE
            }
            PickerType.YYYY_MM -> {
                binding.dayPicker.visibility = View.GONE
            }
            PickerType.YYYY_MM_DD -> { }
        }

        disableWrapping()
    }

    /**
     * For example, 7 with the postfix string for month becomes "7" followed by a space and that
     * string.
     */
    private fun Int.formatAsString(postFix: String): String {
        return "$this $postFix"
    }

    /**
     * Turns off wrapping, so scrolling past the last value does not roll over to the first one.
     */
    private fun disableWrapping() {
        binding.yearPicker.wrapSelectorWheel = false
        binding.monthPicker.wrapSelectorWheel = false
        binding.dayPicker.wrapSelectorWheel = false
    }

    /**
     * The month range is updated first, because NumberPicker moves its value into a new range; the
     * day range then uses that possibly moved month.
     */
    private fun onYearChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        updateMonthRange(newVal)
        val selectMonth = binding.monthPicker.value
        updateDayRange(selectMonth)
    }

    private fun onMonthChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        updateDayRange(newVal)
    }

    /**
     * With optionClear the date is cleared by reporting three nulls; otherwise the dialog is
     * cancelled. Both cases dismiss the dialog.
     */
    private fun onOptionClicked(view: View) {
        if (optionClear) {
            callback?.onDateSelected(null, null, null)
        } else {
            callback?.onCancel()
        }
        dismissSafely()
    }

    /**
     * All three wheel values are reported, even for picker types that hide the month or day wheel.
     */
    private fun onConfirmClicked(view: View) {
        val selectedYear = binding.yearPicker.value
        val selectedMonth = binding.monthPicker.value
        val selectedDay = binding.dayPicker.value
        callback?.onDateSelected(selectedYear, selectedMonth, selectedDay)
        dismissSafely()
    }

    /**
     * Picks the day bounds for the selected year and the given month. For example, if minDate
     * falls on day 15 of a 31-day month, choosing that year and month gives days 15 to 31, while
     * the month of maxDate ends at maxDay.
     */
    private fun updateDayRange(newMonth: Int) {
        val selectYear = binding.yearPicker.value
        val minValue: Int
        val maxValue: Int

        when {
            // Min and max fall in the same month, so both ends are limited.
            selectYear == minYear && newMonth == minMonth && selectYear == maxYear && newMonth == maxMonth -> {
                minValue = minDay
                maxValue = maxDay
            }
            selectYear == minYear && newMonth == minMonth -> {
                minValue = minDay
                // The year and month match minDate here, so minDate's month length is the length
                // of the selected month.
                maxValue = minDate.lengthOfMonth()
            }
            selectYear == maxYear && newMonth == maxMonth -> {
                minValue = 1
                maxValue = maxDay
            }
            else -> {
                minValue = 1
                // In any other month the full length applies, which includes 29 days for February
                // in a leap year.
                maxValue = LocalDate.of(selectYear, newMonth, 1).lengthOfMonth()
            }
        }

        binding.dayPicker.minValue = minValue
        binding.dayPicker.maxValue = maxValue
    }

    /**
     * Picks the month bounds for a year. For example, if minDate is in month 5, minYear allows
     * months 5 to 12; if maxDate is in month 3, maxYear allows 1 to 3; when both fall in the same
     * year, the range is 5 to 3 only if the dates are inverted.
     */
    private fun updateMonthRange(newYear: Int) {
        val minValue: Int
        val maxValue: Int

        when {
            newYear == minYear && newYear == maxYear -> {
                minValue = minMonth
                maxValue = maxMonth
            }
            newYear == minYear -> {
                minValue = minMonth
                maxValue = 12
            }
            newYear == maxYear -> {
                minValue = 1
                maxValue = maxMonth
            }
            else -> {
                minValue = 1
                maxValue = 12
            }
        }

        binding.monthPicker.minValue = minValue
        binding.monthPicker.maxValue = maxValue
    }

    // clears the input filters of the picker's edit text
    private fun removeInputFilters(numberPicker: NumberPicker) {
        (numberPicker.getChildAt(0) as? EditText)?.filters = emptyArray<InputFilter>()
    }
}

// The date picker's wheels and buttons in the shared picker layout: first, second and third wheel
// hold year, month and day; the left button is the option (clear) button, the right one OK.
private val TimePickerBinding.yearPicker get() = firstPicker
private val TimePickerBinding.monthPicker get() = secondPicker
private val TimePickerBinding.dayPicker get() = thirdPicker
private val TimePickerBinding.optionButton get() = cancelButton
private val TimePickerBinding.okButton get() = confirmButton
