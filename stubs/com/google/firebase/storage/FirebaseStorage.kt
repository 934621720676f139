// Stand-in for Cloud Storage for Firebase: references over a local folder that stands for the bucket.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FirebaseStorage private constructor(private val context: Context?) {
    fun getReference(location: String) = StorageReference(this, location.trim('/'))

    /** The object's file in the bucket folder: system property valvovel.storage.dir, else valvovel-storage in java.io.tmpdir. */
    internal fun objectFile(path: String) =
        File(System.getProperty("valvovel.storage.dir") ?: File(System.getProperty("java.io.tmpdir"), "valvovel-storage").path, path)

    /** file: uris are read directly, others (content:) through the app's ContentResolver. */
    internal fun open(uri: Uri): InputStream =
        if (uri.scheme == "file") FileInputStream(uri.path!!)
        else checkNotNull(checkNotNull(context) { "Firebase is not initialized" }.contentResolver.openInputStream(uri)) { "Cannot open $uri" }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = FirebaseApp.getInstance().let { app ->
            app.service(FirebaseStorage::class.java) { FirebaseStorage(app.applicationContext) }
        }
    }
}

class StorageException(message: String, cause: Throwable? = null) : Exception(message, cause)

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    /** Copies the object into the file; a missing object fails the task. */
    fun getFile(destinationFile: File): Task<DownloadSnapshot> = attempt {
        val source = existing()
        source.copyTo(destinationFile, overwrite = true)
        DownloadSnapshot(null, source.length())
    }

    /** Stores the uri's bytes as this object, replacing an earlier one. */
    fun putFile(uri: Uri): Task<UploadSnapshot> = attempt {
        val target = storage.objectFile(path)
        target.parentFile?.mkdirs()
        storage.open(uri).use { input -> target.outputStream().use { input.copyTo(it) } }
        UploadSnapshot(target.length())
    }

    /** A file: URL of the object, which image loaders read directly. */
    val downloadUrl: Task<Uri> get() = attempt { Uri.fromFile(existing()) }

    private fun existing(): File =
        storage.objectFile(path).takeIf { it.isFile } ?: throw StorageException("Object does not exist at location: $path")

    /**
     * The work runs on the calling thread, so the task is already complete when returned. The real
     * class's tasks run in the background.
     */
    private fun <T> attempt(work: () -> T): Task<T> = try {
        Tasks.forResult(work())
    } catch (e: Exception) {
        Tasks.forException(e as? StorageException ?: StorageException("Storage operation failed: $path", e))
    }
}

/** What a finished download reports (the real FileDownloadTask.TaskSnapshot). */
class DownloadSnapshot(val error: Exception?, val totalByteCount: Long)

/** What a finished upload reports (the real UploadTask.TaskSnapshot). */
class UploadSnapshot(val totalByteCount: Long)
