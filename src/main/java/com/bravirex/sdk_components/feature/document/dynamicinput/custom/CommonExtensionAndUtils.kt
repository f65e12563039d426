/*
 * Stateless helpers for the dynamic input screens. One turns a UTC timestamp into localized text
 * for the time left until it, one maps known document ids to localized labels, and one tests
 * whether a whole string matches a pattern. Each reads localized strings from the context it is
 * given.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.custom

import android.content.Context
import com.bravirex.metamap_sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.text.Regex

internal object CommonExtensionAndUtils {
    /**
     * The trailing Z is a literal, so the parser's time zone is set to UTC to read the time as
     * UTC.
     */
    private const val DATE_FORMAT_SDK_COOL_DOWN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Returns null for a null timestamp and an empty string when the timestamp is not at least one
     * second ahead of now; an unparsable timestamp makes parse throw ParseException to the caller.
     */
    fun getTimeDifference(timestamp: String?, context: Context): String? {
        var timerText: String ?= null
        timestamp?.let {
            val now = Calendar.getInstance()
            val simpleDateFormat =
                SimpleDateFormat(DATE_FORMAT_SDK_COOL_DOWN, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = simpleDateFormat.parse(timestamp)

            val c = Calendar.getInstance()

            date?.let {
                c.time = it
            }

            // Positive when the timestamp lies in the future; a past timestamp gives negative
            // minutes and seconds, so only the else branch matches.
            val difference = date.time - now.timeInMillis
            val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)

            // Example: 125 minutes gives hours 2 and remainderMinutes 5, which takes the first
            // branch; 75 minutes gives 1 and 15, which takes the third.
            val hours: Long = minutes / 60
            val remainderMinutes: Long = minutes % 60

            // Branches pick singular or plural resources for each part, and a whole number of
            // hours drops the minutes: 120 minutes reaches the hours > 1 branch alone.
            when {
                hours > 1 && remainderMinutes > 1 -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hours,
                        hours
                    ) + " " + context.resources.getString(
                        R.string.metamap_minutes,
                        remainderMinutes
                    )
                }
                hours > 1 && remainderMinutes == 1L -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hours,
                        hours
                    ) + " " + context.resources.getString(
                        R.string.metamap_minute,
                        remainderMinutes
                    )
                }
                hours == 1L && remainderMinutes > 1 -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hour,
                        hours
                    ) + " " + context.resources.getString(
                        R.string.metamap_minutes,
                        remainderMinutes
                    )
                }
                hours == 1L && remainderMinutes == 1L -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hour,
                        hours
                    ) + " " + context.resources.getString(
                        R.string.metamap_minute,
                        remainderMinutes
                    )
                }
                hours > 1 -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hours,
                        hours
                    )
                }
                // This branch is reached only when hours is zero, so minutes equals
                // remainderMinutes.
                remainderMinutes > 1 -> {
                    timerText = context.resources.getString(
                        R.string.metamap_minutes,
                        minutes.toInt()
                    )
                }
                hours == 1L -> {
                    timerText = context.resources.getString(
                        R.string.metamap_hour,
                        hours
                    )
                }
                remainderMinutes == 1L -> {
                    timerText = context.resources.getString(
                        R.string.metamap_minute,
                        minutes.toInt()
                    )
                }
                // Under one minute, for example 45 seconds ahead, only seconds are shown; under
                // one second falls through to an empty string.
                seconds >= 1L -> {
                    timerText = context.resources.getString(
                        R.string.metamap_seconds,
                        seconds.toInt()
                    )
                }
                else -> {
                    timerText = ""
                }
            }
        }

        return timerText
    }

    fun getDocNameFromDocId(docId: String, context: Context): String {
        // Known document ids map to localized labels, and any other id is returned unchanged as
        // its own display name.
        return when(docId) {
            "proof-of-residency" -> context.getString(R.string.metamap_label_proof_of_address)
            "national-id" -> context.getString(R.string.metamap_label_national_id)
            "driving-license" -> context.getString(R.string.metamap_label_drivers_license)
            "passport" -> context.getString(R.string.metamap_label_passport)
            else -> docId
        }
    }

    fun isStringMatchingRegex(inputString: String, regexPattern: String): Boolean {
        val regex = Regex(regexPattern)
        // matchEntire needs the pattern to cover the whole input, so pattern ab against abc gives
        // false; an invalid pattern throws when compiled.
        return regex.matchEntire(inputString) != null
    }
}
