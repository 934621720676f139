/*
 * Shows a Compose screen with a single button that opens InputPriceBottomSheet with fixed receipt
 * and shop details. The activity registers itself as the sheet's listener. Its onPayNowClick body
 * is empty, so a pay-now action from the sheet produces nothing here.
 */
package app.valvovel.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.views.InputPriceBottomSheet

class TestActivity : AppCompatActivity(), InputPriceBottomSheet.InputPriceListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
                ValvoVelTheme {

                    // A surface container using the 'background' color from the theme
                    Surface(color = MaterialTheme.colors.background) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Button(
                                onClick = { paySheet() }
                            ) {
                                Text(text = "Test")
                            }
                        }
                    }
                }

        }
    }

    /**
     * Passes a fixed receipt id, shop name, area and code as string arguments through newInstance,
     * then shows the sheet under its own tag.
     */
    fun paySheet() {
        val fragmentManager = this.supportFragmentManager
        val bundle = Bundle()
        bundle.apply {
            putString("RECEIPT_ID", "U281qvTD64uBNycd")
            putString("SHOP_NAME", "Dev Shop P2P")
            putString("SHOP_AREA", "Vepagunta")
            putString("SHOP_ZMC", "5300470000")
        }
        val bottomSheet = InputPriceBottomSheet.newInstance(bundle)
        bottomSheet.show(fragmentManager, bottomSheet.tag)
        // The listener is assigned right after show; the fragment transaction from show is
        // committed asynchronously, so the sheet has not been created yet at this point.
        bottomSheet.listener = this

        priceInpSheet = bottomSheet
    }

    /**
     * Assigned only in paySheet; reading it before the button has been pressed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceInpSheet: InputPriceBottomSheet

    /**
     * Receives the amount, the encashed flag and the cashback from the sheet.
     */
    override fun onPayNowClick(amount: Int, encashed: Boolean, cashback: Int) {

    }
}
