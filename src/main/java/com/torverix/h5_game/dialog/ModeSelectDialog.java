/*
 * Centered popup offering two ways to launch a game, and both pass the game bean under "gameBean".
 * The confirm button starts H5GameContentActivity with the "isYaGan" extra set to true, and the
 * cancel button starts it with false. A shop button opens ShopWebBleActivity unless
 * SystemStaticValue.is_NewLiWuMaoMode is set, in which case it is removed from the layout. The
 * close image dismisses without launching anything.
 */
package com.torverix.h5_game.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_library.home.shop.ShopWebBleActivity;
import com.torverix.h5_game.H5GameContentActivity;
import com.torverix.h5_game.bean.GameListBean;
import com.torverix.h5_game.databinding.GameModeDialogBinding;

public class ModeSelectDialog extends CenterPopupView {

    private GameModeDialogBinding binding;

    private final GameListBean gameListBean;

    public ModeSelectDialog(@NonNull Context context, GameListBean gameListBean) {
        super(context);
        this.gameListBean = gameListBean;
    }

    @Override
    protected int getMaxWidth() {

        // Same 90% width cap as the other game dialogs; for example, a 720 px wide screen gives
        // 648.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void addInnerContent() {
        // Passing the container as parent without attaching gives the root layout params, which
        // are then centered and reused in addView.
        binding = GameModeDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.okBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), H5GameContentActivity.class);
            intent.putExtra("gameBean", gameListBean);
            intent.putExtra("isYaGan", true);
            getContext().startActivity(intent);
            // Dismissed after startActivity so the popup does not stay over the game screen's
            // launch.
            dismiss();
        });
        binding.cancelBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), H5GameContentActivity.class);
            intent.putExtra("gameBean", gameListBean);
            intent.putExtra("isYaGan", false);
            getContext().startActivity(intent);
            dismiss();
        });
        // The flag is read once, when onCreate runs. GONE frees the button's space, unlike
        // TypeHintDialog, which uses INVISIBLE, and no click listener is set while hidden.
        if (SystemStaticValue.is_NewLiWuMaoMode) {
            binding.shopTxtBtn.setVisibility(View.GONE);
        } else {
            binding.shopTxtBtn.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), ShopWebBleActivity.class);
                getContext().startActivity(intent);
                dismiss();
            });
        }
        binding.hintCloseImg.setOnClickListener(view -> {
            dismiss();
        });
    }
}
