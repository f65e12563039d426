package com.bravirex.sdk_components.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.bravirex.sdk_components.common.Constants
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Outcome of decoding a photo or picked image for upload.
 */
internal sealed class BitmapTransformation {
    class Success(val bitmap: Bitmap) : BitmapTransformation()

    /** The image is too small for its text and face to be read. */
    object SmallImageError : BitmapTransformation()

    object BitmapDecodingError : BitmapTransformation()
}

/**
 * Outcome of turning a picked file into an image: PDFs are rendered, other files are left as they
 * are.
 */
internal sealed class PdfToImageTransformation {
    /** The first page was rendered to the image at [imagePath]. */
    class Success(val imagePath: String) : PdfToImageTransformation()

    /** The file is no PDF; use it as it is. */
    object NotPdf : PdfToImageTransformation()

    object PdfTransformationError : PdfToImageTransformation()
}

/**
 * A screen that lets the user pick a document from the device; the launcher's contract says which
 * kinds of file.
 */
internal interface ImagePicker {
    val itemPickResultLauncher: ActivityResultLauncher<String>
}

/**
 * A screen that can hand photo taking to another camera app: [latestTmpUri] is where that app
 * writes the photo, [takePhotoResultLauncher] launches it.
 */
internal interface PhotoCapture {
    var latestTmpUri: Uri?
    val takePhotoResultLauncher: ActivityResultLauncher<Uri>
}

/**
 * The system content picker limited to [mimeTypes]; the launch input is ignored then.
 */
internal class GetContentForMimeTypes : ActivityResultContracts.GetContent() {
    var mimeTypes: Array<String> = arrayOf(Constants.MIME_TYPE_IMAGE, Constants.MIME_TYPE_PDF)

    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, if (mimeTypes.size == 1) mimeTypes[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
}

internal fun ImagePicker.pickImage() = itemPickResultLauncher.launch("*/*")

/**
 * Opens another camera app writing to the "temp" image; its result arrives in
 * [PhotoCapture.takePhotoResultLauncher] and is read back with `getImagePath("temp")`.
 */
internal fun <T> T.takePhotoWithOtherApp() where T : Fragment, T : PhotoCapture {
    val context = context ?: return
    val file = File(context.getImagePath(Constants.TEMP_FILE_NAME))
    val uri = FileProvider.getUriForFile(context, "${context.packageName}$FILE_PROVIDER_SUFFIX", file)
    latestTmpUri = uri
    takePhotoResultLauncher.launch(uri)
}

internal const val FILE_PROVIDER_SUFFIX = ".metamap.fileprovider"

/**
 * Registers a video recorded by the device camera app (ACTION_VIDEO_CAPTURE) and returns what starts
 * it: [onRecorded] gets the video copied to the cache, or null when it can't be read or there is no
 * camera app to record with; a cancelled recording calls nothing.
 */
internal fun Fragment.registerVideoRecording(onRecorded: (File?) -> Unit): () -> Unit {
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) onRecorded(copyContentToCache(uri))
    }
    return { runCatching { launcher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE)) }.onFailure { onRecorded(null) } }
}

/**
 * Path of an image file in the SDK's data directory: the same file for a given [name], a new one
 * when there is none.
 */
internal fun Context.getImagePath(name: String? = null): String =
    File(AppFileManager.getDataDir(this), "${name ?: "img_${UUID.randomUUID()}"}.jpg").absolutePath

/**
 * Copies picked content into the cache, keeping its extension, since the content URI may not stay
 * readable; null when it can't be read.
 */
internal fun Fragment.copyContentToCache(uri: Uri): File? {
    val context = context ?: return null
    return runCatching {
        val resolver = context.contentResolver
        val extension = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
            ?: "jpg"
        val file = File(context.cacheDir, "picked_${UUID.randomUUID()}.$extension")
        resolver.openInputStream(uri)!!.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        file
    }.getOrNull()
}

/**
 * Renders the first page of [file], when it is a PDF, to an image whose shorter side is
 * [minDimension] px, on white as paper is.
 */
