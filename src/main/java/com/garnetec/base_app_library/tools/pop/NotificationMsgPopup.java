package com.garnetec.base_app_library.tools.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.garnetec.base_app_library.R;

/**
 * Notice shown at the top of the screen while a permission is asked: why the app needs it
 * (title and content). Tapping it closes it.
 */
public class NotificationMsgPopup extends CenterPopupView {

    private final String title;
    private final String content;

    public NotificationMsgPopup(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void addInnerContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_notify_msg, centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(view, params);
        // The notice sits at the top edge of the window, not in its centre.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) centerPopupContainer.getLayoutParams();
        containerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        centerPopupContainer.setLayoutParams(containerParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTxt = findViewById(R.id.msg_title_txt);
        TextView contentTxt = findViewById(R.id.msg_content_txt);
        titleTxt.setText(title);
        contentTxt.setText(content);
        findViewById(R.id.dialog_view).setOnClickListener(v -> dismiss());
    }
}
