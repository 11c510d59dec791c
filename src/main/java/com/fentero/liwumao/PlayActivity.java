/*
 * Mode selection grid. When a BLE device is connected, PlayBeanTools supplies the full list of
 * PlayBean entries; otherwise four device-independent entries are used. Tapping an entry opens the
 * activity for its type, and most modes first stop all device output. Remote mode opens a socket
 * connection instead, and the outcome returns as a SocketEventBus event that shows a room list
 * dialog or an error. A BLE connected event rebuilds the list and adapter so the grid gains the
 * device modes.
 */
package com.fentero.liwumao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.fentero.liwumao.adapter.PlayListAdapter;
import com.fentero.liwumao.databinding.HomeActivityPlayBinding;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.auto.AutoActivity;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.custom.CustomV1Activity;
import com.garnetec.base_library.custom.TwoCustomActivity;
import com.garnetec.base_library.free.FreeActivity;
import com.garnetec.base_library.heat.HeatActivity;
import com.garnetec.base_library.home.PlayBeanTools;
import com.garnetec.base_library.home.PressureActivity;
import com.garnetec.base_library.home.RotateActivity;
import com.garnetec.base_library.home.bean.PlayBean;
import com.garnetec.base_library.kegel.KegelActivity;
import com.garnetec.base_library.remote.dialog.RoomListDialog;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模式选择界面
 */
public class PlayActivity extends BaseBackActivity {

    private HomeActivityPlayBinding binding;
    /**
     * Backs both the adapter and the click handler, so a tapped position indexes the same entries
     * that are displayed.
     */
    private ArrayList<PlayBean> playBeans = new ArrayList<>();

    @Override
    public View getBindRootView() {
        binding = HomeActivityPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (bleManager.isBleConnected()) {
            // Lets PlayBeanTools fill the existing list according to the connected device.
            PlayBeanTools.initPlayBeanList(playBeans);
        } else {
            // Without a device, only free, auto, music and sound are offered, in that order.
            playBeans = new ArrayList<>();
            playBeans.add(PlayBean.getFreeBean());
            playBeans.add(PlayBean.getAutoBean());
            playBeans.add(PlayBean.getMusicBean());
            playBeans.add(PlayBean.getSoundBean());
        }
        PlayListAdapter adapter = new PlayListAdapter(playBeans);
        binding.playGridView.setAdapter(adapter);
        binding.playGridView.setOnItemClickListener((parent, view, position, id) -> {
            PlayBean bean = playBeans.get(position);
            // Types without a case, if any reach here, do nothing when tapped.
            switch (bean.getType()) {
                case AUTO_MODE:
                    bleManager.sendStopAllBytes();
                    Intent intent = new Intent(PlayActivity.this, AutoActivity.class);
                    startActivity(intent);
                    break;
                case HEAT_MODE:
                    Intent intent5 = new Intent(PlayActivity.this, HeatActivity.class);
                    startActivity(intent5);
                    break;
                case REMOTE_MODE:
                    // Remote play needs a connected device; without one, a toast is shown and
                    // nothing is sent.
                    if (!bleManager.isBleConnected()) {
                        Toast.makeText(PlayActivity.this, getString(R.string.cjfjzq), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bleManager.sendStopAllBytes();
                    LoadingHubManager.ShowLoadingHub(PlayActivity.this);
                    // The loading overlay stays up until a SocketEventBus connected or error event
                    // hides it in the handler below.
                    RemoteManager.getInstance().openConnect();
                    break;
                case MUSIC_MODE:
                    bleManager.sendStopAllBytes();
                    Intent intent2 = new Intent(PlayActivity.this, MusicActivity.class);
                    startActivity(intent2);
                    break;
                case FREE_MODE:
                    bleManager.sendStopAllBytes();
                    Intent intent1 = new Intent(PlayActivity.this, FreeActivity.class);
                    startActivity(intent1);
                    break;
                case SOUND_MODE:
                    bleManager.sendStopAllBytes();
                    Intent intent3 = new Intent(PlayActivity.this, SoundActivity.class);
                    startActivity(intent3);
                    break;
                case CUSTOM_MODE:
                    bleManager.sendStopAllBytes();
                    // Two-motor custom editing is used only in Svakom mode with a connected
                    // MoraNeo or TrystaNeo. Every other case falls back to CustomV1Activity.
                    if (SystemStaticValue.isSvakomMode && bleManager.isBleConnected()) {
                        SVAKOMProductType mProductType = bleManager.currConnectBean.getSvakomProductType();
                        Intent intent4;
                        if (mProductType == SVAKOMProductType.MoraNeo || mProductType == SVAKOMProductType.TrystaNeo) {
                            intent4 = new Intent(PlayActivity.this, TwoCustomActivity.class);
                        } else {
                            intent4 = new Intent(PlayActivity.this, CustomV1Activity.class);
                        }
                        startActivity(intent4);
                    } else {
                        Intent intent4 = new Intent(PlayActivity.this, CustomV1Activity.class);
                        startActivity(intent4);
                    }
                    break;
                case KEGEL_MODE:
                    bleManager.sendStopAllBytes();
                    Intent intent6 = new Intent(PlayActivity.this, KegelActivity.class);
                    startActivity(intent6);
                    break;
                case Pressure_MODE:
                    gotoPressureMode();
                    break;
                case ROTATE_MODE:
                    gotoRotateMode();
                    break;
            }
        });
    }

    public void gotoRotateMode() {
        bleManager.sendStopAllBytes();
        Intent intent = new Intent(PlayActivity.this, RotateActivity.class);
        startActivity(intent);
    }

    public void gotoPressureMode() {
        bleManager.sendStopAllBytes();
        Intent intent = new Intent(PlayActivity.this, PressureActivity.class);
        startActivity(intent);
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.qxz);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean) {
        // Rebuilds the entries and replaces the adapter rather than notifying it, so the grid
        // shows the connected device's modes.
        if (eventBean.getMsgBus() == BleStateEnum.BleEvent_Connected) {
            if (bleManager.isBleConnected()) {
                PlayBeanTools.initPlayBeanList(playBeans);
                PlayListAdapter adapter = new PlayListAdapter(playBeans);
                binding.playGridView.setAdapter(adapter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus bus) {
        if (bus.getEvent() == SocketEvent.SocketEvent_Connected) {
            // Reacts only while the app is in the foreground and this screen is on top, so an
            // instance behind other screens shows no dialog or toast.
            if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() instanceof PlayActivity) {
                LoadingHubManager.HiddenLoadingHub();
                // The room list can only be closed from within the dialog itself, because back
                // presses and outside taps are ignored.
                new XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(new RoomListDialog(PlayActivity.this))
                        .show();
            }
        } else if (bus.getEvent() == SocketEvent.SocketEvent_ConnectError) {
            if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() instanceof PlayActivity) {
                LoadingHubManager.HiddenLoadingHub();
                Toast.makeText(PlayActivity.this, getString(R.string.ycljcc), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
