/*
 * Shows one offer document from Firebase Storage in a full-screen PDF view, inside a Compose
 * scaffold with a back-arrow top bar. onCreate inflates the view binding and hosts its root
 * through AndroidView. Each onResume reads the storage path from the intent and looks for a cached
 * copy in cacheDir. It renders that copy, or downloads it first and then renders it. Rendering
 * goes through loadFile, which hides the progress bar once the PDF has loaded.
 */
package app.valvovel.android

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.valvovel.android.databinding.ActivityOfferViewerBinding
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.haveNetworkConnection
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import app.valvovel.android.utils.openActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.delay
import java.io.File

class OfferViewerActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "PDFViewerActivity"
    }

    /**
     * Inflated in onCreate before setContent, so the AndroidView factory and the later loadFile
     * calls always see an initialised binding.
     */
    lateinit var binding: ActivityOfferViewerBinding
    /**
     * Compose state read by the top bar's Text, so assigning it in onResume recomposes the title.
     */
    val titleState = mutableStateOf("Offer details")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferViewerBinding.inflate(layoutInflater)
        // Without a network, the no-network screen is opened over this one; the content is still
        // set, and onResume downloads once that screen closes.
        if (!haveNetworkConnection()) {
            openActivity(NoNetworkActivity::class.java)
        }
        setContent {
            ValvoVelTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(titleState.value, fontSize = 18.sp)
                            },
                            navigationIcon = {
                                IconButton(
                                    onClick = { onBackPressed() },
                                    content = { Icon(Icons.Filled.ArrowBack, null) }
                                )
                            }
                        )
                    },
                    content = {
                        AndroidView(
                            factory = { binding.root },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The storage path must be passed as the "DATA" extra; without it this throws as soon as
        // the screen resumes.
        val loc = intent.getStringExtra("DATA")!!
        // Callers can set "NOTITLE" to blank the default title; it is re-applied on every resume.
        if (intent.getBooleanExtra("NOTITLE", false)) {
            titleState.value = ""
        }
        // The cached copy is named after the last path segment of the storage path
        val lastSlashIndex = loc.lastIndexOf("/")
        // The slash is kept, so "offers/2/a.pdf" gives "/a.pdf", which File joins under cacheDir;
        // a path with no slash is used whole.
        val name = loc.substring(if (lastSlashIndex != -1) lastSlashIndex else 0)
        val outputFilePath = File(cacheDir, name)
        Log.d(TAG, "onResume: $loc $outputFilePath ${outputFilePath.exists()}")
        // The existence check and network probe run off the main thread, so every view update is
        // posted back with runOnUiThread.
        ioCoroutine {
            // A cached copy from an earlier visit is shown without downloading again, so returning
            // to this screen does not refetch. Offline, nothing is downloaded until a resume online.
            if (outputFilePath.exists()) {
                runOnUiThread { loadFile(outputFilePath) }
            } else if (haveNetworkConnection()) {
                Log.d(TAG, "onResume: $outputFilePath $loc")
                val storage = Firebase.storage
                val pathReference = storage.getReference(loc)

                // The download writes straight into the cache file, so a later onResume finds it. A
                // failed download's partial file is deleted, so a later visit downloads again.
                pathReference.getFile(outputFilePath).addOnCompleteListener { task ->
                    runOnUiThread {
                        // A null exception marks a completed download, so the file just written is
                        // rendered.
                        if (task.exception == null) {
                            loadFile(outputFilePath)
                        } else {
                            Log.e(TAG, "failed to load: $loc", task.exception)
                            outputFilePath.delete()
                            // The dialog is only built while the activity is alive, since showing
                            // one on a finishing or destroyed activity would fail.
                            if (!isDestroyed && !isFinishing) {
                                Log.e(TAG, "failed to load: $loc", task.exception)
                                val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                                builder.setTitle("Cannot load offer")
                                // Confirming the dialog closes the viewer, returning to the
                                // previous screen.
                                builder.setPositiveButton(
                                    "Okay"
                                ) { dialog, which ->
                                    finish()
                                }
                                builder.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on the main thread from both the cached and the downloaded path; the progress bar
     * stays visible until the PDF reports it has loaded.
     */
    fun loadFile(file: File) {
        binding.pdfView.fromFile(file)
            .onLoad {
                // The onLoad callback starts a main-thread coroutine, which waits 100 ms before
                // fitting the page to the view width and hiding the spinner.
                mainCoroutine {
                    delay(100)
                    binding.pdfView.fitToWidth()
                    binding.progressBar.visibility = View.GONE
                }
            }
            .load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home item acts like the Compose back arrow; all other items go to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}
