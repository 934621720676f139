/*
 * Covers the shop QR path. The scanner decodes the camera picture and starts FileFetchActivity
 * with the QR text, which connects to the test server for that shop and counter and, once a
 * receipt is sent, downloads the PDF, shows it and records it in Firestore, Room and the app's
 * files. FetchTestKit holds helpers that the payment and rewards tests share: signInCustomer
 * prepares the account, shopQr builds the encrypted QR text and cameraSees feeds the scanner.
 * receive and then recordedReceipt wait for each stage in order. The tests also follow the retry
 * dialogs that send the user back to the scanner.
 */
package app.valvovel.android

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.startedBy
import app.valvovel.android.HomeTestKit.upload
import app.valvovel.android.HomeTestKit.waitFor
import app.valvovel.android.SignInTestKit.markInstallCurrent
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.setUser
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.utils.generateKeyAndIV
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the QR, receipt and payment tests. */
object FetchTestKit {
    /** The replacement server's seed data holds this customer's cash-backs. */
    const val UID = "C9876543210"
    /**
     * A getter, so each use asks AppDatabase.getDatabase for the app's database instead of holding
     * one instance across tests.
     */
    val db get() = AppDatabase.getDatabase(app)

    /** A signed-in customer with a name, as after sign-in. */
    fun signInCustomer() {
        // Referencing TestServer.server makes sure the shared server exists before signing in.
        TestServer.server
        signIn(UID, "+919876543210")
        markInstallCurrent(app)
        runBlocking { app.setUser(FirebaseUserData("Asha", "+919876543210", null, null)) }
    }

    /** A shop's QR text: "zmc;counter" encrypted as the shops' till does (OpenSSL salted AES, password "a"). */
    fun shopQr(text: String): String {
        // A fresh random 8-byte salt makes every call's output differ even for the same text, so
        // tests never compare QR strings.
        val salt = ByteArray(8).also { SecureRandom().nextBytes(it) }
        // Derives a 32-byte AES key and a 16-byte IV from the salt and the password with one MD5
        // round; keyIv[0] is the key and keyIv[1] the IV.
        val keyIv = generateKeyAndIV(32, 16, 1, salt, "a".toByteArray(), MessageDigest.getInstance("MD5"))
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyIv[0], "AES"), IvParameterSpec(keyIv[1]))
        // The Base64 text carries the Salted__ marker and the salt ahead of the CBC ciphertext, so
        // the reader can derive the same key and IV from it.
        return Base64.getEncoder().encodeToString("Salted__".toByteArray() + salt + aes.doFinal(text.toByteArray()))
    }

    /** Points the camera stand-in at a picture of this QR code. */
    fun cameraSees(text: String) {
        // ZXing encodes the text into a 300 by 300 bit matrix.
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Set bits become black pixels and clear ones white.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        // Only the file path is published, through a system property, and the PNG is deleted when
        // the JVM exits.
        System.setProperty("valvovel.camera.image", file.path)
    }

    /** Waits for FileFetchActivity to connect for shop 1001 counter 7, has the till send a PDF and waits until it shows. */
    fun receive(fetch: FileFetchActivity, pdf: ByteArray): String {
        val server = TestServer.server
        // The app connects under the signed-in UID; waiting for that keeps the receipt from being
        // sent before the app is listening.
        waitFor { server.connectedApp("1001", "7") == UID }
        // Also waits for shop 1001's Room row, so this helper suits only shop 1001.
        waitFor { runBlocking(Dispatchers.IO) { db.shopsDao().getShopById("1001") } != null }
        // sendReceipt returns the file name the till used, which callers match against the
        // recorded path.
        val file = server.sendReceipt("1001", "7", pdf)
        // The post-fetch view becoming visible marks the received receipt as shown.
        waitFor { fetch.binding.postFetch.root.visibility == View.VISIBLE }
        return file
    }

    /** The user_receipts document the app wrote, once the receipt is also in Room. */
    fun recordedReceipt() = runBlocking { Firebase.firestore.collection("user_receipts").get().await() }.documents.single()
        .also { r -> waitFor { runBlocking(Dispatchers.IO) { db.shopReceiptsDao().getBillById(r.id) } != null } }

    /**
     * A minimal byte string with a PDF header and trailer, enough to compare the saved bytes
     * against.
     */
    val PDF = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()
}

