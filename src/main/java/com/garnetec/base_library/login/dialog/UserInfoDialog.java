package com.garnetec.base_library.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.garnetec.base_library.login.views.EditTypeEnum;
import com.garnetec.base_library.login.views.LoginEditView;

/**
 * One-field profile editor (age or address). A numeric dialog follows the age rule, any other
 * the address rule; the OK button hands the trimmed text over only when it passes, otherwise the
 * rule is shown and the dialog stays open.
 */
public class UserInfoDialog extends Dialog {

    public interface OnOkButtonClickListener {
        void onOk(String content);
    }

    private final String title;
    private final String hint;
    private final String rule;
    private final boolean numeric;
    private OnOkButtonClickListener okButtonClickListener;

    public UserInfoDialog(@NonNull Context context, String title, String hint, String rule, boolean numeric) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.rule = rule;
        this.numeric = numeric;
    }

    public void setOkButtonClickListener(OnOkButtonClickListener listener) {
        this.okButtonClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_user_info);

        ((TextView) findViewById(R.id.title_txt)).setText(title);
        ((TextView) findViewById(R.id.hint_text)).setText(rule);
        LoginEditView editView = findViewById(R.id.edit_view);
        editView.setHint(hint);
        if (numeric) {
            editView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editView.setEditType(numeric ? EditTypeEnum.EditTypeAge : EditTypeEnum.EditTypeAddress, null);

        findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            String content = editView.getText() == null ? "" : editView.getText().toString().trim();
            // isOK keeps the verdict of the last non-empty text, so empty text is checked apart.
            // The age rule counts characters only; the caller parses the age as a number.
            if (content.isEmpty() || !editView.isOK() || (numeric && !content.matches("\\d+"))) {
                Toast.makeText(getContext(), rule, Toast.LENGTH_SHORT).show();
                return;
            }
            if (okButtonClickListener != null) {
                okButtonClickListener.onOk(content);
            }
            dismiss();
        });
    }
}
