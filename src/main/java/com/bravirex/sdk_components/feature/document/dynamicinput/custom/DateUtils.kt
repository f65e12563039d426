/*
 * Opens the platform date picker preset to a given date and returns the chosen date as text in a
 * configurable pattern, which defaults to year-month-day.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.custom

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DateUtils(
    val dateFormat: String = DATE_PICKER_RETURN_DATE_FORMAT_DEFAULT
) {

    fun openDatePicker(initialDateString: String?, context: Context, handler: (String) -> Unit) {
        val formatter = SimpleDateFormat(dateFormat, Locale.US)
        val calendar = Calendar.getInstance()

        // A null initial string leaves the picker on today, while a string not in dateFormat makes
        // parse throw.
        initialDateString?.let {
            val initialDate = formatter.parse(initialDateString)
            initialDate?.let {
                calendar.time = initialDate
            }
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedCalendar = Calendar.getInstance()
            // The picker's month is zero-based like Calendar's, so it passes straight through, and
            // the same formatter keeps input and output in one pattern.
            selectedCalendar.set(selectedYear, selectedMonth, selectedDay)
            handler(formatter.format(selectedCalendar.time).toString())
        }, year, month, day).show()
    }
}
