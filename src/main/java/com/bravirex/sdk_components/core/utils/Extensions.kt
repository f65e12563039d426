/*
 * Groups small helpers used across the SDK: a free-storage check, a click debouncer, a blink
 * animation, permission checks, email validation, centre-crop scaling for video, a null-tolerant
 * JSON read, a PDF extension test and a colour lookup.
 */
package com.bravirex.sdk_components.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.StatFs
import android.os.SystemClock
import android.os.storage.StorageManager
import android.util.Patterns
import android.view.TextureView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

@Throws(IOException::class)
internal suspend inline fun Context.checkDiskSpace(requiredBytes: Long): Boolean =
    suspendCoroutine { continuation ->
        var isFreeBytesAvailable = false
        // From API 26, storage the system can free by clearing cache is counted. If even that
        // falls short, an allocation is attempted and any `IOException` is treated as not enough
        // space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageManager =
                ContextCompat.getSystemService(applicationContext, StorageManager::class.java)!!
            val uuid = storageManager.getUuidForPath(cacheDir)
            if (storageManager.getAllocatableBytes(uuid) < requiredBytes) {
                isFreeBytesAvailable = try {
                    storageManager.allocateBytes(uuid, requiredBytes)
                    true
                } catch (e: IOException) {
                    false
                }
            } else {
                isFreeBytesAvailable = true
            }
        } else {
            // Before API 26 only the bytes free right now on the cache volume are compared.
            val availBytes = StatFs(cacheDir.path).availableBytes
            isFreeBytesAvailable = availBytes >= requiredBytes
        }
        // Resumes synchronously inside the block, so the check runs on the caller's thread.
        continuation.resume(isFreeBytesAvailable)
    }

internal fun View.setSingleClickListener(freezePeriod: Long = 1000L, listener: (View) -> Unit) {
    // Each listener keeps its own timestamp. Starting from 0 lets the first click through once
    // uptime exceeds `freezePeriod`.
    var lastClickTime: Long = 0
    setOnClickListener {
        if (isFreezeTimePassed(freezePeriod, lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime()
            listener.invoke(it)
        }
    }
}

/**
 * Strict comparison: with 1000 ms, a click exactly 1000 ms after the last one is dropped.
 */
internal fun isFreezeTimePassed(freezePeriod: Long, lastClickTime: Long): Boolean =
    SystemClock.elapsedRealtime() - lastClickTime > freezePeriod

internal fun View.blink(duration: Long) {
    // Fades 0 to 1 and back forever, until the view's animation is cleared.
    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
    animation.duration = duration
    animation.startOffset = 20
    animation.repeatMode = Animation.REVERSE
    animation.repeatCount = Animation.INFINITE
    startAnimation(animation)
}

/**
 * Below API 23 permissions are granted at install, so this returns true.
 */
internal fun Context.hasCameraPermission() =
    (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED)

/**
 * Unlike the camera check, this has no pre-API-23 shortcut.
 */
internal fun Context.hasAudioPermission() =
    ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

internal fun String.isValidEmail() =
    this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()


internal fun TextureView.centerCropMirrored(mp: MediaPlayer, mirrored: Boolean) {
    val scaleMirrored = if (mirrored) -1.0f else 1.0f
    // The example is a 1920x1080 video on a 1080x1920 view. The ratios are 1.78 and 0.5625, so
    // `proportion` is about 3.16 and the first branch widens `scaleX`. A negative sign mirrors the
    // image horizontally.
    val videoProportion: Float = mp.videoWidth.toFloat() / mp.videoHeight
    val screenProportion = width.toFloat() / height
    val proportion = videoProportion / screenProportion

    if (proportion >= 1) {
        this.scaleX = scaleMirrored * proportion
    } else {
        // A narrower video stretches height instead, and `scaleX` keeps only the mirroring sign.
        this.scaleY = 1.0f / proportion
        this.scaleX = scaleMirrored
    }
}

internal fun JSONObject.getOrNull(key: String) : Any?{
    // A key holding JSON null returns `JSONObject.NULL`, not Kotlin null.
    return if(this.has(key)) this.get(key) else null
}

/**
 * Case-sensitive, so "scan.PDF" returns false.
 */
internal fun File.isPdf() = extension == "pdf"

internal fun Context.hasPermission(permissionString: String) =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ActivityCompat.checkSelfPermission(this, permissionString) ==
            PackageManager.PERMISSION_GRANTED

internal fun Context.color(@ColorRes color: Int) =
    ContextCompat.getColor(this, color)
