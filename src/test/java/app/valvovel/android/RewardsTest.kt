/*
 * Tests the rewards screen and the scratch card against the test server's seeded cash-backs for
 * the signed-in customer. RewardsActivity lists each cash-back with a shop name taken from the
 * shops in Room. It starts the info PDF viewer, or the scratch card for an unclaimed cash-back.
 * ScratchRewardActivity claims its id on the server once scratched and then closes, showing a
 * toast when the claim is refused.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.valvovel.android.FetchTestKit.db
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.startedBy
import app.valvovel.android.room.models.Shop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RewardsTest {
    /**
     * The v2 rule's StandardTestDispatcher queues the recomposer: the v1 rule's unconfined one ran inside the first
     * composition when onResume's IO coroutine wrote the cash backs then, and dropped that change.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter
    private val server = TestServer.server

    @Before
    fun setUp() {
        server.reset()
        HomeTestKit.clearTables()
        FetchTestKit.signInCustomer()
    }

    @Test
    fun rewardsShowTheServersCashBacksWithShopNames() {
        runBlocking(Dispatchers.IO) {
            // The shop names on the cards come from Room, so both shops of the seeded cash-backs
            // are inserted first.
            db.shopsDao().insertAll(Shop("1001", "Fresh Mart", "MG Road", "Pune", "Grocery"), Shop("1002", "Veg Corner", "FC Road", "Pune", "Vegetables"))
        }
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java,
            Intent(app, RewardsActivity::class.java).putExtra("USED", true)).setup().get()
        // the seed: ₹20 claimed (shop 1001), ₹30 unclaimed, ₹50 used at 1002, ₹15 expired
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Veg Corner").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("₹20/-").assertExists()
        compose.onNodeWithText("₹50/-").assertExists()
        compose.onNodeWithText("Cashback expired").assertExists()
        // Shop 1001's name appears on two of the cards.
        assertEquals(2, compose.onAllNodesWithText("Fresh Mart").fetchSemanticsNodes().size)

        val info = startedBy(rewards) { compose.onNodeWithText("know how").performClick() }
        assertEquals(OfferViewerActivity::class.java.name, info.component!!.className)
        assertEquals("/cashbacks_cash/cashbacks_cash_info.pdf", info.getStringExtra("DATA"))
        val scratch = startedBy(rewards) { compose.onNodeWithText("Scratch & Win").performClick() }
        assertEquals(ScratchRewardActivity::class.java.name, scratch.component!!.className)
        // The Scratch & Win card belongs to the unclaimed ₹30 cash-back, passed on as id 2 and
        // amount 30.
        assertEquals(2L, scratch.getLongExtra("ID", 0))
        assertEquals(30f, scratch.getFloatExtra("AMOUNT", 0f))
    }

    /** Opens the scratch card as the rewards grid does and scratches it; returns once the screen closes. */
    private fun scratch(id: Long): ScratchRewardActivity {
        val scratch = Robolectric.buildActivity(ScratchRewardActivity::class.java,
            Intent(app, ScratchRewardActivity::class.java).putExtra("ID", id).putExtra("AMOUNT", 30f)).setup().get()
        compose.onNodeWithText("You won ₹30.0/-").assertExists()
        // A short drag from the centre scratches the card.
        compose.onRoot().performTouchInput {
            down(center)
            moveBy(Offset(40f, 40f))
            up()
        }
        // the card explodes for 500 ms (compose clock), then the claim goes to the server and the screen closes
        compose.waitUntil(10_000) {
            // Each poll idles the main looper so posted work, including the claim's completion and
            // the finish, can run.
            shadowOf(Looper.getMainLooper()).idle()
            scratch.isFinishing
        }
        return scratch
    }

    @Test
    fun scratchingTheCardClaimsTheCashBack() {
        scratch(2)
        // The server's record for cash-back 2 is now claimed, and no error toast appeared.
        assertTrue(server.cashBacks(9876543210).single { it.id == 2L }.claimed)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aRefusedClaimSaysSo() {
        // The server refuses the claim for id 99, and the screen reports it with a generic toast.
        scratch(99)
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast())
    }
}
