/*
 * EditText that hands each key event to an optional listener before the input method sees it, then
 * carries on with normal pre-IME dispatch; the listener only observes and cannot consume the
 * event.
 */
package com.sysatix.dlhomelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class DartsEditText extends EditText
{

    public void setOnIMEDispatchListener(DispatchListener listener) {
        _listener = listener;
    }

    public interface DispatchListener
    {
        void  OnPreIme(KeyEvent event);
    }

    /**
     * Null until set; holds one listener at a time, replaced by each call to
     * setOnIMEDispatchListener.
     */
    DispatchListener _listener;

    public DartsEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public DartsEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DartsEditText(Context context)
    {
        super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (_listener != null)
            _listener.OnPreIme(event);

        // The listener's work never changes this return value.
        return super.dispatchKeyEventPreIme(event);
    }
}
