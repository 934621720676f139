/*
 * Loads a message image from Firebase Storage and caches it in the app cache directory. It then
 * sets the local file state first and the download URL state second.
 */
package app.valvovel.android.ui.components

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.tasks.await
import java.io.File

suspend fun loadOrderMessageImage(
    path: String, context: Context,
    imageFile: MutableState<File?>,
    imageUrl: MutableState<String?>
) {
    Log.d("OrderMessage", "path: $path, exists: ${imageFile.value} ")
    val tempFile = File(context.cacheDir, path)
    // Stops on paths that resolve outside the cache directory or onto the directory itself,
    // leaving both states unchanged.
    if (!isInsideDir(context.cacheDir, tempFile)) return
    var downloadedTempFile: File? = if (tempFile.exists()) tempFile else null
    if (!tempFile.exists())
        // Downloads only when no cached copy exists; the let returns tempFile rather than the task
        // snapshot.
        downloadedTempFile = Firebase.storage.getReference("user_message_images/${path}")
            .getFile(tempFile).await().apply {
                Log.d("OrderMessage", "downloaded: $this")
            }.let { tempFile }
    downloadedTempFile?.let { imageFile.value = File(it.toURI()) }
    Firebase.storage.getReference("user_message_images/${path}").downloadUrl.await()
        .toString().let { imageUrl.value = it }
}

private fun isInsideDir(dir: File, file: File): Boolean {
    val base = dir.canonicalFile
    // Canonical paths resolve dot segments and links before the prefix check.
    return file.canonicalFile.toPath().startsWith(base.toPath()) && file.canonicalFile != base
}
