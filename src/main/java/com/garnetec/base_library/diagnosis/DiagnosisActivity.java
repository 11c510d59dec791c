/*
 * Runs a Bluetooth diagnostics screen that lists the devices in bleManager.deviceListBeans. A
 * header is shown while that map is empty, and a footer of icons shows Bluetooth, permission and
 * location state. getBindRootView must create binding before onCreateView or initToolbar use it.
 * onResume refreshes the footer and starts a scan, onStop stops it, and EventBus Bluetooth events
 * rebuild the list, toggle the header or swap footer icons. The inner adapter shares the device
 * map with bleManager and shows a snapshot of it, rebuilt with the connected device first.
 */
package com.garnetec.base_library.diagnosis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.BluetoothTools;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.bean.b2b.ToysInfoBean;
import com.garnetec.base_ble_library.bean.b2b.ToysPointBean;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.R;
import com.fentero.liwumao.databinding.DiagnosisActivityInfoBinding;
import com.garnetec.base_library.databinding.DiagnosisListFooterBinding;
import com.garnetec.base_library.databinding.DiagnosisListHeaderBinding;
import com.garnetec.base_library.databinding.DiagnosisListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnosisActivity extends BaseBleActivity {
    private DiagnosisListAdapter  adapter;
    private DiagnosisActivityInfoBinding  binding;
    private DiagnosisListFooterBinding footerBinding;
    private DiagnosisListHeaderBinding headerBinding;
    /**
     * 返回主页面渲染布局
     */
    @Override
    public View getBindRootView() {
        binding = DiagnosisActivityInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    /**
     * 初始化主页面信息
     */
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Passes bleManager's own map rather than a copy, so changes made by the refresh listener
        // or by BLE events appear the next time notifyDataSetChanged rebuilds the snapshot.
        adapter = new DiagnosisListAdapter(bleManager.deviceListBeans);
        binding.deviceList.setAdapter(adapter);
        footerBinding = DiagnosisListFooterBinding.inflate(getLayoutInflater());
        headerBinding = DiagnosisListHeaderBinding.inflate(getLayoutInflater());
        // The footer is always present; the header is added only when no devices are known, the
        // same rule that refresh and events apply later.
        binding.deviceList.addFooterView(footerBinding.getRoot());
        if (bleManager.deviceListBeans.isEmpty()) {
            binding.deviceList.addHeaderView(headerBinding.getRoot());
        }
        binding.feedBtn.setOnClickListener(v -> startActivity(new Intent(DiagnosisActivity.this, DiagnosisSubmitActivity.class)));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh drops every discovered device except the connected one, re-keyed by its
            // Bluetooth address, so that a new scan can repopulate the list.
            bleManager.deviceListBeans.clear();
            if (bleManager.currConnectBean != null) {
                bleManager.deviceListBeans.put(bleManager.currConnectBean.getDevice().getAddress(), bleManager.currConnectBean);
            }
            if(bleManager.deviceListBeans.isEmpty()){
                // Guards by header count because this code only ever adds headerBinding's root as
                // a header: 0 means it is absent and 1 means it is present, so it is never added
                // twice or removed when missing.
                if (binding.deviceList.getHeaderViewsCount() == 0) {
                    binding.deviceList.addHeaderView(headerBinding.getRoot());
                }
            }else{
                if (binding.deviceList.getHeaderViewsCount() == 1) {
                    binding.deviceList.removeHeaderView(headerBinding.getRoot());
                }
            }
            adapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
            // Scanning starts only if the checks in starScanBle pass; a scan that is already
            // running is left as it is.
            starScanBle();
        });
    }
    /**
     * 刷新蓝牙与权限状态并开始扫描
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BluetoothTools.isBluetoothOn(this)) {
            footerBinding.bleSwitch.setImageResource(R.drawable.diagnosis_switch_open);
            footerBinding.bleTitleSwitch.setImageResource(R.drawable.diagnosis_ble);
        }
        // On the isAndroidS path both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted for the
        // permission icon to show open; on the other path it is shown open with no check.
        if (SystemTools.isAndroidS()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                footerBinding.permissionOpen.setImageResource(R.drawable.diagnosis_open);
            }
        } else{
            footerBinding.permissionOpen.setImageResource(R.drawable.diagnosis_open);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            footerBinding.localOpen.setImageResource(R.drawable.diagnosis_open);
        }
        // Runs on every resume, so coming back after enabling Bluetooth or granting a permission
        // starts scanning with no further user action.
        starScanBle();
    }
    /**
     * 开始扫描蓝牙设备
     */
    public void starScanBle() {
        // Returns silently when any condition fails, so startLDeviceScan runs only when
        // permissions, Bluetooth and, where needed, GPS allow it and no scan is running; for
        // example, on HarmonyOS with both permissions granted and Bluetooth on but GPS off,
        // nothing happens.
        if (SystemTools.isAndroidS()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (BluetoothTools.isBluetoothOn(this)) {
                    if (SystemTools.isHarmonyOs()) {
                        if (BluetoothTools.isGpsEnable(this) && !bleManager.isScanningBLE) {
                            bleManager.startLDeviceScan();
                        }
                    } else {
                        if (!bleManager.isScanningBLE) {
                            bleManager.startLDeviceScan();
                        }
                    }
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (BluetoothTools.isBluetoothOn(this) && BluetoothTools.isGpsEnable(this) && !bleManager.isScanningBLE) {
                    bleManager.startLDeviceScan();
                }
            }
        }
    }
    /**
     * 页面不可见时停止扫描
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops scanning once the screen is hidden; onResume starts it again.
        if (bleManager.isScanningBLE) {
            bleManager.stopScanBluetooth();
        }
    }
    /**
     * Delivered on the main thread, so the list and image changes here run on the UI thread as
     * Android views require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean event) {
        // Disconnect and RefreshList both rebuild the list and then reapply the header rule, since
        // either can leave the map empty; Connected and BatteryChange only rebuild, which moves
        // the connected device to the top and redraws its battery text.
        if (event.getMsgBus() == BleStateEnum.BleEvent_DisConnect) {
            adapter.notifyDataSetChanged();
            if(bleManager.deviceListBeans.isEmpty()){
                if (binding.deviceList.getHeaderViewsCount() == 0) {
                    binding.deviceList.addHeaderView(headerBinding.getRoot());
                }
            }else{
                if (binding.deviceList.getHeaderViewsCount() == 1) {
                    binding.deviceList.removeHeaderView(headerBinding.getRoot());
                }
            }
        } else if (event.getMsgBus() == BleStateEnum.BleEvent_Connected) {
            adapter.notifyDataSetChanged();
        } else if (event.getMsgBus() == BleStateEnum.BleEvent_RefreshList) {
            adapter.notifyDataSetChanged();
            if(bleManager.deviceListBeans.isEmpty()){
                if (binding.deviceList.getHeaderViewsCount() == 0) {
                    binding.deviceList.addHeaderView(headerBinding.getRoot());
                }
            }else{
                if (binding.deviceList.getHeaderViewsCount() == 1) {
                    binding.deviceList.removeHeaderView(headerBinding.getRoot());
                }
            }
        } else if (event.getMsgBus() == BleStateEnum.BleEvent_CloseBluetooth) {
            // Open and close events only swap the footer's two Bluetooth icons and leave the
            // device list untouched.
            footerBinding.bleSwitch.setImageResource(R.drawable.diagnosis_switch_close);
            footerBinding.bleTitleSwitch.setImageResource(R.drawable.diagnosis_ble_close);
        } else if (event.getMsgBus() == BleStateEnum.BleEvent_OpenBluetooth) {
            footerBinding.bleSwitch.setImageResource(R.drawable.diagnosis_switch_open);
            footerBinding.bleTitleSwitch.setImageResource(R.drawable.diagnosis_ble);
        }else if(event.getMsgBus() == BleStateEnum.BleEvent_BatteryChange){
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 设置沉浸式标题栏样式
     */
    @Override
    public void initToolbar() {
        // Hides the navigation bar, lays the toolbar out below the status bar, and picks dark or
        // light status bar text from the is_dark boolean resource.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                .navigationBarColor(R.color.transparent)
                .init();
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.naviTitleTxt.setText(getString(com.garnetec.base_app_library.R.string.wjzd));
    }
    /**
     * 蓝牙列表适配器
     */
    private class DiagnosisListAdapter extends BaseAdapter {
        /**
         * Snapshot of the map's values behind getCount, getItem and getView; it changes only when
         * the constructor or notifyDataSetChanged rebuilds it, so changes to the map stay hidden
         * until then.
         */
        private ArrayList<DeviceBean> deviceList;
        private final ConcurrentHashMap<String, DeviceBean> productBeans;
        public DiagnosisListAdapter(ConcurrentHashMap<String, DeviceBean> productBeans) {
            this.productBeans = productBeans;
            deviceList = new ArrayList<>();
            // Puts the connected device at index 0 and keeps the rest in map iteration order; for
            // example, values A, B, C with B connected give [A], then [B, A], then [B, A, C].
            for (DeviceBean deviceBean : productBeans.values()) {
                if (bleManager.isBleConnected() && bleManager.currConnectBean == deviceBean) {
                    deviceList.add(0, deviceBean);
                }else{
                    deviceList.add(deviceBean);
                }
            }
        }
        @Override
        public void notifyDataSetChanged() {
            // Builds a new list instead of clearing the old one, then super tells the ListView to
            // read getCount and getView again.
            deviceList = new ArrayList<>();
            for (DeviceBean deviceBean : productBeans.values()) {
                if (bleManager.isBleConnected() && bleManager.currConnectBean == deviceBean) {
                    deviceList.add(0, deviceBean);
                }else{
                    deviceList.add(deviceBean);
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Records which device each recycled image view was last bound to, so a late image
         * callback can tell whether its row still shows the same device.
         */
        private final Map<ImageView, DeviceBean> boundBeans = new HashMap<>();

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DiagnosisListItemBinding binding;
            // View recycling: a new row inflates its binding and stores it as the tag, and a
            // reused row reads that binding back from the tag.
            if (view == null) {
                binding = DiagnosisListItemBinding.inflate(LayoutInflater.from(DiagnosisActivity.this));
                view = binding.getRoot();
                view.setTag(binding);
            } else {
                binding = (DiagnosisListItemBinding) view.getTag();
            }
            DeviceBean childTab = deviceList.get(i);
            if(childTab.getDeviceName()==null || childTab.getDeviceName().isEmpty()){
                binding.bleName.setText("N/A");
            }else{
                binding.bleName.setText(childTab.getDeviceName());
            }
            if (SystemStaticValue.is_NewLiWuMaoMode) {
                // Found by tag rather than through the binding; when no view carries this tag, the
                // image step is skipped.
                ImageView imageView = view.findViewWithTag("lwm_toy_img");
                if (imageView != null) {
                    boundBeans.put(imageView, childTab);
                    if(childTab.getInfoBean()!=null){
                        Glide.with(DiagnosisActivity.this).load(childTab.getInfoBean().getData()).into(imageView);
                    }else if (childTab.getPointBean() != null) {
                        Glide.with(DiagnosisActivity.this).load(childTab.getPointBean().getData().getImage()).into(imageView);
                    } else {
                        // Neither image source is loaded yet, so loading is requested here and the
                        // result arrives later through the listener.
                        childTab.initB2BPointBean(new DeviceBean.OnDataLoadingChangeListener() {
                            @Override
                            public void onInfoBean(ToysInfoBean data) {
                                // Ignores the result if the view was bound again in the meantime;
                                // for example, if row view V is bound to device A and then reused
                                // for B, boundBeans maps V to B, so A's late image is not loaded
                                // into B's row.
                                if (boundBeans.get(imageView) != childTab) {
                                    return;
                                }
                                Glide.with(DiagnosisActivity.this).load(data.getData()).into(imageView);
                            }
                            @Override
                            public void onPointBean(ToysPointBean data) {
                                if (boundBeans.get(imageView) != childTab) {
                                    return;
                                }
                                Glide.with(DiagnosisActivity.this).load(data.getData().getImage()).into(imageView);
                            }
                        });
                    }
                }
            }
            // Only the connected device shows the open status icon and the battery text; every
            // other row hides the text with INVISIBLE, which keeps its space in the layout.
            if(bleManager.isBleConnected() && bleManager.currConnectBean == childTab){
                binding.connectStatus.setImageResource(R.drawable.diagnosis_open);
                binding.batteryTxt.setVisibility(View.VISIBLE);
                binding.batteryTxt.setText(bleManager.getBattery()+"%");
            }else{
                binding.connectStatus.setImageResource(R.drawable.diagnosis_close);
                binding.batteryTxt.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
