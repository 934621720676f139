/*
 * Downloads a PDF from a URL into the bills folder as receiptId.pdf and returns that file. Network
 * or disk failures surface as IOException.
 */
package app.valvovel.android.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

object DownloadUtils {

    @Throws(IOException::class)
    fun downloadPdf(baseActivity: Context, url: String, receiptId: String): File {
        // An existing file for the same receipt id is overwritten.
        val output = File(baseActivity.billsFolder, "$receiptId.pdf")

        val url = URL(url)
        url.openStream().use { inputStream ->
            FileOutputStream(output).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        return output
    }

}
