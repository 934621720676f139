/*
 * Hosts the app's home screen: a toolbar with a navigation drawer, a Compose area that shows page
 * 0 (receipts) or page 1 (reviews, optionally with chats), and a bottom bar that switches between
 * them. The Compose state in currentPage and showingChats is the one source of truth for the page,
 * and the bottom bar, the incoming intent and the back button all write to it. onCreate wires the
 * views and may start a bill fetch. onResume rebuilds the API client, starts background work and
 * invalidates the menu so onCreateOptionsMenu reloads the rewards amount. Bill fetching first
 * probes the server off the main thread and offers a retry dialog when the probe fails.
 */
package app.valvovel.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import app.valvovel.android.backend.CashBacksService
import app.valvovel.android.backend.LoggerService.Companion.logDebugToAws
import app.valvovel.android.backend.ValvoVelAPI
import app.valvovel.android.databinding.ActivityMainBinding
import app.valvovel.android.ui.components.TokenUpdateAction
import app.valvovel.android.ui.components.HomeDrawer
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.Constants
import app.valvovel.android.utils.getIntegerZcc
import app.valvovel.android.utils.defaultCoroutine
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.ping
import app.valvovel.android.utils.haveNetworkConnection
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.getShouldFetchBills
import app.valvovel.android.utils.getUserFromServer
import app.valvovel.android.utils.readableDate
import app.valvovel.android.viewmodels.ReceiptsViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import java.util.Date
import kotlin.concurrent.thread
import pub.devrel.easypermissions.AfterPermissionGranted

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Lazily created and scoped to this activity, so it survives configuration changes.
     */
    val billsViewModel by viewModels<ReceiptsViewModel>()

    lateinit var binding: ActivityMainBinding
    /**
     * 0 means receipts and 1 means reviews; being Compose state, composables that read it
     * recompose when it changes.
     */
    val currentPage = mutableStateOf(0)
    /**
     * Only meaningful while currentPage is 1; onBackPressed clears it before leaving the reviews
     * page.
     */
    var showingChats by mutableStateOf(false)

    companion object {
        private const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This does not return or finish, so the rest of onCreate still runs after the call.
        if (!haveNetworkConnection()) openActivity(NoNetworkActivity::class.java)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        // forces the view model to be created
        billsViewModel.hashCode()

        //handle user status bar
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_700)


        // The user is fetched in the background whether or not bills are fetched.
        if (this.getShouldFetchBills()) checkFetchBills()
        defaultCoroutine { this.getUserFromServer() }
        TokenUpdateAction()

        setContentView(binding.root)
        setSupportActionBar(binding.home.toolbar)
        supportActionBar?.setTitle("")

        // Connects the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.home.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        toggle.drawerArrowDrawable.color = resources.getColor(R.color.white,null)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()


        binding.navComposeView.setContent {
            HomeDrawer(DrawerCloser(this))
        }

        // Adding Listener
        binding.home.scanQrFab.setOnClickListener {
            goToQRScan()
        }

        binding.home.fragsCompose.setContent {
            ValvoVelTheme {
                ScaffoldLambda(this)()
            }
        }
        // Returning true marks the tapped item as selected; any other id falls through to true
        // without changing the page.
        binding.home.bottomNavBar.setOnItemSelectedListener {
            Log.d(TAG, "onCreate: tapped ${it.title}")
            when (it.itemId) {
                R.id.action_receipts -> {
                    currentPage.value = 0
                    showingChats = false
                }
                R.id.action_reviews -> {

                    currentPage.value = 1
                }
                // Returns false so the scan item never stays highlighted and the current page is
                // kept.
                R.id.action_scan_qr -> {
                    goToQRScan()
                    return@setOnItemSelectedListener false
                }
            }
            true
        }

        // A VIEW intent opens straight into the chats on the reviews page, and the bottom bar is
        // moved first so its highlighted tab matches page 1.
        if (intent.action == Intent.ACTION_VIEW) {
            binding.home.bottomNavBar.selectedItemId = R.id.action_reviews
            currentPage.value = 1
            showingChats = true
        }

    }

    override fun onResume() {
        super.onResume()
        Firebase.firestore.clearPersistence()
        // Makes the system call onCreateOptionsMenu again, so the rewards amount is refetched on
        // each resume.
        invalidateOptionsMenu()
        thread(start = true) { ValvoVelAPI.client.build() }
        // ResumeDelayAction is passed as the thread body, so it runs off the main thread.
        thread(start = true, block = ResumeDelayAction)
        SyncMessagesAction(this)()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.home_top_menu,
            menu
        )
        val notificationsActionView =
            menu.findItem(R.id.action_notifications).actionView as RelativeLayout

        // The notification and rewards items use custom action views, which take clicks themselves
        // instead of routing them to onOptionsItemSelected, so click listeners are set on them
        // below.
        val rewardsActionView =
            menu.findItem(R.id.action_rewards).actionView as RelativeLayout
        ioCoroutine {
            // The amount is left as it is when the ping fails or the response is unsuccessful;
            // body()!! throws if a successful response has no body.
            if (URL(ValvoVelAPI.baseUrl).ping()) {
                val res = CashBacksService.create().getAllCashBacks(getIntegerZcc())
                if (res.isSuccessful) {
                    // Views may only be changed on the main thread. toInt() drops any fraction, so
                    // a fractional amount such as 12.75 shows as 12.
                    this.runOnUiThread {
                        rewardsActionView.findViewById<TextView>(R.id.amount).text =
                            res.body()!!.usableAmount.toInt().toString()
                    }
                }
            }
        }
        notificationsActionView.setOnClickListener {
            openActivity(NotificationsActivity::class.java)
        }
        rewardsActionView.setOnClickListener {
            openActivity(RewardsActivity::class.java)
        }
        Log.d(TAG, "onCreateOptionsMenu: ${notificationsActionView} ")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_notifications -> {
                openActivity(NotificationsActivity::class.java)
                true
            }
            R.id.action_rewards -> {
                openActivity(RewardsActivity::class.java)
                true
            }
            R.id.action_help -> {
                // The browser is opened only when the callback delivers the URL.
                Constants.getYoutubeUrl { url ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back steps outward one level at a time: from the chats to the reviews page, from reviews
        // to receipts, and only from receipts to the default behaviour.
        if (currentPage.value == 1 && showingChats) {
            showingChats = false
        } else if (currentPage.value == 1) {
            binding.home.bottomNavBar.selectedItemId = R.id.action_receipts
            currentPage.value = 0
            showingChats = false
        } else super.onBackPressed()
    }

    /**
     * EasyPermissions calls this method again once the request with code RC_CAMERA_PERM is granted.
     */
    @AfterPermissionGranted(QRScanActivity.RC_CAMERA_PERM)
    private fun goToQRScan() {
        // This method does not request the camera permission itself; it records the event and
        // opens the scanner.
        logDebugToAws("goToQRScan")
        Firebase.analytics.logEvent("GO_TO_QR_SCAN", Bundle().apply {
            // auth.uid is null when no user is signed in, and the bundle then holds a null string.
            putString("ZCC", Firebase.auth.uid)
            putString("time", Date().readableDate())
        })
        ValvoVelAPI.client.build()
        openActivity(QRScanActivity::class.java)
    }


    /**
     * Called after each composition of the pages; shows or hides their ComposeView.
     */
    fun setContentVisible(visible: Boolean) {
        // INVISIBLE hides the pages but keeps their space in the layout, unlike GONE.
        binding.home.fragsCompose.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun checkFetchBills() {
        logDebugToAws("checkFetchBills")
        Log.d(TAG, "checkFetchBills: ")
        // The reachability probe does network work, so it runs on a plain thread instead of the
        // main thread.
        thread(start = true) {
            val reachable = URL(ValvoVelAPI.serverUrl("https://api.receipts.example")).ping()
            Log.d(TAG, "checkFetchBills: reachable : ${reachable}")
            if (reachable) {
                ioCoroutine { CheckFetchBillsCoroutine(this)() }
            } else {
                // The dialog must be built on the main thread. Each Retry press runs the whole
                // check again, probe included, with no limit on attempts.
                this.runOnUiThread {
                    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                        setTitle("No internet")
                        setMessage("To fetch your bills from server.. we need internet to continue.. please turn on internet")
                        setPositiveButton("Retry") { dialog, which ->
                            dialog.dismiss()
                            checkFetchBills()
                        }
                        setNegativeButton("Cancel") { dialog, which ->
                            dialog.dismiss()
                        }
                        show()
                    }
                }
            }
        }

    }

}
