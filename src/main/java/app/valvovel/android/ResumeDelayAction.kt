/*
 * Sleeps the calling thread 2000 ms, then hands VersionUpdateAction to ignoreError.
 */
package app.valvovel.android

import app.valvovel.android.utils.ignoreError

internal object ResumeDelayAction : () -> Unit {
    override fun invoke() {
        Thread.sleep(2000)
        ignoreError(VersionUpdateAction)
    }
}
