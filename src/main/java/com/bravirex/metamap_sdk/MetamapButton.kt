package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bravirex.sdk_components.core.utils.Util
import com.bravirex.sdk_components.core.utils.setSingleClickListener

/**
 * Class implements the view of button
 * with "Verify with Metamap" text title.
 *
 * Can be included in the xml layout to show simple "Verify with Metamap" button.
 */
class MetamapButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the lookup happens only after init has inflated the layout that contains this view.
     */
    private val labelTextView: TextView by lazy { findViewById(R.id.tvLabelText) }
    private val paint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private var activity: Activity? = null
    private var clientId: String? = null
    private var flowId: String? = null
    private var metadata: Metadata? = null
    private var encryptionConfigurationId: String? = null
    private var configurationId: String? = null
    /**
     * Same default as the requestCode parameter of setParams.
     */
    private var requestCode: Int = MetamapSdk.DEFAULT_REQUEST_CODE
    private var buttonColor: Int = 0
    private var buttonTextColor: Int = 0
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Button label text
     */
    var text: CharSequence
        get() = labelTextView.text
        set(value) {
            labelTextView.text = value
        }

    init {
        // Must come first: the text and color setters below reach labelTextView, which exists only
        // after this inflate.
        LayoutInflater.from(context).inflate(R.layout.metamap_fragment_login_button, this, true)

        radius = resources.getDimensionPixelSize(R.dimen.mm_button_corner_radius).toFloat()
        minimumHeight = resources.getDimensionPixelSize(R.dimen.mm_button_min_height)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MetamapLoginButton, 0, 0)
        buttonColor =
            typedArray.getColor(
                R.styleable.MetamapLoginButton_color,
                ContextCompat.getColor(context, R.color.metamap_appearance_accent_color)
            )
        buttonTextColor =
            typedArray.getColor(
                R.styleable.MetamapLoginButton_textColor,
                ContextCompat.getColor(context, R.color.metamap_primary_text_inverse)
            )
        // Attribute colors win; the library colors are used only when the XML does not set them.
        setCardBackgroundColor(buttonColor)
        // Keeps buttonTextColor in step with the label's color.
        setTextColor(buttonTextColor)

        // Gets button label
        text = typedArray.getString(R.styleable.MetamapLoginButton_text) ?: context.getString(R.string.metamap_label_verify_me)
        // The TypedArray must not be read after recycle, so every attribute is read above.
        typedArray.recycle()

        // Starting a flow needs both activity and clientId; if either is missing, the toast is
        // shown instead.
        setSingleClickListener { _ ->
            activity?.let { activity ->
                clientId?.let { clientId ->
                    metadata = metadata?.let { Metadata(it.config.copy()) }
                    // Once a launcher is set, it is always used and requestCode is ignored.
                    launcher?.let {
                        MetamapSdk.startFlow(
                            it,
                            activity,
                            clientId,
                            flowId,
                            metadata,
                            configurationId,
                            encryptionConfigurationId
                        )
                    } ?: MetamapSdk.startFlow(
                        activity,
                        clientId,
                        flowId,
                        metadata,
                        requestCode,
                        configurationId,
                        encryptionConfigurationId
                    )
                }
            } ?: showMissingParamsError()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Radius is 1.8 times the height and the center sits one radius left of 80dp, so the
        // circle's right edge lands at 80dp. For example, at height 48px and 80dp = 160px, the
        // radius is 86.4 and the center x is 73.6.
        canvas.drawCircle(Util.dpToPx(context, 80f) - (height * 1.8f), height / 2f, height * 1.8f, paint)
    }

    /**
     * Set color of button's text
     *
     * @param buttonTextColor
     * - color value to set.
     */
    fun setTextColor(buttonTextColor: Int) {
        labelTextView.setTextColor(buttonTextColor)
        this.buttonTextColor = buttonTextColor
    }

    /**
     * Set background color
     *
     * @param buttonColor
     * - color value to set.
     */
    fun setButtonColor(buttonColor: Int) {
        setCardBackgroundColor(buttonColor)
        this.buttonColor = buttonColor
    }

    /**
     * Set clickable parameters for flow
     *
     * @param activity  - the activity instance which calling flow
     * @param clientId  - the metamap user's client id
     * @param flowId    - the metamap user's flow id
     * @param metadata  - the metadata which will be used for flow
     * @param requestCode - the request code to be returned to {@link android.app.Activity#onActivityResult(int, int, Intent) onActivityResult} call
     */
    @JvmOverloads
    fun setParams(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        requestCode: Int = MetamapSdk.DEFAULT_REQUEST_CODE,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        // Stores a Metadata wrapping a copy of the caller's config rather than the caller's
        // object.
        this.metadata = metadata?.let { m -> Metadata(m.config.copy()) }
        this.requestCode = requestCode
        this.configurationId = configurationId
        this.encryptionConfigurationId = encryptionConfigurationId
    }

    /**
     * Set clickable launcher parameters for launcher callback
     * @param launcher
     * - the launcher used to start the flow
     * @param activity  - the activity instance which calling flow
     * @param clientId  - the metamap user's client id
     * @param flowId    - the metamap user's flow id
     * @param metadata  - the metadata which will be used for flow
     */
    @JvmOverloads
    fun setParams(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        // The other setParams overload does not clear this field, so after this call clicks keep
        // using the launcher.
        this.launcher = launcher
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        this.encryptionConfigurationId = encryptionConfigurationId
        this.metadata = metadata?.let { Metadata(it.config.copy()) }
        this.configurationId = configurationId
    }

    /**
     * Shows error message that
     * informs about missing params
     */
    private fun showMissingParamsError() {
        Toast.makeText(context, "Params are not set.", Toast.LENGTH_SHORT).show()
    }
}
