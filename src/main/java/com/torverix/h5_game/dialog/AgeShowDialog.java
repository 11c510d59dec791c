/*
 * Centered popup whose confirm button routes the player to a game according to the game's type and
 * the current BLE connection. For type 0, a connected device named SCB02P or ZhiAi opens
 * ModeSelectDialog, and any other connected device opens TypeHintDialog. Type 0 with no connection
 * starts H5GameContentActivity directly, as does any type other than 0 or 2. Type 2 shows only a
 * confirm prompt, and cancel and the close image just dismiss.
 */
package com.torverix.h5_game.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_ble_library.manager.BleManager;
import com.torverix.h5_game.H5GameContentActivity;
import com.torverix.h5_game.bean.GameListBean;
import com.torverix.h5_game.databinding.ShowAgeDialogBinding;

public class AgeShowDialog extends CenterPopupView {

    /**
     * Set in addInnerContent; onCreate dereferences it, so it must already be inflated by then.
     */
    private ShowAgeDialogBinding binding;

    private final GameListBean gameListBean;

    public AgeShowDialog(@NonNull Context context, GameListBean gameListBean) {
        super(context);
        this.gameListBean = gameListBean;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 90% of screen width; for example, a 1080 px screen gives 972 after the
        // int cast truncates.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void addInnerContent() {
        // Inflating with the container as parent but not attached makes the inflater create layout
        // params for the root, so getLayoutParams() is non-null and can be given CENTER gravity
        // before adding.
        binding = ShowAgeDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.okBtn.setOnClickListener(view -> {
            if (gameListBean.getType() == 0) {
                BleManager bleManager = BleManager.getInstance(); // 获取单例实例
                if(bleManager.isBleConnected()) {
                    // Device names are compared case-insensitively, so "scb02p" also selects the
                    // mode dialog.
                    if (bleManager.currConnectBean.getDeviceName().equalsIgnoreCase("SCB02P") || bleManager.currConnectBean.getDeviceName().equalsIgnoreCase("ZhiAi")) {
                        new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCustom(new ModeSelectDialog(getContext(), gameListBean)).show();
                    }else {
                        new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCustom(new TypeHintDialog(getContext(), gameListBean)).show();
                    }
                }else {
                    Intent intent = new Intent(getContext(), H5GameContentActivity.class);
                    intent.putExtra("gameBean", gameListBean);
                    getContext().startActivity(intent);
                }
            }else if (gameListBean.getType() == 2) {
                // The prompt has an empty title and a no-op confirm action, so it only informs the
                // player and launches nothing.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "游戏只支持压感产品，你连接的产品不支持", () -> {
                        })
                        .show();
            } else {
                Intent intent = new Intent(getContext(), H5GameContentActivity.class);
                intent.putExtra("gameBean", gameListBean);
                getContext().startActivity(intent);
            }
            // Runs after every branch, so this dialog closes whether it launched a game, a
            // follow-up dialog or the prompt.
            dismiss();
        });
        binding.cancelBtn.setOnClickListener(view -> {
            dismiss();
        });
        binding.hintCloseImg.setOnClickListener(view -> {
            dismiss();
        });
    }
}
