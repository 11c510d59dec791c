/*
 * Settings list with five fixed entries, in order: version, feedback, about, privacy and terms,
 * shown through SettingListAdapter. A tapped entry is looked up by position in the same list, and
 * the action depends on its SettingMode. The version entry displays the app version name as its
 * detail and has no tap action. The privacy and terms entries open the same pages as HomeActivity.
 */
package com.fentero.liwumao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.fentero.liwumao.databinding.SettingActivitySettingBinding;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.setting.adapter.SettingListAdapter;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingMode;
import com.garnetec.base_library.web.WebViewActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseBackActivity {
    private SettingActivitySettingBinding binding;
    /**
     * Filled once in onCreateView; the adapter and click handler both index this list, so their
     * positions line up.
     */
    private final ArrayList<SettingBean> settingBeans = new ArrayList<>();

    @Override
    public View getBindRootView() {
        binding = SettingActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The fourth argument is the detail text; only the version entry has one, and the others
        // pass an empty string.
        SettingBean bean1 = new SettingBean(SettingMode.VERSION, getString(R.string.bbxx), R.drawable.set_version, AppUtils.getAppVersionName());
        settingBeans.add(bean1);
        SettingBean bean2 = new SettingBean(SettingMode.FEEDBACK, getString(R.string.lxwm), R.drawable.set_feedback, "");
        settingBeans.add(bean2);
        SettingBean bean3 = new SettingBean(SettingMode.ABOUT, getString(R.string.gypp), R.drawable.set_about, "");
        settingBeans.add(bean3);
        SettingBean bean4 = new SettingBean(SettingMode.PRIVACY, getString(R.string.ysxy), R.drawable.set_privacy, "");
        settingBeans.add(bean4);
        SettingBean bean5 = new SettingBean(SettingMode.AGREEMENT, getString(R.string.fwtk), R.drawable.set_agreement, "");
        settingBeans.add(bean5);
        SettingListAdapter adapter = new SettingListAdapter(settingBeans);
        binding.helpList.setAdapter(adapter);
        binding.helpList.setOnItemClickListener((parent, view, position, id) -> {
            SettingBean settingBean = settingBeans.get(position);
            // VERSION has no case, so tapping it does nothing.
            switch (settingBean.getSettingMode()) {
                case FEEDBACK:
                    Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case ABOUT:
                    Intent intent1 = new Intent(SettingActivity.this, AboutActivity.class);
                    startActivity(intent1);
                    break;
                case PRIVACY:
                    Intent intent2 = new Intent(SettingActivity.this, WebViewActivity.class);
                    // The same Web_url and Web_title extra keys HomeActivity uses, so
                    // WebViewActivity receives the address and the title the same way.
                    intent2.putExtra("Web_url", getString(R.string.android_privacy_url));
                    intent2.putExtra("Web_title", getString(R.string.ysxy));
                    startActivity(intent2);
                    break;
                case AGREEMENT:
                    Intent intent3 = new Intent(SettingActivity.this, WebViewActivity.class);
                    intent3.putExtra("Web_url", getString(R.string.android_agreement_url));
                    intent3.putExtra("Web_title", getString(R.string.fwtk));
                    startActivity(intent3);
                    break;
            }
        });
    }
}
