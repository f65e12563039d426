/*
 * Shows up to two document images in a dynamic-input list row and reports taps on them. bindView
 * treats the row's input as a DynamicInputImageDto and applies the appearance settings. For each
 * image URI that is present, it starts an asynchronous Coil load into that side's ImageView and
 * shows that side's spinner while it runs. It also sets a click listener that passes the URI and a
 * front or back title string to the handler. The back image, its label and its listener exist only
 * when backImageUri is non-null.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.widget.hideKeyboard

/**
 * handler receives the tapped image's URI and a localized side title; when it is null, a tap on
 * the front image still hides the keyboard but nothing else happens.
 */
internal class DynamicInputImageViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    val handler: ((String, String) -> Unit)?
) :
    BaseViewHolder(view) {

    private val dynamicInputImage: ImageView = view.findViewById(R.id.ivDynamicInputImage)
    private val progressBarLeft: ProgressBar = view.findViewById(R.id.progressBarLeft)
    private val ivDynamicInputImageRight: ImageView =
        view.findViewById(R.id.ivDynamicInputImageRight)
    private val progressBarRight: ProgressBar = view.findViewById(R.id.progressBarRight)
    private val rightImageType: TextView = view.findViewById(R.id.rightImageType)

    /**
     * The cast throws ClassCastException if the row's input is any type other than
     * DynamicInputImageDto, so this holder must only be bound to image rows.
     */
    override fun bindView(model: DynamicInputViewModel.UiModel, position: Int) {
        (model.input as DynamicInputImageDto).let { input ->
            appearanceManager.setUpAppearance(itemView)

            // When frontImageUri is null, no load is started and no click listener is set, so the
            // front view keeps whatever it showed before.
            input.frontImageUri?.let { imageUri ->

                val imageLoader = Coil.imageLoader(dynamicInputImage.context)

                val request = ImageRequest.Builder(dynamicInputImage.context)
                    .data(imageUri)
                    .target(dynamicInputImage)

                // This replaces the view target set just above; the image is shown through
                // onSuccess, and a failed load ends the left spinner too.
                request.target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        progressBarLeft.visibility = View.VISIBLE
                    }

                    override fun onSuccess(result: Drawable) {
                        dynamicInputImage
                            .setImageDrawable(result)

                        progressBarLeft.visibility = View.GONE
                    }

                    override fun onError(error: Drawable?) {
                        dynamicInputImage.setImageDrawable(error)
                        progressBarLeft.visibility = View.GONE
                    }
                })

                // enqueue returns at once, and the spinner and the image change later through the
                // target callbacks above.
                imageLoader.enqueue(request.build())

                // The keyboard is hidden before the handler runs, so an open text field does not
                // stay focused behind whatever the handler opens.
                dynamicInputImage.setSingleClickListener {
                    hideKeyboard(dynamicInputImage)

                    handler?.invoke(
                        imageUri, dynamicInputImage.resources.getString(
                            R.string.metamap_title_custominput_front
                        )
                    )
                }


            }
            // These two views are made visible here only; this method never hides them again.
            if (input.backImageUri != null) {
                ivDynamicInputImageRight.visibility = View.VISIBLE
                rightImageType.visibility = View.VISIBLE

                val imageLoader = Coil.imageLoader(ivDynamicInputImageRight.context)

                val request = ImageRequest.Builder(ivDynamicInputImageRight.context)
                    .data(input.backImageUri)
                    .target(ivDynamicInputImageRight)

                // As on the left, this target replaces the view target, and a failed load ends
                // the right spinner.
                request.target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        progressBarRight.visibility = View.VISIBLE
                    }

                    override fun onSuccess(result: Drawable) {
                        ivDynamicInputImageRight
                            .setImageDrawable(result)

                        progressBarRight.visibility = View.GONE
                    }

                    override fun onError(error: Drawable?) {
                        ivDynamicInputImageRight.setImageDrawable(error)
                        progressBarRight.visibility = View.GONE
                    }
                })

                imageLoader.enqueue(request.build())

                // Unlike the front image, this listener does not hide the keyboard. The title
                // comes from the back string resource.
                ivDynamicInputImageRight.setSingleClickListener {

                    handler?.invoke(
                        input.backImageUri, dynamicInputImage.resources.getString(
                            R.string.metamap_title_custominput_back
                        )
                    )
                }
            }
        }
    }
}
