/*
 * Returns the main screen to page 0, the receipts page, by setting the current page inside a
 * coroutine launched on the given scope.
 */
package app.valvovel.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetPageAction(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            mainActivity.currentPage.value = 0
        }
    }

}
