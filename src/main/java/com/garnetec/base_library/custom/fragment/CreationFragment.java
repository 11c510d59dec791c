package com.garnetec.base_library.custom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.view_tools.AutoV2ModeViewTools;

/**
 * The "creation" tab: the custom mode panels (CustomV2ModeView) of the connected toy. Tapping a
 * mode sends it to the toy and reports it to the custom screen, which adds it on OK.
 */
public class CreationFragment extends BaseFragment {
    private LinearLayout rootLayout;
    private Object builtFor;

    @Override
    public View getLayoutView() {
        ScrollView scrollView = new ScrollView(requireContext());
        rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootLayout, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void initViews(View view) {
        addModeViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A toy connected after the tab was built gets its panels now.
        addModeViews();
    }

    private void addModeViews() {
        BleManager bleManager = BleManager.getInstance();
        if (rootLayout == null || !bleManager.isBleConnected() || bleManager.currConnectBean == null) {
            return;
        }
        Object product = SystemStaticValue.isSvakomMode
                ? bleManager.currConnectBean.getSvakomProductType()
                : bleManager.currConnectBean.getBeYourLoverProductType();
        if (product == null || product == builtFor) {
            return;
        }
        builtFor = product;
        rootLayout.removeAllViews();
        if (SystemStaticValue.isSvakomMode) {
            AutoV2ModeViewTools.addModeViewToRootLayout(requireContext(),
                    bleManager.currConnectBean.getSvakomProductType(), true, rootLayout);
        } else {
            AutoV2ModeViewTools.addModeViewToRootLayout(requireContext(),
                    bleManager.currConnectBean.getBeYourLoverProductType(), true, rootLayout);
        }
    }
}
