/*
 * Drives the help screens under Robolectric: each test starts an activity with start, clicks views
 * by id, reads the intent that click launched through next, and often starts the following screen
 * from that same intent, so a flow is followed one screen at a time. assertSupportEmail holds the
 * shared check that a contact button wraps the support email in a chooser. The last test fakes
 * connectivity through the ConnectivityManager shadow, so the order matters: set the network info
 * first, then fire the callback the app registered.
 */
package app.valvovel.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.adapters.HelpFAQAdapter
import app.valvovel.android.utils.HelpFAQ
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * setup() takes the activity through create, start, post-create and resume, so its views and
     * listeners are ready before the test reads them; intent defaults to a plain launch of type.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Pops the oldest intent the activity started that has not been read yet, or null; each call
     * consumes one, so a second call sees the next launch.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    private fun assertSupportEmail(chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real email intent as EXTRA_INTENT; the !! fails the test when
        // the extra is absent.
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf("support@helpdesk.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun helpOpensAFaqWhoseQuestionsExpand() {
        val help = start(HelpActivity::class.java)
        val list = help.findViewById<RecyclerView>(R.id.faqs_list)
        // Ten adapter rows in all, the separator at position 2 among them.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(4)
        // Position 4 may lie off screen at first, and its holder exists only after the
        // RecyclerView lays it out, so the test waits instead of reading it at once.
        waitUntil { list.findViewHolderForAdapterPosition(4) != null }
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The launch is read before the rebind, so the null check below sees only what the rebound
        // row's click starts.
        val open = help.next()
        // the FAQ row rebound as the separator, as when it is recycled, opens nothing
        val recycled = list.findViewHolderForAdapterPosition(4) as HelpFAQAdapter.ViewHolder
        (list.adapter as HelpFAQAdapter).onBindViewHolder(recycled, 2)
        recycled.itemView.performClick()
        assertNull(shadowOf(help).nextStartedActivity)
        assertEquals(FAQActivity::class.java.name, open.component!!.className)
        // The FAQ travels as Gson JSON in the "data" extra, so decoding it back to HelpFAQ checks
        // the title that FAQActivity then shows.
        assertEquals("ValvoVel QR code Scan", Gson().fromJson(open.getStringExtra("data"), HelpFAQ::class.java).title)

        val faq = start(FAQActivity::class.java, open)
        assertEquals("ValvoVel QR code Scan", faq.findViewById<TextView>(R.id.title).text.toString())
        val questions = faq.findViewById<RecyclerView>(R.id.questions_list)
        waitUntil { questions.findViewHolderForAdapterPosition(0) != null }
        val row = questions.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Where I can find the QR code?", row.findViewById<TextView>(R.id.expansionTitle).text.toString())
        val answer = row.findViewById<TextView>(R.id.expansionContent)
        // Answers start collapsed; the click goes to the title's parent, the container that
        // toggles the row, and after it the answer is shown.
        assertFalse(answer.isShown)
        (row.findViewById<View>(R.id.expansionTitle).parent as View).performClick()
        assertTrue(answer.isShown)

        // "No" offers the contact options, whose email goes to support.
        faq.click(R.id.info_no)
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.contact_us_lay).visibility)
        faq.click(R.id.email_us)
        assertSupportEmail(faq.next())
    }

    @Test
    fun guideContactAndInviteStartTheirIntents() {
        val help = start(HelpActivity::class.java)
        help.click(R.id.help_guide)
        // The intent help started is first checked to target UseGuideActivity and then reused to
        // start it, so the guide opens as help would open it.
        val guide = start(UseGuideActivity::class.java, help.next().also {
            assertEquals(UseGuideActivity::class.java.name, it.component!!.className)
        })
        assertEquals("How to use?", guide.supportActionBar!!.title)
        guide.click(R.id.info_yes)
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.thanks_4_feedback).visibility)
        guide.click(R.id.email_us)
        assertSupportEmail(guide.next())

        val contact = start(ContactUsActivity::class.java)
        contact.click(R.id.rate_us)
        // Rating opens the market URI for the app's package rather than a web page.
        assertEquals("market://details?id=app.valvovel.android", contact.next().dataString)
        contact.click(R.id.write_email)
        assertSupportEmail(contact.next())

        val invite = start(InviteActivity::class.java)
        invite.click(R.id.invite_btn)
        val share = invite.next()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // Only that the share text contains the store link is checked, so the wording around it
        // can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=app.valvovel.android"))
    }

    @Test
    fun noNetworkScreenClosesWhenTheNetworkReturns() {
        // The shadow lets the test set the active network and reach the callbacks the app
        // registered.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        // Sign-in opens the no-network screen when offline.
        val signIn = start(PhoneAuthActivity::class.java)
        // Sign-in started while disconnected should launch the no-network screen at once.
        val open = signIn.next()
        assertEquals(NoNetworkActivity::class.java.name, open.component!!.className)
        val screen = start(NoNetworkActivity::class.java, open)
        // single() fails unless the screen registered exactly one network callback.
        val callback = connectivity.networkCallbacks.single()

        // onAvailable alone does not close the screen while the active network info still says
        // disconnected; only after that info says connected does the same callback finish it.
        callback.onAvailable(ShadowNetwork.newInstance(1))
        assertFalse(screen.isFinishing)
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        callback.onAvailable(ShadowNetwork.newInstance(1))
        assertTrue(screen.isFinishing)
        // Closing also unregisters the screen's callback, leaving none.
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
