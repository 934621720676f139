/*
 * Sets the activity's showingChats flag to true when invoked.
 */
package app.valvovel.android

internal class ShowChatsAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        mainActivity.showingChats = true
    }

}
