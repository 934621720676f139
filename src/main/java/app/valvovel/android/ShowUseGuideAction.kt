/*
 * Starts the use guide activity with a plain intent built from the activity's base context,
 * carrying no extras.
 */
package app.valvovel.android

import android.content.Intent

internal class ShowUseGuideAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        mainActivity.startActivity(
            Intent(
                mainActivity.baseContext,
                UseGuideActivity::class.java
            )
        )
    }

}
