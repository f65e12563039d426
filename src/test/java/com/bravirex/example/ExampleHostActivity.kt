package com.bravirex.example

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.MetamapButton
import com.bravirex.metamap_sdk.MetamapSdk

/**
 * The example host app: one screen holding a MetamapButton that starts a verification for a client
 * and a flow, and prints the result that comes back.
 */
class ExampleHostActivity : ComponentActivity() {
    lateinit var button: MetamapButton
    var result: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        button = MetamapButton(this)
        setContentView(button)
        // Passing the activity makes the result arrive in onActivityResult below, which
        // HostFlowTest reads through result.
        button.setParams(this, "example-client", "example-flow", Metadata.Builder().additionalData("orderId", 42).build())
    }

    @Deprecated("The SDK answers a request code here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every code but RESULT_OK reads as cancelled; with no data intent the ids print as null.
        result = if (resultCode == RESULT_OK) {
            "verified: identity ${data?.getStringExtra(MetamapSdk.ARG_IDENTITY_ID)}, " +
                "verification ${data?.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID)}"
        } else {
            "cancelled"
        }
        println("host: $result")
    }
}
