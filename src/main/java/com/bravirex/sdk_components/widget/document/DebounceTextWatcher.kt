package com.bravirex.sdk_components.widget.document

import android.text.Editable
import android.text.TextWatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is a Debounce Text Watcher, with one can specify delay between text changes to process one
 * command after other. Uses a debounceScope, meaning the CoroutineScope specific delayed
 * actions are launched and canceled with. For example one would like to implement a text search
 * where each time user types triggers a search action, yet their search text is still not set and
 * being edited. Debounce would cancel previously posted command as user continued to type.
 *
 * @param debounceTime Delay period
 */
internal class DebounceTextWatcher(
    private val debounceTime: Long = DEFAULT_DEBOUNCE_DELAY,
) : TextWatcher {
    var job: Job? = null

    /**
     * Main dispatcher, so the listener always runs on the UI thread.
     */
    private val debounceScope = CoroutineScope(Dispatchers.Main)

    var listener: ((String) -> Unit)? = null

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        after: Int,
    ) {
        // Cancels the pending emission before each edit, so only the text present after a quiet
        // period reaches the listener.
        job?.cancel()
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        after: Int,
    ) = Unit

    override fun afterTextChanged(editable: Editable) {
        // Each edit starts a new delayed job; with the default of 300 ms, typing faster than that
        // emits nothing until typing pauses.
        job = debounceScope.launch {
            delay(debounceTime)
            // The Editable is read only when the delay ends, so the listener sees the latest text.
            listener?.invoke(editable.toString())
        }
    }

    fun onDestroy() {
        // Cancelling the scope is final: later edits launch jobs that never run.
        debounceScope.cancel()
    }

    companion object {
        private const val DEFAULT_DEBOUNCE_DELAY = 300L
    }
}
