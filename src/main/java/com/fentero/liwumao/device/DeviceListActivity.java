/*
 * Shows the connected BLE device in a header (name, image, battery) and lists the other devices
 * that `bleManager` holds in `deviceListBeans`, with a switch on each row to connect or
 * disconnect. `BleStateEventBean` events arrive on the main thread and update the list, the
 * header, the "no devices" hint and a 30-second scan countdown shown on the scan button. Scans
 * start from the button or from pull-to-refresh. A scan also starts automatically on open when the
 * phone is neither connected nor scanning. Permission results from a scan request lead to GPS and
 * Bluetooth state checks before `startLDeviceScan` runs.
 */
package com.fentero.liwumao.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.DeviceListItemBinding;
import com.fentero.liwumao.databinding.DevideListActivityBinding;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.PermissionHintPopup;
import com.garnetec.base_app_library.tools.system.BluetoothTools;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.bean.BeYourLoverWhiteList;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.bean.b2b.ToysInfoBean;
import com.garnetec.base_ble_library.bean.b2b.ToysPointBean;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.connect.dialog.PhoneStateDialog;
import com.garnetec.base_library.views.CusXPopupCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends BaseBackActivity {

    /**
     * Assigned in `getBindRootView`; every view change in this class, including the adapter's row
     * images, goes through it.
     */
    private DevideListActivityBinding binding;

    private DeviceListAdapter adapter;

    /**
     * Seconds left in the current scan countdown. Each `BleEvent_StarScan` resets it to 30, and
     * each tick of `scanTimeRunnable` takes one off.
     */
    private int scanTime = 30;
    /**
     * Bound to the main looper, so the countdown runs on the same thread as the MAIN-mode event
     * handler and `scanTime` is never touched by two threads.
     */
    private final Handler scanTimeHandler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: the first tick turns 30 into 29 and shows "(29)" before reposting, and the
            // thirtieth tick reaches 0, stopping roughly 30 seconds after the start event.
            scanTime--;
            if (scanTime > 0) {
                binding.scanBtn.setText("正在搜索设备(" + scanTime + ")");
                scanTimeHandler.postDelayed(scanTimeRunnable, 1000);
            } else {
                // At zero the runnable does not repost, so the countdown ends. The button text is
                // reset only when a `BleEvent_StopScan` or `BleEvent_CloseBluetooth` event
                // arrives.
                if (bleManager.isScanningBLE()) {
                    bleManager.stopScanBluetooth();
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Dropping the pending tick keeps the runnable from writing to `binding` after the
        // activity is gone.
        scanTimeHandler.removeCallbacks(scanTimeRunnable);
        // The scan is stopped here whenever one is running, since its countdown is gone.
        if (bleManager.isScanningBLE()) {
            bleManager.stopScanBluetooth();
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers on the main thread, so each case can touch views directly. Each case
     * brings the header, list, hint and scan button into line with the state the event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean event) {
        switch (event.getMsgBus()) {
            case BleEvent_StarScan:
                scanTime = 30;
                // The first tick comes one second later, so the button shows 30 for that second
                // and then counts down.
                scanTimeHandler.postDelayed(scanTimeRunnable, 1000);
                binding.scanBtn.setText("正在搜索设备(30)");
                break;
            case BleEvent_StopScan:
                scanTimeHandler.removeCallbacks(scanTimeRunnable);
                binding.scanBtn.setText("开始搜索设备");
                break;

            case BleEvent_DisConnect:
                adapter.notifyDataSetChanged();
                // A non-null `loadConnectBean` means the row switch has asked to move to another
                // device. The loading hub then stays up through this disconnect until the next
                // `BleEvent_Connected` hides it.
                if(bleManager.loadConnectBean == null){
                    LoadingHubManager.HiddenLoadingHub();
                }
                // The hint shows when no other device can be listed. Example: connected with one
                // entry (the connected device) gives visible, no entries gives visible, and
                // connected with three entries gives hidden.
                if ((bleManager.isBleConnected() && bleManager.deviceListBeans.size() == 1) || bleManager.deviceListBeans.isEmpty()) {
                    binding.hintTxt.setVisibility(View.VISIBLE);
                } else {
                    binding.hintTxt.setVisibility(View.GONE);
                }
                // After a disconnect the header goes back to placeholders and the battery view is
                // hidden, keeping its space.
                binding.deviceName.setText("----");
                binding.connectImg.setImageResource(R.drawable.device_default_icon);
                binding.batteryView.setVisibility(View.INVISIBLE);
                break;
            case BleEvent_Connected:
                LoadingHubManager.HiddenLoadingHub();
                adapter.notifyDataSetChanged();
                if ((bleManager.isBleConnected() && bleManager.deviceListBeans.size() == 1) || bleManager.deviceListBeans.isEmpty()) {
                    binding.hintTxt.setVisibility(View.VISIBLE);
                } else {
                    binding.hintTxt.setVisibility(View.GONE);
                }
                // The image source is chosen in order: the info bean's data, then the point bean's
                // `getCucoloris()`. When neither is loaded, the default icon shows until an async
                // load finishes.
                if (bleManager.currConnectBean.getInfoBean() != null) {
                    Glide.with(DeviceListActivity.this)
                            .load(bleManager.currConnectBean.getInfoBean().getData())
                            .placeholder(R.drawable.device_default_icon)
                            .error(R.drawable.device_default_icon)
                            .into(binding.connectImg);
                } else if (bleManager.currConnectBean.getPointBean() != null) {
                    Glide.with(DeviceListActivity.this)
                            .load(bleManager.currConnectBean.getPointBean().getData().getCucoloris())
                            .placeholder(R.drawable.device_default_icon)
                            .error(R.drawable.device_default_icon)
                            .into(binding.connectImg);
                } else {
                    binding.connectImg.setImageResource(R.drawable.device_default_icon);
                    // Whichever bean `initB2BPointBean` reports first is loaded into the header
                    // image with Glide, using the same placeholder and error icon.
                    bleManager.currConnectBean.initB2BPointBean(new DeviceBean.OnDataLoadingChangeListener() {
                        @Override
                        public void onInfoBean(ToysInfoBean toysInfoBean) {
                            Glide.with(DeviceListActivity.this)
                                    .load(bleManager.currConnectBean.getInfoBean().getData())
                                    .placeholder(R.drawable.device_default_icon)
                                    .error(R.drawable.device_default_icon)
                                    .into(binding.connectImg);

                        }

                        @Override
                        public void onPointBean(ToysPointBean pointsBean) {
                            Glide.with(DeviceListActivity.this)
                                    .load(bleManager.currConnectBean.getPointBean().getData().getCucoloris())
                                    .placeholder(R.drawable.device_default_icon)
                                    .error(R.drawable.device_default_icon)
                                    .into(binding.connectImg);
                        }
                    });

                }
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                break;
            case BleEvent_RefreshList:
                // `notifyDataSetChanged` here is the adapter's override, which rebuilds its row
                // snapshot from `deviceListBeans` before redrawing.
                adapter.notifyDataSetChanged();
                if ((bleManager.isBleConnected() && bleManager.deviceListBeans.size() == 1) || bleManager.deviceListBeans.isEmpty()) {
                    binding.hintTxt.setVisibility(View.VISIBLE);
                } else {
                    binding.hintTxt.setVisibility(View.GONE);
                }
                break;
            case BleEvent_CloseBluetooth:
                adapter.notifyDataSetChanged();
                binding.deviceName.setText("");
                binding.batteryView.setVisibility(View.INVISIBLE);
                binding.deviceName.setText("----");
                binding.connectImg.setImageResource(R.drawable.device_default_icon);
                binding.hintTxt.setVisibility(View.VISIBLE);
                // Turning Bluetooth off also ends the scan countdown and resets the button, the
                // same as a stop-scan event.
                scanTimeHandler.removeCallbacks(scanTimeRunnable);
                binding.scanBtn.setText("开始搜索设备");
                break;
            case BleEvent_BatteryChange:
                // The battery view is shown on the first level report, since the disconnect and
                // Bluetooth-off cases hide it.
                binding.batteryView.setVisibility(View.VISIBLE);
                binding.batteryView.setBatteryLevel(bleManager.getBattery());
                break;
        }
    }

    @Override
    public View getBindRootView() {
        // This is the only place `binding` is assigned, and `onCreateView` and every event case
        // read it.
        binding = DevideListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // When a connection already exists on open, the header is filled from `currConnectBean`
        // with the same image choice as the Connected event, because no Connected event will
        // arrive for it.
        if(bleManager.isBleConnected()){
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
        }


        adapter = new DeviceListAdapter();
        binding.deviceList.setAdapter(adapter);
        if(bleManager.isBleConnected()){
            binding.connectImg.setVisibility(View.VISIBLE);
            binding.batteryView.setVisibility(View.VISIBLE);
            binding.batteryView.setBatteryLevel(bleManager.getBattery());
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
            if (bleManager.currConnectBean.getInfoBean() != null) {
                Glide.with(DeviceListActivity.this)
                        .load(bleManager.currConnectBean.getInfoBean().getData())
                        .placeholder(R.drawable.device_default_icon)
                        .error(R.drawable.device_default_icon)
                        .into(binding.connectImg);
            } else if (bleManager.currConnectBean.getPointBean() != null) {
                Glide.with(DeviceListActivity.this)
                        .load(bleManager.currConnectBean.getPointBean().getData().getCucoloris())
                        .placeholder(R.drawable.device_default_icon)
                        .error(R.drawable.device_default_icon)
                        .into(binding.connectImg);
            } else {
                binding.connectImg.setImageResource(R.drawable.device_default_icon);
                bleManager.currConnectBean.initB2BPointBean(new DeviceBean.OnDataLoadingChangeListener() {
                    @Override
                    public void onInfoBean(ToysInfoBean toysInfoBean) {
                        Glide.with(DeviceListActivity.this)
                                .load(bleManager.currConnectBean.getInfoBean().getData())
                                .placeholder(R.drawable.device_default_icon)
                                .error(R.drawable.device_default_icon)
                                .into(binding.connectImg);

                    }

                    @Override
                    public void onPointBean(ToysPointBean pointsBean) {
                        Glide.with(DeviceListActivity.this)
                                .load(bleManager.currConnectBean.getPointBean().getData().getCucoloris())
                                .placeholder(R.drawable.device_default_icon)
                                .error(R.drawable.device_default_icon)
                                .into(binding.connectImg);
                    }
                });

            }
        }
        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh empties the shared device map but puts the connected device back, keyed by
            // its address. Example: with a connected device and four found ones, the map drops to
            // one entry and the hint becomes visible.
            bleManager.deviceListBeans.clear();
            if(bleManager.currConnectBean != null){
                bleManager.deviceListBeans.put(bleManager.currConnectBean.getDevice().getAddress(),bleManager.currConnectBean);
            }
            adapter.notifyDataSetChanged();
            // The spinner ends at once, and new rows appear only as later events refresh the
            // adapter.
            binding.refreshLayout.finishRefresh();
            // When a scan is already running, nothing restarts, so its countdown keeps going.
            if (!bleManager.isScanningBLE()) {
                bleManager.checkPermissionAndStarScanBle(this);
            }
        });

        adapter = new DeviceListAdapter();
        binding.deviceList.setAdapter(adapter);
        // Same hint rule as in the event handler, applied to whatever the map holds on open.
        if ((bleManager.isBleConnected() && bleManager.deviceListBeans.size() == 1) || bleManager.deviceListBeans.isEmpty()) {
            binding.hintTxt.setVisibility(View.VISIBLE);
        } else {
            binding.hintTxt.setVisibility(View.GONE);
        }

        // A scan starts automatically only when neither connected nor already scanning.
        if(!bleManager.isBleConnected() && !bleManager.isScanningBLE()){
            bleManager.checkPermissionAndStarScanBle(this);
        }

        binding.scanBtn.setOnClickListener( view ->{
            // The button toggles: it stops a running scan, or otherwise goes through the
            // permission check before scanning.
            if(bleManager.isScanningBLE()){
                bleManager.stopScanBluetooth();
            }else{
                bleManager.checkPermissionAndStarScanBle(this);
            }
        } );
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing, with no popup and no scan.
        if (grantResults.length > 0) {
            if (requestCode == BleManager.REQUEST_LOCATION_PERMISSION) {
                PermissionHintPopup.DissmissPermissionHintPopup();
                // The location request looks only at the first result.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // On a denial, a confirm popup is shown whose confirm action opens the general
                    // system Settings screen.
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new CusXPopupCallback())  //注册
                            .asConfirm("", getString(com.garnetec.base_app_library.R.string.dwqx), getString(com.garnetec.base_app_library.R.string.qx), getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }, null, false).show();

                } else {

                    // The order is GPS first, then Bluetooth power, then the scan. Each failing
                    // check stops the chain without scanning.
                    if (!BluetoothTools.isGpsEnable(this)) {
                        showHintDialog();
                    } else if (!BluetoothTools.isBluetoothOn(this)) {
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } else {
                        bleManager.startLDeviceScan();
                    }

                }
            } else if (requestCode == BleManager.REQUEST_SCAN_PERMISSION) {
                PermissionHintPopup.DissmissPermissionHintPopup();
                // The scan request checks the first result and, when present, the second. A denial
                // of either shows the same popup.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new CusXPopupCallback())  //注册
                            .asConfirm("", getString(com.garnetec.base_app_library.R.string.qxbjj), getString(com.garnetec.base_app_library.R.string.qx), getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }, null, false).show();

                } else if (grantResults.length >= 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(new CusXPopupCallback())  //注册
                            .asConfirm("", getString(com.garnetec.base_app_library.R.string.qxbjj), getString(com.garnetec.base_app_library.R.string.qx), getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }, null, false).show();
                } else {
                    // Even when every requested result is granted, the connect permissions are
                    // checked separately. When they are missing, the popup has only a confirm
                    // button with no action.
                    if (checkBluetoothPermissions()) {
                        if (!BluetoothTools.isBluetoothOn(this)) {
                            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        } else {
                            // The adapter is set up before scanning. In this branch GPS is checked
                            // only on HarmonyOS, unlike the location branch, which always checks
                            // it.
                            bleManager.initBluetoothAdapter();
                            if (SystemTools.isHarmonyOs() && !BluetoothTools.isGpsEnable(this)) {
                                showHintDialog();
                            } else {
                                bleManager.startLDeviceScan();
                            }
                        }
                    } else {
                        new XPopup.Builder(this)
                                .isDestroyOnDismiss(true)
                                .setPopupCallback(new CusXPopupCallback())  //注册
                                .asConfirm("", getString(com.garnetec.base_app_library.R.string.qxsddkly), null, getString(com.garnetec.base_app_library.R.string.qr), null, null, false).show();
                    }
                }
            }
        }
    }

    public void showHintDialog() {
        // Outside touches and the back key can't close this dialog, so it closes only through
        // `PhoneStateDialog`'s own controls.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                .asCustom(new PhoneStateDialog(this)
                ).show();
    }

    private boolean checkBluetoothPermissions() {
        // From API 31 (`S`) only `BLUETOOTH_CONNECT` is checked. Below that, both `BLUETOOTH` and
        // `BLUETOOTH_ADMIN` must be granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return this.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        } else {
            return this.checkSelfPermission("android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED &&
                    this.checkSelfPermission("android.permission.BLUETOOTH_ADMIN") == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.sblb);
    }


    /**
     * Lists every device in `deviceListBeans` except the connected one, which the header shows
     * instead.
     */
    private class DeviceListAdapter extends BaseAdapter {

        /**
         * A snapshot of the map's values, replaced whole on each refresh so that `getCount` and
         * `getItem` agree with each other between refreshes.
         */
        private ArrayList<DeviceBean> deviceBeans;

        /**
         * Maps each row binding to the bean it was last bound to. Async image callbacks check it
         * so they don't draw into a row that now shows another device.
         */
        private final Map<DeviceListItemBinding, DeviceBean> boundBeans = new HashMap<>();

        public DeviceListAdapter() {
            // The connected device is removed by reference when connected, so a map holding only
            // that device yields zero rows.
            deviceBeans = new ArrayList<>(bleManager.deviceListBeans.values());
            if (bleManager.isBleConnected()) {
                deviceBeans.remove(bleManager.currConnectBean);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void notifyDataSetChanged() {
            // The snapshot must be rebuilt before `super.notifyDataSetChanged()`, or the list
            // would redraw from the old rows.
            deviceBeans = new ArrayList<>(bleManager.deviceListBeans.values());
            if (bleManager.isBleConnected()) {
                deviceBeans.remove(bleManager.currConnectBean);
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return deviceBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across refreshes that change the map.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DeviceListItemBinding itemBinding;
            View view;
            // Recycled rows carry their binding in the view tag, so only new rows are inflated.
            if (convertView == null) {
                itemBinding = DeviceListItemBinding.inflate(getLayoutInflater());
                view = itemBinding.getRoot();
                view.setTag(itemBinding);
            } else {
                view = convertView;
                itemBinding = (DeviceListItemBinding) view.getTag();
            }
            DeviceBean deviceBean = deviceBeans.get(position);
            // Recorded before any async load starts, so a callback from an earlier bind of this
            // row sees the newer bean.
            boundBeans.put(itemBinding, deviceBean);

            itemBinding.deviceName.setText(deviceBean.getDeviceName());
            // The switch is on only for the current connection, compared by reference rather than
            // by address.
            itemBinding.connectSwitch.setCheckedSilently(bleManager.isBleConnected() && bleManager.currConnectBean == deviceBean);

            // Same three-way image choice as the header, but here the async callbacks are guarded
            // by `boundBeans`.
            if (deviceBean.getInfoBean() != null) {
                Glide.with(DeviceListActivity.this)
                        .load(deviceBean.getInfoBean().getData())
                        .placeholder(R.drawable.device_default_icon)
                        .error(R.drawable.device_default_icon)
                        .into(itemBinding.deviceImg);
            } else if (deviceBean.getPointBean() != null) {
                Glide.with(DeviceListActivity.this)
                        .load(deviceBean.getPointBean().getData().getCucoloris())
                        .placeholder(R.drawable.device_default_icon)
                        .error(R.drawable.device_default_icon)
                        .into(itemBinding.deviceImg);
            } else {
                itemBinding.deviceImg.setImageResource(R.drawable.device_default_icon);
                DeviceListItemBinding finalItemBinding = itemBinding;
                deviceBean.initB2BPointBean(new DeviceBean.OnDataLoadingChangeListener() {
                    @Override
                    public void onInfoBean(ToysInfoBean toysInfoBean) {
                        // Example: row binding A is bound to device X and its load starts, then A
                        // is scrolled and rebound to Y. When X's callback fires,
                        // `boundBeans.get(A)` is Y, so it returns without drawing.
                        if (boundBeans.get(finalItemBinding) != deviceBean) {
                            return;
                        }
                        Glide.with(DeviceListActivity.this)
                                .load(deviceBean.getInfoBean().getData())
                                .placeholder(R.drawable.device_default_icon)
                                .error(R.drawable.device_default_icon)
                                .into(finalItemBinding.deviceImg);
                    }

                    @Override
                    public void onPointBean(ToysPointBean pointsBean) {
                        if (boundBeans.get(finalItemBinding) != deviceBean) {
                            return;
                        }
                        Glide.with(DeviceListActivity.this)
                                .load(deviceBean.getPointBean().getData().getCucoloris())
                                .placeholder(R.drawable.device_default_icon)
                                .error(R.drawable.device_default_icon)
                                .into(finalItemBinding.deviceImg);
                    }
                });

            }
            DeviceListItemBinding finalItemBinding = itemBinding;
            // The listener is replaced on every bind, so a recycled row's switch always acts on
            // that row's newest bean.
            itemBinding.connectSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {

                // Only user toggles act. Switch changes made by code, such as the revert below,
                // are ignored here.
                if (finalItemBinding.connectSwitch.isFromUser()) {
                    if (isChecked) {
                        // Version 2.0 products not on the white list are refused. The switch flips
                        // back and `BleEvent_ErrorVersion` is broadcast.
                        if (deviceBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0 && !BeYourLoverWhiteList.isBeYourLoverWhiteList(deviceBean.getProductCode())) {
                            finalItemBinding.connectSwitch.setCheckedSilently(false);
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ErrorVersion);
                            return;
                        }

                        // When nothing is connected, this device becomes the current bean
                        // directly, with the loading hub shown.
                        if (!bleManager.isBleConnected()) {
                            LoadingHubManager.ShowLoadingHub(DeviceListActivity.this);
                            bleManager.setCurrConnectBean(deviceBean);
                        } else if (!bleManager.currConnectBean.getDevice().getAddress().contentEquals(deviceBean.getDevice().getAddress())) {
                            LoadingHubManager.ShowLoadingHub(DeviceListActivity.this);
                            bleManager.setLoadConnectBean(deviceBean);
                            bleManager.disConnectCurrDevice();
                        }
                    } else if (bleManager.isBleConnected() && bleManager.currConnectBean == deviceBean) {
                        bleManager.disConnectAndNotAutoConnect();
                        LoadingHubManager.ShowLoadingHub(DeviceListActivity.this);
                    }
                }
            }));
            return view;
        }
    }
}
