package com.bravirex.sdk_components.feature_data.esign.data.mapper

import com.bravirex.sdk_components.feature_data.common.InputResultMapper

/** Verdict of the e-signature step: signed when its input's status is 200; nothing comes back. */
internal class ESignMapper : InputResultMapper<String>()
