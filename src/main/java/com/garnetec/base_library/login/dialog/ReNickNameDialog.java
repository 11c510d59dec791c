/*
 * Shows a centered popup where the user types a new nickname, checks it locally, sends it to the
 * server with an HTTP PUT and, once the server answers with code 200, stores it in the shared user
 * object and announces the change over EventBus. Inflation happens in addInnerContent, button
 * wiring in onCreate, and the network round trip in updateNickNameInfo, the only place that writes
 * the nickname. The binding filled during inflation is read by every later step, so it must exist
 * before onCreate wires the buttons.
 */
package com.garnetec.base_library.login.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_library.databinding.LoginDialogNicknameEditBinding;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ReNickNameDialog extends CenterPopupView {
    /**
     * Null until addInnerContent inflates the layout; the click handlers set up in onCreate read
     * the text field and buttons through it.
     */
    private LoginDialogNicknameEditBinding binding;

    public ReNickNameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Inflating against centerPopupContainer without attaching gives the root layout params of
        // that container's type, which is what lets the FrameLayout cast below succeed.
        binding = LoginDialogNicknameEditBinding.inflate(LayoutInflater.from(getContext()),centerPopupContainer,false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(),layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Cancel only closes the popup; nothing is sent and the stored nickname is untouched.
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(v -> {
            String nickName = binding.editView.getText().toString();
            // The text is checked untrimmed, so a name of only spaces passes; an empty field and a
            // name over 30 UTF-16 characters each get their own toast (30 characters pass, 31 are
            // rejected), and only a name passing both goes to the server.
            if(nickName.isEmpty())
                Toast.makeText(getContext(), StringUtils.getString(R.string.srndnc), Toast.LENGTH_SHORT).show();
            else if(nickName.length() > 30)
                Toast.makeText(getContext(), StringUtils.getString(R.string.jzcsswzf), Toast.LENGTH_SHORT).show();
            else
                updateNickNameInfo(nickName);
        });
    }

    private void updateNickNameInfo(final String nick_name){
        // The loading hub shown here is hidden again in both callbacks, so every finished request
        // removes it whether it succeeds or fails.
        LoadingHubManager.ShowLoadingHub(getContext());
        Map<String, String> paras = new HashMap<>();
        paras.put("nickname", nick_name);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is a one-key JSON object, for example {"nickname":"Tom"}.
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(paras),mediaType);
        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/member",
                NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadingHubManager.HiddenLoadingHub();
                        TipsHubManager.ShowTipsHub(getContext(),TipHubMode.Hub_Failure, StringUtils.getString(R.string.wlycqjcwl));
                    }

                    @Override
                    public void onSuccess(Call call, String string) {
                        LoadingHubManager.HiddenLoadingHub();
                        StateBean stateBean = GsonUtils.fromJson(string,StateBean.class);
                        // Any code other than 200 shows the server's message and returns early,
                        // leaving the dialog open and the local user unchanged so the user can try
                        // again.
                        if(stateBean.getCode() != 200){
                            TipsHubManager.ShowTipsHub(getContext(),TipHubMode.Hub_Failure, stateBean.getMessage());
                            return;
                        }
                        // The local copy is changed and saved only after the server confirmed it;
                        // the event then lets listeners refresh, and the dialog closes last.
                        IUser iUser = IUser.getInstance();
                        iUser.getUserInfo().setNickname(nick_name);
                        iUser.save();
                        LoginEvent event = new LoginEvent(LoginEnum.UserEvent_SaveSuccess);
                        EventBus.getDefault().post(event);
                        dismiss();
                    }
                });
    }
}
