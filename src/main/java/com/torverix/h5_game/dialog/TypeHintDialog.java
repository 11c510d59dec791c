/*
 * Centered popup that AgeShowDialog opens for a connected device other than the two it names. Its
 * confirm button launches H5GameContentActivity with the game bean and "isYaGan" false, while
 * cancel and the close image only dismiss. A shop button opens ShopWebBleActivity unless
 * SystemStaticValue.is_NewLiWuMaoMode is set.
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
import com.torverix.h5_game.databinding.GameHintDialogBinding;

public class TypeHintDialog extends CenterPopupView {

    /**
     * Filled in by addInnerContent and read by onCreate, which needs it non-null.
     */
    private GameHintDialogBinding binding;

    private final GameListBean gameListBean;

    public TypeHintDialog(@NonNull Context context, GameListBean gameListBean) {
        super(context);
        this.gameListBean = gameListBean;
    }

    @Override
    protected int getMaxWidth() {

        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void addInnerContent() {
        // The container is given as parent so the root gets layout params that can be centered
        // before addView.
        binding = GameHintDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Unlike ModeSelectDialog, there is no choice here: the game always starts with "isYaGan"
        // false.
        binding.okBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), H5GameContentActivity.class);
            intent.putExtra("gameBean", gameListBean);
            intent.putExtra("isYaGan", false);
            getContext().startActivity(intent);
            dismiss();
        });
        binding.cancelBtn.setOnClickListener(view -> {
            dismiss();
        });
        // INVISIBLE hides the button but keeps its space in the layout, so surrounding views do
        // not shift; the listener is attached only when the button stays visible.
        if (SystemStaticValue.is_NewLiWuMaoMode) {
            binding.shopTxtBtn.setVisibility(View.INVISIBLE);
        }else {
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
