/*
 * Manages one private directory under the app's files dir. It writes bitmaps there as PNG files
 * and empties it in the background. Each call to `getDataDir` creates the directory if needed, so
 * callers never have to prepare it first.
 */
package com.bravirex.sdk_components.core.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use this class to create a temporary file, and then delete the file after completing the operation
 */
internal object AppFileManager {

    private val scope = CoroutineScope(Dispatchers.IO)

    private const val DATA_DIR = "metaMapData"

    fun getDataDir(context: Context): File {
        val dataDir = File("${context.filesDir}/$DATA_DIR")
        // Ignores the result because `mkdir` returns false when the directory already exists.
        dataDir.mkdir()
        return dataDir
    }

    fun cleanDataDir(context: Context) {
        // Runs asynchronously on the IO dispatcher, so files may still exist when this returns.
        scope.launch {
            // `listFiles` yields null if the directory can't be read, and then nothing is deleted.
            getDataDir(context).listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    fun removeFile(path: String) {

    }

    fun bitmapToFile(bitmap: Bitmap, fileName: String, context: Context): File? {
        var file: File? = null
        try {
            val dataDir = getDataDir(context)
            val outFile = File("$dataDir/$fileName")
            // An existing file with the same name is overwritten.
            FileOutputStream(outFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, out) //Write bitmap as PNG
            }
            file = outFile
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }
}
