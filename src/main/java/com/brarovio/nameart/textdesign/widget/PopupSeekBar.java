/*
 * Wraps SeekBar so that an optional ValuePopupProvider shows the progress number over the thumb
 * while the user drags. The constructor installs an internal listener on the superclass, and the
 * overridden setter only stores the outside listener. The internal listener handles the popup
 * first, then forwards each callback to the stored one. Without a popup the bar behaves like a
 * plain SeekBar.
 */
package com.brarovio.nameart.textdesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import e4.ValuePopupProvider;

/**
 * A SeekBar that, given a value popup, shows its progress above the thumb while the user drags
 * and hides it when the drag ends. The listener set from outside still gets every callback.
 */
public class PopupSeekBar extends SeekBar {
    private ValuePopupProvider popup;
    private OnSeekBarChangeListener listener;

    public PopupSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The override below only stores listeners, so the internal one is registered through
        // super.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the popup; calling setProgress from code does not show it.
                if (fromUser) {
                    showValue();
                }
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showValue();
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (popup != null) {
                    popup.dismiss();
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setValuePopupWindow(ValuePopupProvider popup) {
        this.popup = popup;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void showValue() {
        if (popup != null) {
            int track = getWidth() - getPaddingLeft() - getPaddingRight();
            // x follows the thumb across the track: a width of 500 with 25 padding on each side
            // gives a track of 450, and progress 50 of 100 puts x at 25 + 225 = 250. The product
            // is taken before dividing, and getMax must not be 0.
            popup.show(this, getPaddingLeft() + track * getProgress() / getMax(), String.valueOf(getProgress()));
        }
    }
}
