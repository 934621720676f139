/*
 * Scans a QR code with the back camera and passes its decoded text to fetchFileActivity. At
 * creation the activity checks camera permission. If it is held, initCamera ties a CameraSource to
 * the preview surface's lifecycle and attaches a detector processor that acts on the first code
 * only. Otherwise EasyPermissions asks the user: a grant calls restart, a plain denial asks again,
 * and a permanent denial offers the app settings screen.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.backend.LoggerService.Companion.logDebugToAws
import app.valvovel.android.databinding.ActivityQrScanBinding
import app.valvovel.android.utils.fetchFileActivity
import app.valvovel.android.utils.hasCameraPermission
import app.valvovel.android.utils.restart
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.io.IOException

class QRScanActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        const val TAG = "QRScanActivity"
        const val RC_CAMERA_PERM = 203
    }

    lateinit var qrScanBinding: ActivityQrScanBinding
    /**
     * Stays null until initCamera runs, so the safe calls in the surface callbacks and onDestroy
     * do nothing when permission was never granted.
     */
    var mCameraSource: CameraSource? = null
    private var detector: BarcodeDetector? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrScanBinding = ActivityQrScanBinding.inflate(layoutInflater)
        setContentView(qrScanBinding.root)

        initializeQRScanner()

        qrScanBinding.backBtn.setOnClickListener { onBackPressed() }

    }


    @AfterPermissionGranted(RC_CAMERA_PERM)
    fun initializeQRScanner() {
        Log.d(TAG, "initializeQRScanner: called")
        val perms = arrayOf(android.Manifest.permission.CAMERA)
        if (hasCameraPermission()) {
            initCamera()
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_CAMERA_PERM, *perms).apply {
                    setRationale("To scan QR code, we need camera permission, allow camera access for ValvoVel to continue")
                    setTheme(R.style.AlertDialogTheme)

                }.build()
            )
        }
    }

    fun initCamera() {
        Log.d(TAG, "initCamera: called")
        logDebugToAws("QR Scan Started - Camera Initialised")

        // The camera needs an existing surface to draw on, so starting it waits for
        // surfaceCreated. That callback arrives later on the main thread, after onCreate has
        // returned, by which time mCameraSource has been assigned below.
        qrScanBinding.qrCodePreviewView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    Log.d(TAG, "surfaceCreated: ")
                    mCameraSource?.start(qrScanBinding.qrCodePreviewView.holder)
                } catch (e: IOException) {
                    Log.e("CAMERA SOURCE ERROR", e.message!!)
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stopping here frees the camera while the surface is gone, for example when the
                // activity is hidden. When the surface is recreated, surfaceCreated starts the
                // camera again.
                mCameraSource?.stop()
            }


        })

        // Only the first detected code is handled
        var scanned = false

        val barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE).build()
        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // The detector calls this for every processed frame, so a code seen in three
                // frames in a row would open the next screen three times without this flag. The
                // flag is never reset, so the activity handles one scan per camera setup.
                if (scanned) return
                val barcodes = detections.detectedItems

                if (barcodes.size() != 0) {
                    scanned = true
                    // When one frame holds several QR codes, only the first entry is used and the
                    // rest are dropped.
                    val value = barcodes.valueAt(0).displayValue
                    Log.d(TAG, "receiveDetections: QR Scanned, data = $value")
                    logDebugToAws("QR Scanned - receive detections")

                    // Detections arrive on the detector's worker thread, so starting the next
                    // activity is posted to the UI thread.
                    runOnUiThread {
                        fetchFileActivity(value)
                    }
                }
            }

            override fun release() {
            }
        })
        mCameraSource =
            CameraSource.Builder(applicationContext, barcodeDetector).apply {
                setFacing(CameraSource.CAMERA_FACING_BACK)
                setAutoFocusEnabled(true)
            }.build()

        detector = barcodeDetector
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reports a return from the settings screen opened by AppSettingsDialog, but it does not
        // check the permission again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(this, "Got Result From Settings app.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated method on success.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsGranted: call")
        restart()

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsDenied: $requestCode $perms")
        // After a permanent denial the system no longer shows the prompt, so the user is sent to
        // settings. After an ordinary denial the request is repeated, and this continues until the
        // user grants it or denies it permanently.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).apply {
                setThemeResId(R.style.AlertDialogTheme)
                setTitle("Camera Permission is must for QR Scan")
                setRationale("Digital receipt feature not available without camera access. Kindly go to settings and enable camera access to proceed...")
            }.build().show()

        } else {
            initializeQRScanner()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera held by the source. This is the last use of the source in the
        // activity's lifecycle.
        mCameraSource?.release()
    }

}
