/*
 * Builds a modal dialog from the "dialog_unbind_phone" layout with three choices, each of which
 * closes the dialog and reports a fixed index to the listener passed to builder. builder must run
 * before setCancelable, setFirstBtnText, setSecondBtnText or show, because it creates the dialog
 * and looks up the text views those methods use. Called first, setCancelable throws on the null
 * dialog, while the text setters and show catch the failure and only print it. Every setter
 * returns this, so calls can be chained after builder.
 */
package com.beltevik.sdk.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

public class UnbingSuccessDialog {
    private TextView bind_another_phhone;
    private TextView bind_email;
    private TextView set_question;
    private Context context;
    private Dialog dialog;
    private WindowManager windowManager;
    /**
     * Set by builder and read only when a button is clicked, so reassigning it later changes which
     * listener is notified; it must be non-null by the time any button is tapped.
     */
    public OnBindClickListener mBindClickListener;

    public UnbingSuccessDialog(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    public UnbingSuccessDialog builder(OnBindClickListener bindListener) {

        mBindClickListener = bindListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the size comes only from the layout params given to
        // addContentView below.
        View layout = inflater.inflate(ResUtil.getLayoutId(context, "dialog_unbind_phone"), null);

        bind_another_phhone = (TextView) layout.findViewById(ResUtil.getId(context, "bind_another_phhone"));
        bind_email = (TextView) layout.findViewById(ResUtil.getId(context, "bind_email"));
        set_question = (TextView) layout.findViewById(ResUtil.getId(context, "set_question"));

        dialog = new Dialog(context, ResUtil.getStyleId(context, "AlertDialogStyle"));
        // The content fills the dialog's width and is only as tall as the layout needs.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bind_another_phhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each handler closes the dialog first and then notifies the listener, so the
                // dialog is already gone when the listener runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Index 0 is sent for the first button, 1 for the email button and 2 for the
                // question button.
                mBindClickListener.OnBindClick(0);
            }
        });

        bind_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mBindClickListener.OnBindClick(1);
            }
        });

        set_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mBindClickListener.OnBindClick(2);
            }
        });
        return this;
    }

    /**
     * Unlike the text setters, this call is not wrapped in a try block.
     */
    public UnbingSuccessDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Only the first two buttons have text setters; the third keeps the text from the layout.
     */
    public UnbingSuccessDialog setFirstBtnText(String msg) {
        try {
            bind_another_phhone.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public UnbingSuccessDialog setSecondBtnText(String msg) {
        try {
            bind_email.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Any exception thrown while showing is printed and swallowed, so a caller cannot tell whether
     * the dialog appeared.
     */
    public void show() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnBindClickListener {
        void OnBindClick(int i);//0 绑定新手机 1 绑定邮箱 2 设置密保
    }
}
