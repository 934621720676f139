/*
 * Fire-and-forget launchers that run a suspend block on the Main, IO or Default dispatcher, plus a
 * wrapper that logs and swallows failures.
 */
package app.valvovel.android.utils

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun mainCoroutine(function: suspend () -> Unit) {
    // The Job is not returned, so callers cannot cancel or await the block.
    CoroutineScope(Dispatchers.Main).launch { function() }
}

fun ioCoroutine(function: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch { function() }
}

fun defaultCoroutine(function: suspend () -> Unit) {
    CoroutineScope(Dispatchers.Default).launch { function() }
}

fun ignoreError(function: () -> Unit) {
    // Only Exception subclasses are caught; Errors still propagate.
    try {
        function()
    } catch (e: Exception) {
        Log.e("IgnoredError", function.toString(), e)
    }
}
