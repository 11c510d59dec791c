/*
 * Centered popup where the user types a custom topic. addInnerContent inflates the layout into the
 * popup container, and onCreate relies on the binding it sets to wire the close and confirm
 * buttons. Confirming with non-empty text wraps it in a TopicBean with an empty id, posts it on
 * the default EventBus for any TopicBean subscriber, then dismisses. Empty input shows a toast and
 * keeps the dialog open.
 */
package com.fentero.liwumao.home.fragment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fentero.liwumao.databinding.WaveCustomTopicDialogBinding;
import com.fentero.liwumao.home.fragment.wave.bean.TopicBean;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomTopicDialog extends CenterPopupView {
    private WaveCustomTopicDialogBinding binding;

    public CustomTopicDialog(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 90% of the screen width; for example, a 1080 px wide screen gives 972
        // px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void addInnerContent() {
        // Inflating against the container without attaching gives the root the container's layout
        // params, which the next line casts to FrameLayout params before adding the view centered.
        binding = WaveCustomTopicDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        binding.closeBtn.setOnClickListener(view -> dismiss());
        binding.okBtn.setOnClickListener(view -> {
            String str = binding.inputView.getText().toString();
            // Only an empty string is rejected; text made of spaces passes.
            if (str.isEmpty()) {
                Toast.makeText(getContext(), "请输入你的主题内容", Toast.LENGTH_SHORT).show();
                return;
            }
            TopicBean topicBean = new TopicBean();
            topicBean.setTopic(str);
            topicBean.setId("");
            // Goes to every subscriber registered for TopicBean on the default bus. The dialog
            // dismisses either way.
            EventBus.getDefault().post(topicBean);
            dismiss();
        });
    }
}
