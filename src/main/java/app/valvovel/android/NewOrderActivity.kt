/*
 * A customer orders from a shop by photographing the order. The shop arrives as JSON in the "DATA"
 * extra and is shown with a list of steps and a Place Order button. makeOrder checks camera
 * permission, then opens the camera to write into a cache file shared through FileProvider. After
 * a successful capture, the photo is uploaded to Firebase Storage, a chat message pointing to it
 * is added through MessagesViewModel, an order document is written to Firestore,
 * notifyCustomerOrder is called, and MessagesActivity replaces this screen. processingLiveData
 * switches the screen between the form and a progress view while this runs.
 */
package app.valvovel.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import app.valvovel.android.backend.NotificationsService
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.Shop
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.ui.theme.Blue500
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.LightGray
import app.valvovel.android.ui.theme.White
import app.valvovel.android.utils.hasCameraPermission
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import app.valvovel.android.utils.toValvoVelDate
import app.valvovel.android.viewmodels.MessagesViewModel
import com.google.firebase.Timestamp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Hilt injects into this activity through its Hilt_NewOrderActivity base. The activity also takes
 * EasyPermissions callbacks for the camera request.
 */
@AndroidEntryPoint(ComponentActivity::class)
class NewOrderActivity : Hilt_NewOrderActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Content uri that the camera writes the photo to. makeOrder sets it, onSaveInstanceState
     * saves it and onCreate restores it. The capture callback reads it with !!, so it must still
     * hold the uri when the result comes back, even if the activity was recreated in the meantime.
     */
    private var imageUri : Uri? = null
    private val messagesViewModel : MessagesViewModel by viewModels()
    /**
     * Created on first use, which is inside the upload callback after an order is stored.
     */
    private val notificationService : NotificationsService by lazy { NotificationsService.create() }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. success is true only when the camera app saved a picture to the uri
     * passed to launch.
     */
    private val getContent = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // Switches the UI to the progress view before the upload starts. It is reset only if
            // the upload fails.
            processingLiveData.value = true
            Log.d(TAG, "getContent: $imageUri , $success")
            val uid = Firebase.auth.uid!!
            // For uid "abc" the key is "abc-" followed by the toValvoVelDate text of the current
            // time. The same key names the Storage object, goes into the message text and is
            // stored in the order document, so all three can be matched up later.
            val orderKey : String = uid + '-' + Date().toValvoVelDate()
            val reference =
                Firebase.storage.getReference("user_message_images/$orderKey")

            // If the upload fails, the processing flag goes back to false and the form shows
            // again. Nothing is written to Firestore in that case.
            reference
                .putFile(imageUri!!)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The message body is a marker followed by the orderKey, not readable
                        // text. fromMe marks it as sent by this customer.
                        val message = CustomerMessage(
                            "",
                            zmc = shop!!.zmc,
                            message = "SPL:TYPE:IMAGE-MESSAGE:$orderKey",
                            fromMe = true,
                            timestamp = Date()
                        )
                        ioCoroutine {
                            Log.d(TAG, "sendMessage: customer send msg: $message")
                            // addMessage runs before the order is written because its returned id
                            // is stored in the order document to link the order to the chat
                            // message.
                            val messageId = messagesViewModel.addMessage(message)
                            // await suspends until Firestore confirms the write. Because of this,
                            // notifyCustomerOrder and the screen change run only after the order
                            // document exists.
                            Firebase.firestore.collection("orders").add(mapOf(
                                "messageId" to messageId,
                                "orderKey" to orderKey,
                                "timestamp" to Timestamp.now(),
                                "zmc" to shop?.zmc,
                                "zcc" to Firebase.auth.uid
                            )).await()

                            // Uses the shop's zmc and the signed-in user's uid, the same values
                            // stored as "zmc" and "zcc" in the order.
                            notificationService.notifyCustomerOrder(shop!!.zmc, Firebase.auth.uid!!)

                            // Passes the same shop JSON on under "DATA" to MessagesActivity.
                            // finish removes this screen, so Back from the messages screen does
                            // not return to an order that was already sent.
                            mainCoroutine {
                                startActivity(
                                    Intent(this@NewOrderActivity, MessagesActivity::class.java)
                                        .putExtra("DATA", Gson().toJson(shop))
                                )
                                finish()
                            }

                        }
                    } else processingLiveData.value = false
                }


        }
    }
    /**
     * Set only in onCreate from the "DATA" extra. The capture callback dereferences it with !!.
     */
    var shop : Shop? = null
    /**
     * Starts as false, so the form is shown first. It becomes true after a capture and false again
     * on upload failure. On success the activity finishes instead.
     */
    private val processingLiveData : MutableLiveData<Boolean> = MutableLiveData(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy viewModels delegate creates the view model now, during onCreate,
        // instead of at its first use inside the upload coroutine.
        messagesViewModel.hashCode()
        // The photo's uri survives a recreation while the camera app is in front.
        imageUri = savedInstanceState?.getParcelable("imageUri")
        // The !! throws if the activity was started without the "DATA" extra.
        shop = Gson().fromJson(intent.getStringExtra("DATA")!!, Shop::class.java)
        setContent {
            ValvoVelTheme {
                val scope = rememberCoroutineScope()
                // Recomposition follows every value posted to processingLiveData.
                val processing by processingLiveData.observeAsState(initial = false)

                Scaffold (
                    topBar = {
                        TopAppBar(
                            title = { Text(text = "Order from ${shop?.name}") },
                            navigationIcon = {
                                IconButton(onClick = { scope.launch {
                                    // Runs the normal back handling, which closes this activity.
                                    onBackPressed()
                                } }) {
                                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                                }
                            })
                    }) {
                    Surface(color = MaterialTheme.colors.background) {

                        // Progress view shown while the photo uploads and the order is sent.
                        if(processing ==  true) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_order_list),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .size(90.dp),
                                    tint = Blue500
                                )

                                LinearProgressIndicator(color = Blue700, modifier = Modifier.fillMaxWidth())
                                Text(text = "Processing your order", modifier = Modifier.padding(top = 24.dp),
                                    style = MaterialTheme.typography.caption,
                                    fontStyle = FontStyle.Italic)
                                Text(text = "and sending it to merchant", modifier = Modifier.padding(top = 4.dp),
                                    style = MaterialTheme.typography.caption,
                                    fontStyle = FontStyle.Italic)
                            }
                        } else {

                            // Form view: headline, the steps list and the Place Order button.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier.padding(24.dp)
                            ) {

                                Text(
                                    text = "Shopping from your home is easy now",
                                    modifier = Modifier.padding(vertical = 16.dp),
                                    color = Blue700,
                                    textDecoration = TextDecoration.Underline,
                                    fontWeight = FontWeight.Bold
                                )

                                // One row per OrderStep, drawn in array order, with the step text
                                // also used as the icon's content description.
                                steps.forEach { it ->
                                    Row(
                                        Modifier
                                            .padding(vertical = 8.dp)
                                            .fillMaxWidth(),
                                        Arrangement.Start,
                                        Alignment.Top
                                    ) {
                                        Icon(
                                            painter = painterResource(id = it.icon),
                                            contentDescription = it.text,
                                            tint = LightGray
                                        )
                                        Text(
                                            text = it.text,
                                            modifier = Modifier.padding(horizontal = 12.dp)
                                        )
                                    }
                                }

                                // Each tap calls makeOrder, which either opens the camera or asks
                                // for permission.
                                Button(
                                    onClick = {
                                        makeOrder()
                                    },
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(16.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = Blue700,
                                        contentColor = White
                                    )
                                ) {
                                    Text(text = "Place Order")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the pending photo uri so it can be restored in onCreate if the activity is recreated
     * while the camera app is in front.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("imageUri", imageUri)
    }

    /**
     * icon holds a drawable resource id passed to painterResource.
     */
    data class OrderStep(val text: String,val icon: Int)

    /**
     * Array order is the order the steps appear on screen.
     */
    val steps = arrayOf(
        OrderStep("Select the outlet you want to order from", R.drawable.ic_round_store_mall_directory_24),
        OrderStep("Take a clear photo of your order", R.drawable.ic_round_camera_alt_24),
        OrderStep("Get digital bill in your app", R.drawable.ic_receipt),
        OrderStep("Make Contactless Payment via ValvoVel", R.drawable.ic_outline_account_balance_wallet_24),
    )

    /**
     * When RC_CAMERA_PERM is granted, EasyPermissions calls this method again, so the camera opens
     * without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    fun makeOrder() {
        Log.d(TAG, "initializeQRScanner: called")
        val perms =  arrayOf(Manifest.permission.CAMERA)
        /**
         * With permission, the camera is launched right away. Without it, only the request is
         * made, and a grant comes back through the annotation above.
         */
        if (hasCameraPermission()) {
            // Every order reuses this one cache file, so each capture overwrites the previous
            // photo. The upload reads it through imageUri.
            val file = File(cacheDir, "temp_msg_img")
            // The authority must match a FileProvider declared with the package name plus
            // ".provider". Otherwise getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider", file)
            // The result callback runs later, after the next line has stored the uri.
            getContent.launch(uri)
            imageUri = uri
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_CAMERA_PERM, *perms)
                    .setRationale("To scan QR code, we need camera permission, allow camera access for ValvoVel to continue")
                    .setTheme(R.style.AlertDialogTheme)
                    .build())
        }

    }

    /**
     * The AppSettingsDialog shown in onPermissionsDenied returns here with
     * DEFAULT_SETTINGS_REQ_CODE once the user leaves the settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(this, "Got Result From Settings app.", Toast.LENGTH_SHORT).show()
            // Do something after user returned from app settings screen, like showing a Toast.
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only logs. Opening the camera after a grant is done by the annotation on makeOrder.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d(TAG, "onPermissionsGranted: call")

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // check in settings
        Log.d(TAG, "onPermissionsDenied: $requestCode $perms")
        // True when the user chose not to be asked again, so a new request would not show a
        // prompt. The only way left is the app's settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog
                .Builder(this)
                .setThemeResId(R.style.AlertDialogTheme)
                .setTitle("Camera Permission is must for taking order")
                .setRationale("Digital receipt feature not available without camera access. Kindly go to settings and enable camera access to proceed...")
                .build()
                .show()
        } else {
            // Not permanently denied: the prompt shows again when the user next taps Place Order,
            // not at once, which would prompt in a loop.
            Toast.makeText(this, "Camera Permission is must for taking order", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val RC_CAMERA_PERM = 203
        private const val TAG = "NewOrderActivity"

    }
}
