/*
 * Tracks which step a receipt screen is on as it connects to a shop, waits for a file, fetches it
 * and shows it as a PDF, and exposes that step as read-only LiveData. Callers advance the step
 * through the set methods, which each launch a coroutine in viewModelScope and change the state
 * there rather than at the call site. The public fields hold shop and receipt details for callers
 * to share, and nothing in this class reads them.
 */
package app.valvovel.android.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valvovel.android.room.models.Shop
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileFetchViewModel
@Inject
constructor() : ViewModel() {

    enum class FetchFileUIStatus {
        CONNECTING_SHOP,
        WAITING_FOR_FILE,
        FETCHING_FILE,
        SHOW_PDF,
    }

    companion object {
        private const val TAG = "FileFetchViewModel"
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                     View Model Members
    //////////////////////////////////////////////////////////////////////////////////////////////

    private val _state = MutableLiveData<FetchFileUIStatus>(FetchFileUIStatus.CONNECTING_SHOP)
    // Observers get only this read-only view, so the set methods below are the only way the step
    // changes.
    val uiState: LiveData<FetchFileUIStatus>
        get() = _state

    var amount: Int? = null
    var cashback: Int? = null
    var currentShop: Shop? = null
    // Defaults to false, while the other detail fields stay null until a caller assigns them.
    var encashed = false
    var receiptFileName: String? = null
    var pdfFile: File? = null
    var shopZmc: String? = null
    var receiptId: String? = null

    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                     View Model Methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    init {
        _state.value = FetchFileUIStatus.CONNECTING_SHOP
    }

    fun setWaitingForFile() = viewModelScope.launch {
        _state.value = FetchFileUIStatus.WAITING_FOR_FILE
        Log.d(TAG, "setWaitingForFile: set")
    }

    fun setFetchingFile() = viewModelScope.launch {
        _state.value = FetchFileUIStatus.FETCHING_FILE
    }

    // pdfFile is assigned before the state turns to SHOW_PDF, so an observer reacting to SHOW_PDF
    // finds the file already set.
    fun setShowPDF(file: File) = viewModelScope.launch {
        pdfFile = file
        _state.value = FetchFileUIStatus.SHOW_PDF
    }

}
