/*
 * Relays a chip's checked-state changes to the listener held in the chip's j field.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // j is read on every change rather than once at construction, so a listener set or cleared
        // later is honoured; when it is null the event is dropped.
        CompoundButton.OnCheckedChangeListener listener = chip.j;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
