/*
 * The item list is built once in the constructor and never changes, so a web step whose title
 * arrives later appears only in a newly created adapter. Each step becomes an Item through toItem,
 * holding either a string resource or ready text and either a drawable or an icon address.
 * onBindViewHolder uses whichever of each pair is set. All rows share one layout, chosen in
 * onCreateViewHolder from the total count.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep

/**
 * The start screen's list of what the user will be asked to do: one row (icon and short text) per
 * step of the flow, leaving out the step classes in [excludedSteps] and steps of kinds that have no
 * description. Rows get smaller as the list grows, so that a long flow still fits the screen.
 */
internal class VerificationStepDescriptionAdapter(
    verificationFlow: VerificationFlow,
    private val appearanceManager: AppearanceManager,
    excludedSteps: List<Class<out VerificationStep>>,
) : RecyclerView.Adapter<VerificationStepDescriptionAdapter.ViewHolder>() {

    /** A step as shown: a text resource or a fetched text, and a drawable or an icon address. */
    private class Item(
        @StringRes val textRes: Int = 0,
        val text: String? = null,
        @DrawableRes val iconRes: Int = 0,
        val iconUrl: String? = null,
    )

    /**
     * isInstance also excludes subclasses of an excluded class, and the flow's order is kept.
     * Example: five steps, one excluded and one untitled web step, give three items.
     */
    private val items: List<Item> = verificationFlow.verificationSteps
        .filter { step -> excludedSteps.none { it.isInstance(step) } }
        .mapNotNull { it.toItem() }

    /**
     * requireViewById throws if either id is missing, so all three row layouts must contain both
     * views.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.ivVerificationStep)
        val text: TextView = ViewCompat.requireViewById(view, R.id.tvVerificationSteps)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // One layout serves the whole list, since its size never changes. Examples: 3 items get
        // big rows, 4 or 5 get mid rows, 6 or more get small rows.
        val layout = when {
            items.size <= BIG_ROWS_MAX -> R.layout.metamap_item_verification_preview_big
            items.size <= MID_ROWS_MAX -> R.layout.metamap_item_verification_preview_mid
            else -> R.layout.metamap_item_verification_preview_small
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Fetched text comes first. Each Item from toItem sets exactly one of the two, so the
        // default resource id 0 is never looked up.
        holder.text.text = item.text ?: holder.itemView.context.getString(item.textRes)
        holder.text.setTextColor(appearanceManager.appearanceData.bodyTextColor)
        appearanceManager.setUpFonts(holder.text)
        // Only web items have an icon address and a zero iconRes, so every branch here gets a real
        // icon source.
        if (item.iconUrl != null) holder.icon.load(item.iconUrl) else holder.icon.setImageResource(item.iconRes)
    }

    override fun getItemCount() = items.size

    /**
     * The first positional argument is textRes. Biometry types other than selfie and voice
     * liveness all get the video description. Step classes not listed give null and are left out
     * of the list.
     */
    private fun VerificationStep.toItem(): Item? = when (this) {
        is DocumentVerificationStep ->
            Item(R.string.metamap_label_document_step, iconRes = R.drawable.metamap_ic_doc)
        is BiometryUpload -> when (biometryType) {
            BiometryType.SELFIE ->
                Item(R.string.metamap_label_selfie_step_description, iconRes = R.drawable.metamap_ic_biometric_selfie)
            BiometryType.VOICE_LIVENESS ->
                Item(R.string.metamap_label_voiceliveness_title, iconRes = R.drawable.metamap_ic_biometric_selfie_voice)
            else ->
                Item(R.string.metamap_label_video_step_description, iconRes = R.drawable.metamap_ic_biometric_video)
        }
        is SmsUpload -> Item(R.string.metamap_label_sms_check_action, iconRes = R.drawable.metamap_ic_phone)
        is EmailVerification ->
            Item(R.string.metamap_label_email_validation_action, iconRes = R.drawable.metamap_ic_email_verification_step)
        is ESignVerificationStep -> Item(R.string.metamap_label_signature_title, iconRes = R.drawable.metamap_ic_esign)
        is LocationIntelligenceStep ->
            Item(R.string.metamap_label_location_validation_action, iconRes = R.drawable.metamap_ic_location_verification_step)
        is VideoKYCStep ->
            Item(R.string.metamap_label_video_agreement, iconRes = R.drawable.metamap_ic_action_video_kyc_verification_step)
        // A web step is shown once its title has been fetched.
        is WebVerificationStep -> translation?.let { Item(text = it, iconUrl = iconURI) }
        else -> null
    }

    /**
     * Both limits are inclusive upper bounds on the item count.
     */
    private companion object {
        const val BIG_ROWS_MAX = 3
        const val MID_ROWS_MAX = 5
    }
}
