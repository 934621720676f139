/*
 * Builds the activity's top-level Material Scaffold. It observes the view model's bills and chats
 * LiveData as Compose state, starting from empty lists. These states and one shared coroutine
 * scope go into the body content. The drawer receives that same scope and the scaffold state.
 */
package app.valvovel.android

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope

import app.valvovel.android.room.models.CustomerChat

internal class ScaffoldLambda(private val mainActivity: MainActivity): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val shopBills = mainActivity.billsViewModel.getAllBills().observeAsState(emptyList())
        val shopChats: State<List<CustomerChat>> = mainActivity.billsViewModel
            .getAllChats()
            .observeAsState(emptyList())


        // Both are remembered, so the scaffold state and the scope survive recomposition. The
        // scope is cancelled when this composable leaves composition.
        val scaffoldState = rememberScaffoldState()
        val scope = rememberCoroutineScope()


      Scaffold(
          scaffoldState = scaffoldState,

          drawerContent = {
              with(DrawerContent(scope, scaffoldState)) { Content() }
          }
          ,
          content = {
              ScaffoldContentLambda(
                  mainActivity,
                  shopBills,
                  shopChats,
                            scope = scope
              )(it)
          }
      )
    }
}
