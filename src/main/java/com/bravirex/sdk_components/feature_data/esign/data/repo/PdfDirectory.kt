package com.bravirex.sdk_components.feature_data.esign.data.repo

import android.content.Context
import java.io.File

/**
 * Where the documents to sign are downloaded to: a folder in the app's cache, as they are needed
 * only while the e-signature step runs. The folder is not made here; the repo makes it before each
 * write.
 */
internal fun createPdfDirectory(context: Context): File = File(context.cacheDir, "esign_documents")
