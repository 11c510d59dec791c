// Stand-in for the XPopup library (com.lxj.xpopup): the built-in confirm popup (title, content,
// cancel and confirm buttons), built in code. Each button closes the popup and runs its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {

    public TextView tv_title, tv_content, tv_cancel, tv_confirm;
    protected LinearLayout body;
    protected CharSequence title, content, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView hideCancel(boolean hide) {
        this.isHideCancel = hide;
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context c = getContext();
        int pad = XPopupUtils.dp2px(c, 16);
        body = new LinearLayout(c);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xFFFFFFFF);
        body.setPadding(pad, pad, pad, pad);
        tv_title = new TextView(c);
        tv_title.setTextSize(18);
        tv_content = new TextView(c);
        tv_content.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(tv_title);
        body.addView(tv_content);
        addExtraContent(body);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        tv_cancel = new TextView(c);
        tv_confirm = new TextView(c);
        tv_cancel.setPadding(pad, pad / 2, pad, pad / 2);
        tv_confirm.setPadding(pad, pad / 2, pad, pad / 2);
        tv_confirm.setTextColor(XPopup.getPrimaryColor());
        buttons.addView(tv_cancel);
        buttons.addView(tv_confirm);
        body.addView(buttons);
        centerPopupContainer.addView(body);
    }

    /** Hook for popups that add views between the content and the buttons. */
    protected void addExtraContent(LinearLayout body) {
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_content.setText(content);
        tv_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(TextUtils.isEmpty(cancelText) ? "Cancel" : cancelText);
        // Empty texts fall back to fixed English labels here, while the library takes its default
        // button labels from its own string resources.
        tv_confirm.setText(TextUtils.isEmpty(confirmText) ? "OK" : confirmText);
        tv_cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tv_cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> onConfirmClicked());
    }

    protected void onConfirmClicked() {
        if (confirmListener != null) confirmListener.onConfirm();
        // Closes the popup after every confirm, whereas the library calls dismiss here only while
        // the popup's autoDismiss setting is on, which is its default.
        dismiss();
    }
}
