package com.bravirex.sdk_components.featue_common.ui.verification

import android.view.View
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

/**
 * A screen of VerificationActivity that sets up the views the activity shares among all screens:
 * the toolbar and the "powered by" footer. The activity hands them over each time the screen
 * starts.
 */
interface ActivityViewReceiver {

    /**
     * Called each time the screen starts, so setup here must be safe to repeat.
     */
    fun initToolbar(metamapToolbar: MetamapToolbar)

    /**
     * [isDarkMode] picks the dark-text logo for light backgrounds. By default a screen shows no
     * footer.
     */
    fun initPoweredByView(poweredBy: View, isDarkMode: Boolean = true) {
        // isDarkMode is unused here; screens that show the footer override this method.
        poweredBy.visibility = View.GONE
    }
}
