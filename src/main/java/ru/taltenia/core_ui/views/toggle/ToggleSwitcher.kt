/*
 * Switch that remembers its checked-change listener, so that setCheckedWithoutNotify can detach
 * it, set the checked state and reattach it, changing the state with no callback.
 */
package ru.taltenia.core_ui.views.toggle

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class ToggleSwitcher(context: Context, set: AttributeSet? = null) : SwitchCompat(context, set) {

    var listener: CompoundButton.OnCheckedChangeListener? = null

    fun setCheckedWithoutNotify(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * Storing the listener lets silent changes restore it afterwards.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        this.listener = listener
    }
}
