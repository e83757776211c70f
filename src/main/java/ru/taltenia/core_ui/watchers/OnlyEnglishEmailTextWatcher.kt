/*
 * Strips every character outside allowedSymbols from its EditText after each edit, and keeps the
 * cursor at the same place relative to the text that remains.
 */
package ru.taltenia.core_ui.watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class OnlyEnglishEmailTextWatcher(private val editText: EditText) : TextWatcher {

    private val allowedSymbols = "abcdefghijklmnopqrstuvwxyz0123456789@.+-_"

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val value = s.toString()
        val valueLen = value.length

        var curIdx = editText.selectionStart
        val result = StringBuilder()

        var isChanged = false

        for (i in 0 until valueLen) {
            val symbol = value[i]
            // Matching ignores case, so uppercase Latin letters are kept.
            if (allowedSymbols.indexOf(symbol, 0, true) >= 0) {
                result.append(symbol)
            } else {
                // Each removed character before the cursor moves it one place left; for example,
                // "aЖb" with the cursor at 2 becomes "ab" with the cursor at 1.
                if (i < editText.selectionStart) {
                    curIdx--
                }
                isChanged = true
            }
        }

        // If this watcher is attached to the same EditText, setText calls it again, but that pass
        // removes nothing, so the guard ends the cycle.
        if (isChanged) {
            val maskText = result.toString()
            editText.setText(
                    maskText
            )
            editText.setSelection(curIdx)
        }

    }
}
