/*
 * Opens a Stfalcon viewer over the messages activity for one image file, with Coil loading that
 * file into the viewer's image view.
 */
package app.valvovel.android

import coil.Coil
import coil.request.ImageRequest
import com.stfalcon.imageviewer.StfalconImageViewer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the given image file in a full-screen viewer.
 */
class ImageViewerCallback(private val scope: CoroutineScope, private val activity: MessagesActivity) : (File) -> Unit {
    override fun invoke(file: File) {
        // The viewer touches views, so it is built on the main dispatcher whatever thread calls
        // invoke.
        scope.launch(Dispatchers.Main) {
            StfalconImageViewer.Builder(
                activity,
                arrayOf(file),
            ) { view, image ->
                val imageLoader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context)
                    .data(image)
                    .target(view)
                    .build()
                // enqueue returns at once; the image appears when Coil finishes loading.
                imageLoader.enqueue(request)
            }.show()
        }
    }
}
