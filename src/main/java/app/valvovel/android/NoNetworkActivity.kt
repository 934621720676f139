/*
 * Shows an offline screen that stays up until a usable connection returns. onCreate draws the
 * Compose layout, then registers a network callback that the system notifies about matching
 * networks. Only onAvailable can close the activity; the other callbacks just log.
 */
package app.valvovel.android

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.utils.haveNetworkConnection

class NoNetworkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Create Layout
            NoNetworkLayout()
        }

        // Matches any network that offers internet, not only the current default, so onAvailable
        // can fire once for each such network.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val connectivityManager =
            getSystemService(ConnectivityManager::class.java) as ConnectivityManager

        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // onAvailable alone doesn't close the screen. The activity finishes only when
                    // haveNetworkConnection also reports a connection, otherwise it stays up. The
                    // callback is unregistered as the screen closes.
                    if (haveNetworkConnection()) {
                        connectivityManager.unregisterNetworkCallback(this)
                        finish()
                    }
                    // Logged whether or not the activity finished.
                    Log.e(TAG, "The default network is now: $network")
                }

                // Empty: losing a network leaves the screen as it is.
                override fun onLost(network: Network) {
                }

                // Only logs; a change in capabilities never closes the screen.
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    Log.e(
                        TAG,
                        "The default network changed capabilities: $networkCapabilities"
                    )
                }

                override fun onLinkPropertiesChanged(
                    network: Network, linkProperties:
                    LinkProperties
                ) {
                    Log.e(
                        TAG,
                        "The default network changed link properties: $linkProperties"
                    )
                }
            }
        )
    }

    /**
     * Back presses do nothing, so the user can't leave this screen; only the finish call in
     * onAvailable closes it.
     */
    override fun onBackPressed() {}

    companion object {
        private const val TAG = "NoNetworkActivity"
    }
}
