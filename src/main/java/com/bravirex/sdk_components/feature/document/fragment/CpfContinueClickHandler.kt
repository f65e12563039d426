/*
 * Builds a copy of the fragment's document page step whose document metadata holds the text typed
 * into the CPF field, then navigates to the document upload screen with that copy and the
 * fragment's frame and omit flags.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.view.View
import com.bravirex.sdk_components.common.models.clean.DocMetadata

internal class CpfContinueClickHandler(private val fragment: CpfEntryFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // The nested copies leave the fragment's own step unchanged.
        val newData =  fragment.docPageStep.copy(
            docPage = fragment.docPageStep.docPage.copy(
                document = fragment.docPageStep.docPage.document.copy(
                    metadata = DocMetadata(fragment.binding.etCpf.getText())
                )
            )
        )

        fragment.navigation.navigateTo(
            DocumentUploadFragment.destination(
                docPageStep = newData,
                showFrames = fragment.showFrames,
                canOmit = fragment.canOmit
            )
        )
    }
}
