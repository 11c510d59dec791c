/*
 * A centered XPopup dialog whose content comes from a view binding instead of a layout id.
 * addInnerContent inflates the binding into centerPopupContainer, and onCreate then makes both of
 * its buttons dismiss the dialog.
 */
package com.garnetec.base_library.custom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fentero.liwumao.databinding.CustomV2TipDialogBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * How the custom screen works: shown on first use and from the tips button; OK or close
 * dismisses it.
 */
public class CustomV2TipDialog extends CenterPopupView {
    private CustomV2TipDialogBinding binding;

    public CustomV2TipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 90% of the screen width: on a 1080 px wide screen that is (int) 972.0
        // = 972 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void addInnerContent() {
        // Inflating against centerPopupContainer without attaching gives the root layout params
        // made by that container, which the next line casts to FrameLayout params.
        binding = CustomV2TipDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // Centers the content inside the container whatever the layout file asks for.
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(v -> dismiss());
    }
}
