// Stand-in for FirebaseUI Auth's SupportVectorDrawablesButton: a plain Button.
package com.firebase.ui.auth.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Extends Button, unlike FirebaseUI's class, which builds on AppCompatButton.
 */
public class SupportVectorDrawablesButton extends Button {
    public SupportVectorDrawablesButton(Context context) {
        super(context);
    }

    public SupportVectorDrawablesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportVectorDrawablesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
