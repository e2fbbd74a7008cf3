// Stand-in for the SwitchButton view: a plain two-state button; a click toggles it, then calls the click listener.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
