// Stand-in for the XPopup library (com.lxj.xpopup): the built-in confirm popup with a text field;
// confirm hands the typed text to its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    public EditText et_input;
    public CharSequence inputContent, hint;
    protected OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void addExtraContent(LinearLayout body) {
        et_input = new EditText(getContext());
        body.addView(et_input);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_input.setHint(hint);
        if (inputContent != null) et_input.setText(inputContent);
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(et_input.getText().toString());
        // Dismisses on every confirm; the library skips this step when the builder has turned
        // autoDismiss off.
        dismiss();
    }
}
