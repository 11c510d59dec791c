/*
 * An edit text that checks its own trimmed content on every change against the rule chosen through
 * setEditType, switching to a red background when the content is invalid and reporting results to
 * an optional listener. Checking starts only once setEditType registers the watcher; before that
 * the view acts as a plain edit text. The watcher keeps two states: isEmpty, reported only when it
 * flips, and isOK, reported on every non-empty change and readable through isOK().
 */
package com.garnetec.base_library.login.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.garnetec.base_library.R;

import java.util.Objects;

public class LoginEditView extends AppCompatEditText {

    public LoginEditView(@NonNull Context context) {
        super(context);
    }

    public LoginEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set in the same call that registers the watcher, so it is already chosen whenever
     * afterTextChanged runs.
     */
    private EditTypeEnum editType;
    /**
     * Starts true, so an empty field triggers no isEmpty callback at first, while the first
     * non-empty text triggers isEmpty(false).
     */
    private boolean isEmpty = true;
    /**
     * Written only in the non-empty branch, so clearing the field keeps the last result.
     */
    private boolean isOK;
    private OnIsOkChangeListener okChangeListener;

    /**
     * The listener may be null, since every callback below checks for it before calling.
     */
    public void setEditType(EditTypeEnum type,OnIsOkChangeListener listener){
        this.editType = type;
        this.okChangeListener = listener;
        this.addTextChangedListener(textWatcher);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed before any check, so "   " counts as empty and "  abc  " is measured as 3
            // characters.
            String content = Objects.requireNonNull(LoginEditView.this.getText()).toString().trim();
            // Empty text always gets the normal background, never red, and no isOkChange call.
            if (content.isEmpty()){
                LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                // Reports only the change from non-empty to empty; further edits that stay empty
                // stay silent.
                if (okChangeListener != null && !isEmpty){
                    isEmpty = true;
                    okChangeListener.isEmpty(true);
                }
            }else {
                if (okChangeListener != null && isEmpty){
                    isEmpty = false;
                    okChangeListener.isEmpty(false);
                }
                // Each case sets the background, stores isOK and calls isOkChange on every edit,
                // not just when the result changes; a type without a case here changes nothing.
                switch (editType){
                    case EditTypeEmail:
                        // Validity is whatever RegexUtils.isEmail accepts for the trimmed text.
                        if(RegexUtils.isEmail(content)){
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                            isOK = true;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(true);
                        }else{
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg_red);
                            isOK = false;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(false);
                        }
                        break;
                    case EditTypePsw:
                        // Length 6 to 18 inclusive: "abcdef" passes, "abcde" fails, and so does a
                        // 19-character entry.
                        if(content.length() >= 6 && content.length() <= 18){
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                            isOK = true;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(true);
                        }else{
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg_red);
                            isOK = false;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(false);
                        }
                        break;
                    case EditTypeCode:
                        // Exactly 6 characters; only the length is checked, so letters pass as
                        // well as digits.
                        if(content.length() == 6){
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                            isOK = true;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(true);
                        }else{
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg_red);
                            isOK = false;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(false);
                        }
                        break;
                    case EditTypeAge:
                        // Exactly 2 characters, so "25" passes while "7" and "100" fail; the
                        // characters are not checked to be digits.
                        if(content.length() == 2){
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                            isOK = true;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(true);
                        }else{
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg_red);
                            isOK = false;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(false);
                        }
                        break;
                    case EditTypeAddress:
                        // Length 2 to 20 inclusive, so a single character or a 21-character entry
                        // turns the field red.
                        if(content.length() >= 2 && content.length() <= 20){
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg);
                            isOK = true;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(true);
                        }else{
                            LoginEditView.this.setBackgroundResource(R.drawable.diagnosis_edit_bg_red);
                            isOK = false;
                            if(okChangeListener != null)
                                okChangeListener.isOkChange(false);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Result of the latest non-empty check; false until one has passed.
     */
    public boolean isOK(){
        return isOK;
    }


    /**
     * isOkChange receives every check result for non-empty text, while isEmpty fires only when the
     * field switches between empty and non-empty.
     */
    public interface OnIsOkChangeListener{
        void isOkChange(final boolean isOk);
        void isEmpty(final boolean isEmpty);
    }
}