@RunWith(RobolectricTestRunner::class)
class QrFetchTest {
    private val server = TestServer.server

    @Before
    fun setUp() {
        server.reset()
        HomeTestKit.clearTables()
        FetchTestKit.signInCustomer()
    }

    @Test
    fun scannedShopQrReceivesShowsAndRecordsTheReceipt() {
        // Here the shop's details and icon exist only on the server, unlike the payment tests,
        // which put the shop straight into Room.
        Firebase.firestore.document("merchant_details/1001")
            .set(mapOf("zmc" to "1001", "name" to "Fresh Mart", "area" to "MG Road", "city" to "Pune", "category" to "Grocery"))
        upload("merchant_icons/1001", byteArrayOf(1, 2, 3))
        FetchTestKit.cameraSees(FetchTestKit.shopQr("1001;7"))
        // Camera permission is granted beforehand so the scanner doesn't stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // the scanner as home opens it; Robolectric never makes the preview surface, so it is announced here
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, Intent(app, QRScanActivity::class.java).putExtra("USED", true)).setup()
        val preview = scanner.get().qrScanBinding.qrCodePreviewView
        // Firing the holder's surfaceCreated callbacks starts the scan; startedBy returns the
        // intent the scanner starts once it decodes the picture.
        val next = startedBy(scanner.get()) { shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) } }
        // The scanner finishes itself after a good scan; destroying it ends its lifecycle before
        // the next screen is built.
        assertTrue(scanner.get().isFinishing)
        scanner.destroy()
        assertEquals(FileFetchActivity::class.java.name, next.component!!.className)

        val fetch = Robolectric.buildActivity(FileFetchActivity::class.java, next).setup().get()
        val file = FetchTestKit.receive(fetch, FetchTestKit.PDF)
        val post = fetch.binding.postFetch
        assertEquals(View.GONE, fetch.binding.preFetch.visibility)
        // The title is the shop's name from merchant_details followed by Receipt.
        assertEquals("Fresh Mart Receipt", post.shopReceiptTitle.text.toString())
        // the seed's claimed, unused ₹20 cash-back is redeemable at shop 1001
        waitFor { post.cashBackBanner.text.startsWith("Pay with Quickslip") } // the layout's default text shows until then
        assertEquals("Pay with Quickslip — Save ₹20", post.cashBackBanner.text.toString())

        val record = FetchTestKit.recordedReceipt()
        // The record points at the server file under merchant_files and names the shop and the
        // customer.
        assertEquals("merchant_files/$file", record["path"])
        assertEquals("1001", record["zmc"])
        assertEquals(FetchTestKit.UID, record["uid"])
        // The downloaded bytes are kept in the app's files under bills, named by the Firestore
        // document id.
        assertArrayEquals(FetchTestKit.PDF, File(app.filesDir, "bills/${record.id}.pdf").readBytes())
        waitFor { server.receivedReceipts().isNotEmpty() }
        // The server gets exactly one receipt report, and it carries the file name.
        assertEquals(listOf(listOf("10017", file)), server.receivedReceipts())
    }

    @Test
    fun failedReceiptDownloadAsksToScanAgainAndClosingDisconnects() {
        val controller = Robolectric.buildActivity(FileFetchActivity::class.java,
            Intent(app, FileFetchActivity::class.java).putExtra("DATA", FetchTestKit.shopQr("1001;7"))).setup()
        val fetch = controller.get()
        waitFor { server.connectedApp("1001", "7") == FetchTestKit.UID }
        // no update named a file, so the transfer server has none to give
        fetch.downloadReceipt("R1", "1001")
        // The download fails and the dialog appears asynchronously, so the test polls for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please retry!", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        val retry = startedBy(fetch) { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals(QRScanActivity::class.java.name, retry.component!!.className)
        // Destroying the screen ends its server connection, after which the server reports no
        // connected app for the counter.
        controller.destroy()
        waitFor { server.connectedApp("1001", "7") == null }
    }

    @Test
    fun unknownQrAsksToScanAgain() {
        val fetch = Robolectric.buildActivity(FileFetchActivity::class.java,
            Intent(app, FileFetchActivity::class.java).putExtra("DATA", "WIFI:S:FreshMart;T:WPA;P:guest1234;;")).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Unrecognised QR code", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        val retry = startedBy(fetch) { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals(QRScanActivity::class.java.name, retry.component!!.className)
    }
}