internal fun Context.tryConvertPdfToImage(file: File, minDimension: Int): PdfToImageTransformation {
    if (!file.isPdf()) return PdfToImageTransformation.NotPdf
    return runCatching {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                renderer.openPage(0).use { page ->
                    val scale = minDimension.toFloat() / min(page.width, page.height)
                    val bitmap = Bitmap.createBitmap(
                        (page.width * scale).roundToInt(), (page.height * scale).roundToInt(), Bitmap.Config.ARGB_8888
                    )
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val path = getImagePath()
                    FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                    PdfToImageTransformation.Success(path)
                }
            }
        }
    }.getOrElse { PdfToImageTransformation.PdfTransformationError }
}

/**
 * Decodes the image at this path upright (by its EXIF orientation) with its shorter side at most
 * [minDimension] px; an image whose shorter side is under [SMALL_IMAGE_SIDE] px is refused.
 */
internal fun String.rotateAndScaleDown(minDimension: Int = DEFAULT_MIN_DIMENSION): BitmapTransformation {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(this, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return BitmapTransformation.BitmapDecodingError
    val shorter = min(bounds.outWidth, bounds.outHeight)
    if (shorter < SMALL_IMAGE_SIDE) return BitmapTransformation.SmallImageError
    return runCatching {
        var sampleSize = 1
        while (shorter / (sampleSize * 2) >= minDimension) sampleSize *= 2
        val decoded = BitmapFactory.decodeFile(this, BitmapFactory.Options().apply { inSampleSize = sampleSize })!!
        val scale = min(1f, minDimension.toFloat() / min(decoded.width, decoded.height))
        val exif = ExifInterface(this)
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postRotate(exif.rotationDegrees.toFloat())
            if (exif.isFlipped) postScale(-1f, 1f)
        }
        val result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        if (result !== decoded) decoded.recycle()
        BitmapTransformation.Success(result)
    }.getOrElse { BitmapTransformation.BitmapDecodingError }
}

/**
 * Writes this (already upright) bitmap as a JPEG to [rotatedScaledDownImagePath] and carries over
 * the EXIF data of [sourceImagePath] (camera, time, place), with the orientation reset and the new
 * size.
 */
internal fun Bitmap.compressWithExifData(sourceImagePath: String, rotatedScaledDownImagePath: String) {
    FileOutputStream(rotatedScaledDownImagePath).use { compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    runCatching {
        val source = ExifInterface(sourceImagePath)
        val target = ExifInterface(rotatedScaledDownImagePath)
        EXIF_TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
        target.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        target.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
        target.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
        target.saveAttributes()
    }
}

/**
 * The shorter side a document photo is scaled to: proofs of residency and PDFs are text and need
 * more pixels than cards do.
 */
internal fun String.getMinDimensionFor(isPdf: Boolean = false): Int = when {
    isPdf -> PDF_MIN_DIMENSION
    this == PROOF_OF_RESIDENCY_ID -> TEXT_DOCUMENT_MIN_DIMENSION
    else -> DEFAULT_MIN_DIMENSION
}

/** Shows the image file at [path], decoded off the main thread by Coil. */
internal fun ImageView.loadImageFromFileUrl(path: String) = loadWithCoil(File(path))

/** Shows a drawable through Coil, so vector and large drawables are decoded off the main thread. */
internal fun ImageView.loadImageResource(@DrawableRes resource: Int) = loadWithCoil(resource)

private fun ImageView.loadWithCoil(data: Any) {
    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(data).target(this).build())
}

private const val JPEG_QUALITY = 90
private const val SMALL_IMAGE_SIDE = 300
private const val DEFAULT_MIN_DIMENSION = 1280
private const val TEXT_DOCUMENT_MIN_DIMENSION = 1600
private const val PDF_MIN_DIMENSION = 2048
private const val PROOF_OF_RESIDENCY_ID = "proof-of-residency"

private val EXIF_TAGS = listOf(
    ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
    ExifInterface.TAG_OFFSET_TIME, ExifInterface.TAG_OFFSET_TIME_ORIGINAL, ExifInterface.TAG_MAKE,
    ExifInterface.TAG_MODEL, ExifInterface.TAG_SOFTWARE, ExifInterface.TAG_GPS_LATITUDE,
    ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_TIMESTAMP,
    ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER,
    ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_FLASH, ExifInterface.TAG_WHITE_BALANCE,
)
