/*
 * Applies reuse of earlier verification data to the current flow through the shared
 * PrefetchDataHolder. reorderSteps moves certain step kinds to the front, but only when the token
 * tags contain both reuse tags. processReusageData stores the reuse data, flags each step of the
 * held flow as skippable or not, and stores the flow back. shouldShowReusage then compares the
 * held flow against that stored data and, through an in-memory flag, reports true at most once per
 * manager instance.
 */
package com.bravirex.sdk_components.common.managers.reusage

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.reusage.ReusageData
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.InputIdType
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep

internal class ReUsageManager(
    private val prefetchDataHolder: PrefetchDataHolder
) {
    /**
     * Only the first step of each kind is moved, and each move goes to the front, so the last kind
     * moved ends up first. The resulting head order is the IDEMIA web step, selfie video, email,
     * SMS, then voice liveness, skipping any kind that is absent. Without both reuse tags the
     * input list is returned unchanged.
     */
    fun reorderSteps(steps: List<VerificationStep>): List<VerificationStep> {
        if (!hasReUsageTags(prefetchDataHolder)) return steps
        val reorderedVerificationSteps = steps.toMutableList()
        var index: Int
        index = reorderedVerificationSteps.indexOfFirst {
            it is BiometryUpload && it.biometryType == BiometryType.VOICE_LIVENESS
        }
        if (index >= 0) {
            reorder(index, reorderedVerificationSteps)
        }
        index = reorderedVerificationSteps.indexOfFirst {
            it is SmsUpload
        }
        if (index >= 0) {
            reorder(index, reorderedVerificationSteps)
        }
        index = reorderedVerificationSteps.indexOfFirst {
            it is EmailVerification
        }
        if (index >= 0) {
            reorder(index, reorderedVerificationSteps)
        }
        index = reorderedVerificationSteps.indexOfFirst {
            it is BiometryUpload && it.biometryType == BiometryType.SELFIE_VIDEO
        }
        if (index >= 0) {
            reorder(index, reorderedVerificationSteps)
        }
        index = reorderedVerificationSteps.indexOfFirst {
            it is WebVerificationStep && it.inputId == InputIdType.IDEMIA_WEB_CONFIG_ID.inputId
        }
        if (index >= 0) {
            reorder(index, reorderedVerificationSteps)
        }
        return reorderedVerificationSteps
    }

    /**
     * When no steps would be skipped, the flag stays unset and a later call can still return true.
     * Once a call returns true, every later call returns false.
     */
    fun shouldShowReusage() =
        if (reusageAlreadyShown) {
            false
        } else {
            hasSkippedSteps().apply {
                if (this) {
                    reusageAlreadyShown = true
                }
            }
        }

    /**
     * Re-Usage flow
     **/

    private var reusageAlreadyShown = false

    /**
     * Returns without storing anything if no flow is held. The reuse data is stored even when
     * found is false, but steps change only when found is true. A step matches a reused input by
     * inputId, and document steps must also match on group.
     */
    fun processReusageData(reusageData: ReusageData) {
        val currentFlow = prefetchDataHolder.getVerificationFlowOrNull() ?: return
        prefetchDataHolder.holdReusageData(reusageData)
        if (reusageData.found) {
            val processedSteps = currentFlow.verificationSteps
            val reused = reusageData.inputs
            processedSteps.forEach {
                val isStepFound = reused.any { input ->
                    val inputIdFound = input.id == it.inputId
                    if (it is DocumentVerificationStep) {
                        inputIdFound && input.group == it.group
                    } else {
                        inputIdFound
                    }
                }
                // For example, with reused inputs [email], the email step gets shouldSkip false
                // and every other step gets true.
                it.shouldSkip = !isStepFound
            }

            // copy is shallow, so the held flow gets the same step list whose shouldSkip flags
            // were just set in place.
            val verificationFlowToHold = currentFlow.copy(
                verificationSteps = processedSteps
            )
            prefetchDataHolder.holdVerificationFlow(verificationFlowToHold)
        }
    }

    private fun getReusageData(): ReusageData? = prefetchDataHolder.getReusageData()

    /**
     * Mutates the given list in place and returns it; a negative index leaves it as is. The step
     * is removed before the insertion point is chosen, so the location check only looks at the
     * remaining steps.
     */
    private fun reorder(
        indexToReorder: Int,
        steps: MutableList<VerificationStep>
    ): MutableList<VerificationStep> {
        if (indexToReorder >= 0) {
            val stepToReorder = steps[indexToReorder]
            steps.removeAt(indexToReorder)

            // Keep the location step first when the flow has one
            val indexToPut = if (steps.any { it is LocationIntelligenceStep }) {
                1
            } else {
                0
            }
            steps.add(indexToPut, stepToReorder)
            return steps
        }
        return steps
    }

    /**
     * True when the held flow, minus its leading step (or two steps when a location step is
     * present), has more steps than there are reused inputs. For example, a location step plus
     * four others gives startIndex 2 and three counted steps; with two reused inputs the result is
     * true. Missing data or found false give false.
     */
    private fun hasSkippedSteps(): Boolean {
        val reusageData = getReusageData() ?: return false
        if (!reusageData.found) return false
        val reusageInputs = reusageData.inputs
        val prefetchedSteps = prefetchDataHolder.getVerificationFlow().verificationSteps
        val startIndex = if (prefetchedSteps.any { it is LocationIntelligenceStep }) 2 else 1
        val prefetchedStepInputIds =
            prefetchedSteps.subList(startIndex, prefetchedSteps.size)
                .map { it.inputId }
        return prefetchedStepInputIds.size > reusageInputs.size
    }

    fun getPhoneNumberFromReusage() = getReusageData()?.phoneNumber

    fun getProfileIdFromReusage() = getReusageData()?.profileId

    companion object {
        private const val CAN_USE_RE_USAGE = "can-use-reusage"
        private const val CAN_USE_VERIFICATION_RE_USAGE = "can-use-verification-reusage"
        /**
         * 15 seconds, expressed in milliseconds.
         */
        const val DELAY = 15 * 1000L

        /**
         * Returns false when the prefetched data, its token data or its tag list is missing, or
         * when either of the two tags is absent.
         */
        fun hasReUsageTags(prefetchDataHolder: PrefetchDataHolder): Boolean {
            val tags = prefetchDataHolder.getPrefetchedDataOrNull()?.tokenData?.tags
            return tags?.let {
                it.contains(CAN_USE_RE_USAGE) && it.contains(CAN_USE_VERIFICATION_RE_USAGE)
            } ?: false
        }
    }
}
