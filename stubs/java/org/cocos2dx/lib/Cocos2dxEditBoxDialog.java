/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxEditBoxDialog (the dialog that hosts the game's native
 * text input), which isn't here: a dialog with one text field that is m_instance while it shows.
 */
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

public class Cocos2dxEditBoxDialog extends Dialog {

    public static Cocos2dxEditBoxDialog m_instance = null;

    public Cocos2dxEditBoxDialog(Context context) {
        super(context);
        setContentView(new EditText(context));
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_instance = null;
    }
}
