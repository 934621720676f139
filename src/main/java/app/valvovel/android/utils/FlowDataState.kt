/*
 * A result wrapper: Success carries data, and Error carries a throwable typed as Nothing.
 */
package app.valvovel.android.utils

sealed class FlowDataState<R> {
    data class Success<T>(val data: T) : FlowDataState<T>()
    data class Error(val throwable: Throwable) : FlowDataState<Nothing>()
}
