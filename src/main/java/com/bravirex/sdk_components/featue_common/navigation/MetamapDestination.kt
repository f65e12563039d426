package com.bravirex.sdk_components.featue_common.navigation

import android.os.Bundle

/**
 * Where a screen change goes: an action of the flow navigation graph and the arguments of the
 * screen it opens. Each screen builds its own in `destination()`; [args] stays mutable so the
 * navigation can add flags such as ARG_NEW_STEP_STARTED.
 */
class MetamapDestination(
    val actionId: Int,
    val args: Bundle,
)
