package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import kotlinx.parcelize.Parcelize

/**
 * What [BaseErrorFragment] shows: icon, texts and the button label, ready for display. [error],
 * when known, is the error shown, and its action decides what the button does; without it the
 * button goes back to the screen before, to try again.
 */
@Parcelize
internal data class ErrorScreenData(
    @DrawableRes val iconId: Int,
    val title: String,
    val subtitle: String?,
    val buttonLabel: String,
    val error: MediaVerificationError? = null,
) : Parcelable

/** An error of the verification itself, e.g. a step the backend rejected. */
internal fun prepareBaseErrorScreenData(
    @DrawableRes iconId: Int,
    title: String,
    desc: String,
    primaryActionLabel: String,
    errorType: MediaVerificationError,
) = ErrorScreenData(iconId, title, desc, primaryActionLabel, errorType)

/**
 * A device or capture problem (camera hardware, location, timeout); the button always goes back
 * to try again. The icon defaults to the generic error one.
 */
internal fun prepareMediaErrorScreenData(
    @DrawableRes iconId: Int = com.bravirex.metamap_sdk.R.drawable.metamap_ic_error_other,
    title: String,
    description: String? = null,
    buttonLabel: String,
) = ErrorScreenData(iconId, title, description, buttonLabel)

/** The backend could not use an uploaded photo or video; [type] is what it found wrong. */
internal fun prepareMediaProcessingErrorScreenData(
    @DrawableRes icon: Int,
    title: String,
    subtitle: String,
    buttonTitle: String,
    type: MediaVerificationError,
) = ErrorScreenData(icon, title, subtitle, buttonTitle, type)
