/*
 * A centered XPopup view that shows a result icon and a text, then closes itself after 1500 ms.
 * The static ShowTipsHub methods skip a null context and a destroyed or finishing
 * AppCompatActivity. Otherwise they dismiss the tip held in the static dialog field, then build
 * and show a new instance and store it there. On dismissal, the optional listener passed at
 * construction is called.
 */
package com.garnetec.base_app_library.tools.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.databinding.ViewDialogTipsBinding;

public class TipsHubManager extends CenterPopupView {

    /**
     * Shared by every instance and by both show methods; it holds the most recently shown tip.
     */
    private static BasePopupView dialog;
    private ViewDialogTipsBinding binding;

    private final TipHubMode hubMode;
    private final String content;
    /**
     * Stays null when the three-argument constructor is used; onDismiss checks for that.
     */
    private OnDismissListener onDismissListener;


    public TipsHubManager(Context context, TipHubMode mHubMode, String mContent, OnDismissListener onDismissListener) {
        super(context);
        this.hubMode = mHubMode;
        this.content = mContent;
        this.onDismissListener = onDismissListener;
    }

    public TipsHubManager(Context context, TipHubMode mHubMode, String mContent) {
        super(context);
        this.hubMode = mHubMode;
        this.content = mContent;
    }

    @Override
    protected void addInnerContent() {
        // Inflating with the container as parent, but not attached, gives the root the FrameLayout
        // params that the cast below needs; gravity is then forced to center before the view is
        // added.
        binding = ViewDialogTipsBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // A mode with no branch here keeps the image from the layout, and the text is still set.
        if (hubMode == TipHubMode.Hub_Failure) {
            binding.tipImg.setImageResource(R.drawable.tips_dialog_failed);

        } else if (hubMode == TipHubMode.Hub_Info) {
            binding.tipImg.setImageResource(R.drawable.tips_dialog_info);

        } else if (hubMode == TipHubMode.Hub_Success) {
            binding.tipImg.setImageResource(R.drawable.tips_dialog_succes);

        }

        binding.tipTxt.setText(content);

        // Schedules the automatic close, which goes through onDismiss and so reaches the listener.
        delayDismiss(1500);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (onDismissListener != null)
            onDismissListener.onDismiss();

    }

    //带一个关闭监听的
    public static BasePopupView ShowTipsHub(Context mContext, TipHubMode mHubMode, String mContent, OnDismissListener onDismissListener) {
        if (mContext == null) {
            //上下文是找不到的，不显示
            return null;
        }

        // Only AppCompatActivity contexts are checked for being destroyed or finishing; any other
        // non-null context goes straight on to showing.
        if (mContext instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) mContext;
            if (activity.isDestroyed()) {
                return null;
            }
            if (activity.isFinishing()) {
                return null;
            }
        }


        //先关闭之前打开的，
        DismissTipsHub();
        //再重新显示
        dialog = new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(new TipsHubManager(mContext, mHubMode, mContent,onDismissListener))
                .show();
        // Returns the same view that is stored in dialog, so callers and DismissTipsHub share one
        // reference.
        return dialog;
    }


    //不带监听的
    public static BasePopupView ShowTipsHub(Context mContext, TipHubMode mHubMode, String mContent) {
        if (mContext == null) {
            //上下文是找不到的，不显示
            return null;
        }

        if (mContext instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) mContext;
            if (activity.isDestroyed()) {
                return null;
            }
            if (activity.isFinishing()) {
                return null;
            }
        }

        //先关闭之前打开的，
        DismissTipsHub();
        //再重新显示
        dialog = new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)//弹窗消失后移除本体,
                .asCustom(new TipsHubManager(mContext, mHubMode, mContent))
                .show();
        return dialog;
    }


    /**
     * After the timed close the tip is no longer showing, so dialog keeps pointing to it until the
     * next show replaces it.
     */
    public static void DismissTipsHub() {
        if (dialog != null) {
            if (dialog.isShow()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Called from onDismiss, whether the tip closed on its timer or through DismissTipsHub.
     */
    public interface OnDismissListener {

        void onDismiss();
    }
}
