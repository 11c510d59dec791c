/*
 * Hosts the main screen: it swaps five mode pages inside one container as the user picks radio
 * tabs, and it reacts to login, remote-socket and Bluetooth events from the event bus.
 * switchFragment hides the page tagged for the current mode, then shows or adds the page for the
 * new mode, so each page is created once and kept in the fragment manager. mFragCurrentIndex
 * records which page is visible, and both tab clicks and event handlers change pages through
 * switchFragment. The second tab starts hidden when no Bluetooth device is connected.
 */
package com.fentero.liwumao.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.fentero.liwumao.databinding.HomeActivityBinding;
import com.fentero.liwumao.home.fragment.HomeInteractionFragment;
import com.fentero.liwumao.home.fragment.HomeMeFragment;
import com.fentero.liwumao.home.fragment.HomePlayFragment;
import com.fentero.liwumao.home.fragment.HomeStoreFragment;
import com.fentero.liwumao.home.fragment.bean.HomeModeEnum;
import com.fentero.liwumao.home.fragment.wave.HomeWaveFragment;
import com.fentero.liwumao.remote.RemoteListActivity;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseBleActivity {
    private HomeActivityBinding binding;
    private HomePlayFragment homePlayFragment;//玩模式
    private HomeWaveFragment homeWaveFragment;//共振模式
    private HomeInteractionFragment homeBlogFragment;//互动模式
    private HomeStoreFragment homeStoreFragment;//商城模式
    private HomeMeFragment homeMeFragment;//我模式

    private FragmentManager fragmentManager;
    /**
     * Starts at the play mode, so onCreateView must force the first switch even though the index
     * already matches.
     */
    private HomeModeEnum mFragCurrentIndex = HomeModeEnum.HOME_MODE_PLAY;

    /**
     * When set, a successful login moves to the wave page; every tab click clears it.
     */
    private boolean loginFromWave;

    @Override
    public View getBindRootView() {
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // forceSwitch is true because mFragCurrentIndex already equals the play mode, and the
        // early return in switchFragment would otherwise skip adding the first page.
        switchFragment(mFragCurrentIndex, true);
        // Tab 2 stays hidden until a connected Bluetooth event arrives (see the last handler).
        if (!bleManager.isBleConnected()) {//蓝牙未连接
            binding.homeTab2.setVisibility(View.GONE);
        }
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            loginFromWave = false;
            if (checkedId == com.fentero.liwumao.R.id.home_tab_1) {
                switchFragment(HomeModeEnum.HOME_MODE_PLAY, false);
            } else if (checkedId == com.fentero.liwumao.R.id.home_tab_3) {
                switchFragment(HomeModeEnum.HOME_MODE_INTERACTION, false);
            } else if (checkedId == com.fentero.liwumao.R.id.home_tab_4) {
                switchFragment(HomeModeEnum.HOME_MODE_STORE, false);
            } else if (checkedId == com.fentero.liwumao.R.id.home_tab_5) {
                switchFragment(HomeModeEnum.HOME_MODE_ME, false);
            } else if (checkedId == com.fentero.liwumao.R.id.home_tab_2) {
                switchFragment(HomeModeEnum.HOME_MODE_WAVE, false);
            }
        });
    }

    /**
     * 切换 Fragment 页面
     */
    public void switchFragment(HomeModeEnum index, boolean forceSwitch) {
        // Picking the mode already shown does nothing unless forced, which avoids a needless hide
        // and show of the same page.
        if (mFragCurrentIndex == index && !forceSwitch) return;
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Tags are "home" plus the mode's string form, and both lookups use the same scheme, so a
        // page added here is found again on later switches.
        Fragment hideFragment = fragmentManager.findFragmentByTag("home" + mFragCurrentIndex);
        if (hideFragment != null) {
            // commitAllowingStateLoss lets the swap go ahead even after the activity state is
            // saved, but such a change can be lost if the activity is restored.
            fragmentManager.beginTransaction().hide(hideFragment).commitAllowingStateLoss();
        }
        Fragment fragment = fragmentManager.findFragmentByTag("home" + index);
        // The first visit to a mode adds a new page under its tag, and later visits only show the
        // existing page, which keeps its state.
        if (fragment == null) {
            fragment = createMainFragment(index);
            fragmentManager.beginTransaction()
                    .add(com.fentero.liwumao.R.id.fragment_container, fragment, "home" + index)
                    .commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
        // Set last so that the next call hides this page.
        mFragCurrentIndex = index;

    }

    /**
     * 创建 Fragment
     */
    private Fragment createMainFragment(HomeModeEnum homeModeEnum) {
        // Each mode page is cached in its own field and is reused if this method is called again
        // for the same mode.
        switch (homeModeEnum) {
            case HOME_MODE_PLAY:
                if (homePlayFragment == null) {
                    homePlayFragment = new HomePlayFragment();
                }
                return homePlayFragment;
            case HOME_MODE_WAVE:
                if (homeWaveFragment == null) {
                    homeWaveFragment = new HomeWaveFragment();
                }
                return homeWaveFragment;
            case HOME_MODE_INTERACTION:
                if (homeBlogFragment == null) {
                    homeBlogFragment = new HomeInteractionFragment();
                }
                return homeBlogFragment;
            case HOME_MODE_STORE:
                if (homeStoreFragment == null) {
                    homeStoreFragment = new HomeStoreFragment();
                }
                return homeStoreFragment;
            case HOME_MODE_ME:
                if (homeMeFragment == null) {
                    homeMeFragment = new HomeMeFragment();
                }
                return homeMeFragment;
        }
        // Any mode without a case above ends here with an error instead of returning null.
        throw new IncompatibleClassChangeError();
    }

    /**
     * 登陆消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LoginEvent bean) {
        // This acts only when the login began from the wave flow. Checking the tab also fires the
        // radio listener, which clears loginFromWave and switches pages, so the switch call after
        // it returns early at the same-mode check.
        if (bean.getLoginEnum() == LoginEnum.UserEvent_LoginSuccess && loginFromWave) {//登录成功后切换到共振模式
            binding.homeTab2.setChecked(true);
            switchFragment(HomeModeEnum.HOME_MODE_WAVE, false);
        }
    }


    /**
     * 远程连接小伙伴
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // Both outcomes are ignored unless the app is in front and this activity is on top, so a
        // connection made in the background neither opens the list nor shows a toast. In both
        // handled cases the loading hub shown when the remote tile started the connection is
        // hidden.
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_Connected) {
            if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() instanceof HomeActivity) {
                LoadingHubManager.HiddenLoadingHub();
                startActivity(new Intent(this, RemoteListActivity.class));
            }
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_ConnectError) {
            if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() instanceof HomeActivity) {
                LoadingHubManager.HiddenLoadingHub();
                Toast.makeText(this, getString(R.string.ycljcc), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 接受蓝牙事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        // Only the connected state is handled here; other states leave tab 2 as it is.
        if (bean.getMsgBus() == BleStateEnum.BleEvent_Connected) {
            binding.homeTab2.setVisibility(View.VISIBLE);
        }
    }
}
