/*
 * Implements TextWatcher with empty callbacks. It holds the field for callers, and every change
 * passes through without this watcher touching the text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches the text of an edit field whose editable text the span factory makes. It keeps the
 * field; the text's own spans and their watchers do the work, so the changes pass as they are.
 */
class EditTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
