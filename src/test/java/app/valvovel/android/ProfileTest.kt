/*
 * Checks the profile screens against the signed-in customer's Firestore users document.
 * ChangeFieldActivity edits the one field named by its type extra, validates it on save, writes
 * the user and finishes, and ProfileActivity shows that document and reads it again whenever it
 * resumes. fieldScreen passes the user as Gson JSON in DATA together with the type and the
 * fromLogin flag, the same extras the profile and sign-in screens send. storedUser reads the
 * document back and gives null while nothing has been written.
 */
package app.valvovel.android

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.getUser
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The fixture user for the edit and profile tests; copies of it change one field at a time.
     */
    private val user = FirebaseUserData("Asha Rao", "+919876543210", "asha@mail.example", "Nagpur")

    @Before
    fun signInAsha() = signIn("C9876543210", "+919876543210")

    private fun storedUser() = runBlocking {
        // toObject maps the document onto FirebaseUserData and returns null when the document
        // doesn't exist, which the refusal checks rely on.
        Firebase.firestore.document("users/C9876543210").get().await().toObject(FirebaseUserData::class.java)
    }

    private fun fieldScreen(type: String, fromLogin: Boolean, data: FirebaseUserData) =
        Robolectric.buildActivity(
            ChangeFieldActivity::class.java,
            Intent(app, ChangeFieldActivity::class.java).putExtra("DATA", Gson().toJson(data))
                .putExtra("type", type).putExtra("fromLogin", fromLogin)
        ).setup().get()

    private fun save(screen: ChangeFieldActivity, text: String) {
        // The screen validates on the click, so a refused value leaves it open for another try.
        screen.findViewById<EditText>(R.id.editText).setText(text)
        screen.findViewById<Button>(R.id.save_btn).performClick()
    }

    @Test
    fun nameFromLoginIsSavedAndOpensHome() {
        val screen = fieldScreen("name", true, FirebaseUserData(null, "+919876543210", null, "Katol"))
        // From login there is no way back, so the back arrow is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.back_press).visibility)
        // The surrounding spaces are trimmed before saving, as the stored name below shows.
        save(screen, "  Asha Rao ")
        waitUntil { screen.isFinishing }
        assertEquals(FirebaseUserData("Asha Rao", "+919876543210", null, "Katol"), storedUser())
        // The name is also kept in the local user that getUser reads.
        assertEquals("Asha Rao", getUser(app).name)
        // The login path moves on to the home screen; the edit test below expects no next activity
        // when fromLogin is false.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun invalidValuesAreRefusedAndValidOnesSaved() {
        val email = fieldScreen("email", false, user)
        assertEquals("asha@mail.example", email.findViewById<EditText>(R.id.editText).text.toString())
        save(email, "asha at mail")
        // A refused value shows a toast, keeps the screen open and writes nothing, so the document
        // is still absent.
        assertEquals("Enter a valid email", ShadowToast.getTextOfLatestToast())
        assertFalse(email.isFinishing)
        assertNull(storedUser())
        save(email, "asha@new.example")
        waitUntil { email.isFinishing }
        assertEquals("asha@new.example", storedUser()!!.email)
        assertNull(shadowOf(email).nextStartedActivity)

        val city = fieldScreen("cityName", false, user)
        save(city, "Goa")
        // The toast names the field by its type string; this value is refused while the next one
        // is accepted.
        assertEquals("Enter a valid cityName", ShadowToast.getTextOfLatestToast())
        save(city, "Pune")
        waitUntil { city.isFinishing }
        assertEquals("Pune", storedUser()!!.city)
    }

    @Test
    fun profileShowsStoredUserAndRendersAgainOnReturn() {
        TestServer.server // the screen pings the server on every return
        val doc = Firebase.firestore.document("users/C9876543210")
        runBlocking { doc.set(user).await() }
        // Created and started but not resumed: the first load already fills the views, and
        // resume() below stands for the return from the edit screen.
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).create().start()
        val profile = controller.get()
        val city = profile.findViewById<TextView>(R.id.city_tv)
        waitUntil { city.text.toString() == "Nagpur" }
        assertEquals("Asha Rao", profile.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("+919876543210", profile.findViewById<TextView>(R.id.phone_tv).text.toString())
        assertEquals("asha@mail.example", profile.findViewById<TextView>(R.id.email_tv).text.toString())
        // The letter is the first character of the stored name.
        assertEquals("A", profile.findViewById<TextView>(R.id.letter).text.toString())

        profile.findViewById<View>(R.id.city_lay).performClick()
        val edit = shadowOf(profile).nextStartedActivity
        assertEquals(ChangeFieldActivity::class.java.name, edit.component!!.className)
        assertEquals("cityName", edit.getStringExtra("type"))
        // The edit screen gets the whole user as JSON, equal to what was stored.
        assertEquals(user, Gson().fromJson(edit.getStringExtra("DATA"), FirebaseUserData::class.java))

        // Back from the edit, the screen reads the user again.
        runBlocking { doc.set(user.copy(city = "Pune")).await() }
        controller.resume()
        waitUntil { city.text.toString() == "Pune" }

        // With no picture and an empty name, the letter is empty too.
        runBlocking { doc.set(user.copy(name = "")).await() }
        // The activity is already resumed, so it must pause before another resume can trigger the
        // reload.
        controller.pause().resume()
        waitUntil { profile.findViewById<TextView>(R.id.name_tv).text.isEmpty() }
        assertEquals("", profile.findViewById<TextView>(R.id.letter).text.toString())
    }
}
