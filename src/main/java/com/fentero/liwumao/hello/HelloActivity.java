package com.fentero.liwumao.hello;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.fentero.liwumao.databinding.HelloActivityBinding;
import com.fentero.liwumao.home.HomeActivity;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.PermissionHintPopup;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_app_library.tools.system.BluetoothTools;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.connect.dialog.LocationDialog;
import com.garnetec.base_library.connect.dialog.PhoneStateDialog;
import com.garnetec.base_library.connect.dialog.PrivateDialog;
import com.garnetec.base_library.views.CusXPopupCallback;
import com.garnetec.network.bean.IUser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Connection start screen for a BLE device. The binding is assigned in getBindRootView and every
 * other method uses it, so that method must run first. BLE state events from EventBus update the
 * connect label and the three scan animations, and a connection opens HomeActivity. onCreateView
 * wires the clicks, may show a first-run dialog and starts a scan at once if permissions and
 * adapter state allow. Permission results for request codes 100 and 101 lead to a settings prompt,
 * a Bluetooth-enable request or a scan; onStop ends scanning, and two back presses within 2
 * seconds exit the process.
 */
public class HelloActivity extends BaseBleActivity {

    private HelloActivityBinding binding;

    @Override
    public View getBindRootView() {
        binding = HelloActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * MAIN thread mode is required because every branch touches views or shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean){
        switch (eventBean.getMsgBus()) {
            case BleEvent_Connected: {
                binding.connectTxt.setText(getResources().getText(R.string.ylj));
                // Navigation happens only while this activity is on top, so a connect event that
                // arrives while another screen is in front does not launch HomeActivity again.
                if(ActivityUtils.getTopActivity() instanceof HelloActivity){
                    goHomeIntent();
                }
                if (IUser.getInstance().isLogin()) {
                    bleManager.submitCurrentConnectDevice(false);
                }
                break;
            }
            case BleEvent_DisConnect: {
                // The toast appears only when bleManager holds no loaded connect bean; the label
                // is reset in either case.
                if (bleManager.getLoadConnectBean() == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.lysqlj), Toast.LENGTH_SHORT).show();
                }
                binding.connectTxt.setText(getResources().getText(R.string.kslj));
                break;
            }
            case BleEvent_ErrorVersion: {
                TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Info, getString(R.string.qsjzzxbb));
                break;
            }
            // The label is changed only when no device is connected, so a scan started while
            // connected keeps the connected text; the animations start regardless.
            case BleEvent_StarScan: {
                if (!bleManager.isBleConnected()) {
                    binding.connectTxt.setText(getResources().getText(R.string.zzlj));
                }
                binding.rotatingImg.start();
                binding.animationImg.start();
                binding.pulseImg.start();
                break;
            }
            case BleEvent_StopScan: {
                if (!bleManager.isBleConnected()) {
                    binding.connectTxt.setText(getResources().getText(R.string.kslj));
                }
                binding.rotatingImg.stop();
                binding.animationImg.stop();
                binding.pulseImg.stop();
                break;
            }
            case BleEvent_ShowHintDialog: {
                showHintDialog();
                break;
            }
            // Turning Bluetooth off stops the animations but leaves the label untouched.
            case BleEvent_CloseBluetooth: {
                binding.rotatingImg.stop();
                binding.animationImg.stop();
                binding.pulseImg.stop();
                break;
            }
            case BleEvent_OpenBluetooth: {
                // The scanning check avoids restarting a scan that is already running when the
                // adapter comes back on.
                if (!bleManager.isScanningBLE()) {
                    bleManager.checkPermissionAndStarScanBle(this);
                }
            }
        }

    }

    @Override
    public void onCreateView(Bundle saveInfo) {

        // One button does three jobs: go home when connected, stop an ongoing scan, or request
        // permissions and start scanning.
        binding.connectTxt.setOnClickListener(v -> {
            if (bleManager.isBleConnected()) {
                goHomeIntent();
            } else {
                if (bleManager.isScanningBLE()) {
                    bleManager.stopScanBluetooth();
                } else {
                    bleManager.checkPermissionAndStarScanBle(HelloActivity.this);
                }
            }
        });
        // The guide text opens HomeActivity whether or not a device is connected.
        binding.guideTxt.setOnClickListener(v -> {
            Intent intent = new Intent(HelloActivity.this, HomeActivity.class);
            startActivity(intent);
        });

        // The first-run dialogs show whenever "isFirst" in the "setting" preferences is absent or
        // false. Chinese locales get the PrivateDialog, which back and outside touches cannot
        // dismiss; other locales get the LocationDialog only below Android 12.
        SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean isFirstBoolean = preferences.getBoolean("isFirst", false);
        if (!isFirstBoolean) {
            if (SystemTools.isZh()) {
                new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new PrivateDialog(this)).show();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new LocationDialog(this)).show();
                }
            }
        }
        //Android 12 起扫描设备不需要定位权限
        if (SystemTools.isAndroidS()) {
            // Nothing is requested here: if any condition fails no scan starts, and the user has
            // to tap the connect label to go through the permission flow.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (BluetoothTools.isBluetoothOn(this)) {
                    if (SystemTools.isHarmonyOs()) {
                        if (BluetoothTools.isGpsEnable(this)) {
                            //harmony 系统需要打开定位，否则扫描不到设备
                            bleManager.startLDeviceScan();
                        }
                    } else {
                        bleManager.startLDeviceScan();
                    }
                }
            }
        } else {
            // Below Android 12, an automatic scan needs fine location, Bluetooth on and location
            // services enabled, all three together.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && BluetoothTools.isBluetoothOn(this) &&
                    BluetoothTools.isGpsEnable(this)) {
                bleManager.startLDeviceScan();
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as more than 2000 ms ago.
     */
    private long exitTime = 0;

    private void goHomeIntent() {
        Intent apiTestIntent = new Intent(HelloActivity.this, HomeActivity.class);
        startActivity(apiTestIntent);
    }

    @Override
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfint) {
        super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfint);
        //Clear the toast of the requested permission
        if (paramArrayOfint.length > 0)
            if (paramInt == 100) {
                PermissionHintPopup.DissmissPermissionHintPopup();
                // Code 100 looks only at the first result; a denial leads to a confirm dialog
                // whose positive action opens the system settings.
                if (paramArrayOfint[0] != PackageManager.PERMISSION_GRANTED) {
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new CusXPopupCallback())
                            .asConfirm("", getString(R.string.dwqx),
                                    getString(R.string.qx), getString(R.string.qr),
                                    () -> {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        startActivity(intent);
                                    }, null, false)
                            .show();
                } else {
                    // After a grant, the checks run in this order: location services first, then
                    // Bluetooth power, and only when both are on does a scan start.
                    if (!BluetoothTools.isGpsEnable(this)) {
                        showHintDialog();
                    } else if (!BluetoothTools.isBluetoothOn(this)) {
                        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(mIntent);
                    } else {
                        bleManager.startLDeviceScan();
                    }
                }
            } else if (paramInt == 101) {
                PermissionHintPopup.DissmissPermissionHintPopup();
                if (paramArrayOfint[0] != PackageManager.PERMISSION_GRANTED) {
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new CusXPopupCallback())
                            .asConfirm("", getString(R.string.qxbjj),
                                    getString(R.string.qx), getString(R.string.qr),
                                    () -> {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        startActivity(intent);
                                    }, null, false)
                            .show();
                } else {
                    // A second result is checked only if present, so a one-element grant counts as
                    // fully granted; checkBluetoothPermissions then rechecks the current grants.
                    if (paramArrayOfint.length < 2 || paramArrayOfint[1] == PackageManager.PERMISSION_GRANTED) {
                        if (checkBluetoothPermissions()) {
                            if (!BluetoothTools.isBluetoothOn(this)) {
                                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivity(mIntent);
                            } else {
                                // The adapter is initialised before scanning; on HarmonyOS with
                                // location services off, the hint dialog is shown and the early
                                // return skips the scan.
                                bleManager.initBluetoothAdapter();
                                if (SystemTools.isHarmonyOs()) {
                                    if (!BluetoothTools.isGpsEnable(this)) {
                                        showHintDialog();
                                        return;
                                    }
                                }
                                bleManager.startLDeviceScan();
                            }
                        } else {
                            // This confirm has no cancel text and no positive action, so it only
                            // informs.
                            new XPopup.Builder(this)
                                    .isDestroyOnDismiss(true)
                                    .setPopupCallback(new CusXPopupCallback())
                                    .asConfirm("", getString(R.string.qxsddkly), null, getString(R.string.qr), null, null, false)
                                    .show();
                        }
                    } else {
                        new XPopup.Builder(this)
                                .isDestroyOnDismiss(true)
                                .setPopupCallback(new CusXPopupCallback())
                                .asConfirm("", getString(R.string.qxbjj),
                                        getString(R.string.qx), getString(R.string.qr),
                                        () -> {
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            startActivity(intent);
                                        }, null, false)
                                .show();
                    }
                }
            }
    }

    /**
     * The PhoneStateDialog cannot be dismissed by back or an outside touch. It is reached from the
     * GPS-off permission paths and from BleEvent_ShowHintDialog.
     */
    public void showHintDialog() {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(new PhoneStateDialog(this))
                .show();
    }

    /**
     * From Android 12 only BLUETOOTH_CONNECT is checked; older versions need both legacy BLUETOOTH
     * and BLUETOOTH_ADMIN.
     */
    private boolean checkBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            return checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends the scan whenever the screen is no longer visible.
        if (bleManager.isScanningBLE()) {
            bleManager.stopScanBluetooth();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at time t shows the toast and sets exitTime to t. A second
            // press at t+1500 is within 2000 ms and exits; at t+2500 it shows the toast again and
            // resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, getString(R.string.zayctc), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // bleManager is torn down before finish, and System.exit then ends the whole
                // process.
                bleManager.destroyInit();
                finish();
                System.exit(0);
            }
            // Back never reaches super.onKeyDown, so this method alone decides between the toast
            // and the exit; the menu key is consumed outright.
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
