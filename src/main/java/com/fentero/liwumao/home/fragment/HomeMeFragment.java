/*
 * Builds the account screen: a header showing the signed-in user and a settings list whose rows
 * depend on login state and on the connected device. initViews registers the fragment on EventBus,
 * fills the header from the shared IUser singleton and calls initLoginSettingBeans to build the
 * settingBeans list that the adapter displays. Later EventBus messages keep the header and list in
 * step: Bluetooth events add or remove device rows, and login events refresh the header or rebuild
 * the list. The firmware row's update flag is set by checkDeviceFirmwareRequest and read by the
 * list click handler before showUpdateOtaDialog can open. Registration must happen in initViews
 * and be undone in onDestroyView, because every handler touches binding.
 */
package com.fentero.liwumao.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.fentero.liwumao.databinding.HomeMeFragmentBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.diagnosis.DiagnosisActivity;
import com.garnetec.base_library.diagnosis.DiagnosisSubmitActivity;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.feedback.ContactUsActivity;
import com.garnetec.base_library.login.EmailVerifyActivity;
import com.garnetec.base_library.login.LoginAboutActivity;
import com.garnetec.base_library.login.LoginActivity;
import com.garnetec.base_library.login.LoginSettingActivity;
import com.garnetec.base_library.login.UserInfoActivity;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.base_library.login.views.LoginLoadingView;
import com.garnetec.base_library.setting.adapter.SettingListAdapter;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingEventBean;
import com.garnetec.base_library.setting.bean.SettingMode;
import com.garnetec.base_library.setting.dialog.OTAUpdateDialog;
import com.garnetec.base_library.setting.dialog.ToysInfoNameDialog;
import com.garnetec.base_library.setting.ota.bean.FirmwareBean;
import com.garnetec.base_library.web.WebViewActivity;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.SubmitInfoTools;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMeFragment extends BaseFragment {

    /**
     * Set in getLayoutView; every header and list access in this class reads views through it,
     * including the EventBus handlers.
     */
    private HomeMeFragmentBinding binding;
    /**
     * Shared login state; isLogin and getUserInfo are read at the time of each event or click, so
     * the screen follows whatever another screen has changed.
     */
    private final IUser iUser = IUser.getInstance();

    private final int selectIndex = -1;
    private final BleManager bleManager = BleManager.getInstance();

    /**
     * Backing list handed to SettingListAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list. Each structural change must be followed
     * by notifyDataSetChanged.
     */
    private final ArrayList<SettingBean> settingBeans = new ArrayList<>();
    private SettingListAdapter adapter;

    @Override
    public View getLayoutView() {
        binding = HomeMeFragmentBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    /**
     * Runs on the main thread, so it can edit settingBeans and call the adapter directly. It
     * reacts to firmware results, version reports, connection and disconnection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean) {
        switch (eventBean.getMsgBus()) {
            // A completed firmware update clears the row's update flag, so a later click on the
            // FIRMWARE row no longer opens the dialog.
            case BleEvent_FirmwareSuccess:
                if (otaBean != null) {
                    otaBean.setShowUpdata(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Only acts when initLoginSettingBeans found a firmware version of 0 and set the await
            // flag. Clearing the flag first means a later version event sends no second request.
            case BleEvent_FirmwareVersion:
                if (isAwaitFirmwareState) {
                    isAwaitFirmwareState = false;
                    checkDeviceFirmwareRequest();
                }
                break;
            case BleEvent_Connected:
                // Adds a TOYS_INFO row only when logged in, when the list has at least two rows,
                // and when no such row exists yet, so repeated connect events add one row at most.
                // The row is inserted at index 2.
                if(iUser.isLogin()){
                    if(settingBeans.size() >= 2 && toysInfoBean == null){
                        toysInfoBean = new SettingBean(SettingMode.TOYS_INFO, getString(R.string.wjmc), com.garnetec.base_library.R.drawable.set_login_toy_name, "");
                        settingBeans.add(2,toysInfoBean);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case BleEvent_DisConnect:
                // The OTA row is removed but otaBean keeps its reference. A later success callback
                // from the firmware check can still set its flag.
                if(otaBean != null){
                    settingBeans.remove(otaBean);
                }

                // The TOYS_INFO row is dropped and its field cleared only when logged in, which
                // lets a later connect event add it again.
                if(iUser.isLogin()){
                    if(settingBeans.size() >= 2 && toysInfoBean != null){
                        settingBeans.remove(toysInfoBean);
                        toysInfoBean = null;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only a rename event is handled. The list is redrawn, which assumes the adapter reads current
     * values when it binds rows. The adapter null check covers events that arrive before initViews
     * has created it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SettingEventBean SettingEventBean) {
        switch (SettingEventBean.getEventBean()) {
            case Setting_Event_ReName:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * LoginSuccess, RefreshData and RegisterSuccess share the header refresh. Only LoginSuccess
     * and RegisterSuccess go on to rebuild the list after the switch, so RefreshData changes the
     * header alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LoginEvent LoginEvent) {
        switch (LoginEvent.getLoginEnum()) {
            case UserEvent_LoginSuccess:
            case UserEvent_RefreshData:
            case UserEvent_RegisterSuccess:
                binding.loginBtn.setVisibility(View.INVISIBLE);

                if(iUser.getUserInfo() != null) {

                    binding.userName.setText(iUser.getUserInfo().getNickname());
                    binding.userEmail.setText(iUser.getUserInfo().getEmail());

                    // An unverified email shows the verify panel, prefilled with the address that
                    // getEmailVerify will read. A verified one instead gets the verified icon at
                    // the end of the email text.
                    if (iUser.getUserInfo().getVerifyEmail() == false) {
                        binding.verifyLayout.setVisibility(View.VISIBLE);
                        binding.emailEdit.setText(iUser.getUserInfo().getEmail());
                    } else {
                        binding.verifyLayout.setVisibility(View.GONE);
                        binding.userEmail.setCompoundDrawablesWithIntrinsicBounds(null,null, AppCompatResources.getDrawable(requireContext(),com.garnetec.base_library.R.drawable.login_verify_email),null);
                    }

                    // Glide is used only for a non-null, non-empty photo. The device icon serves
                    // as both placeholder and error image, and the default user image covers the
                    // no-photo case.
                    if (iUser.getUserInfo().getPhoto() != null && iUser.getUserInfo().getPhoto().isEmpty() == false) {
                        Glide.with(requireContext())
                                .load(iUser.getUserInfo().getPhoto())
                                .placeholder(com.fentero.liwumao.R.drawable.device_default_icon)
                                .error(com.fentero.liwumao.R.drawable.device_default_icon)
                                .into(binding.userLogo);
                    } else {
                        binding.userLogo.setImageResource(com.fentero.liwumao.R.drawable.login_user_def);
                    }
                }


                break;

            case UserEvent_SaveSuccess:
                // A saved profile changes only the nickname. Email, photo and the list are left as
                // they are.
                binding.userName.setText(iUser.getUserInfo().getNickname());
                break;

            case UserEvent_LoginLose:
                binding.loginBtn.setVisibility(View.VISIBLE);
                binding.userName.setText("");
                binding.userEmail.setText("");
                binding.userEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                binding.verifyLayout.setVisibility(View.GONE);
                binding.userLogo.setImageResource(com.fentero.liwumao.R.drawable.login_user_def);
                binding.userLogo.setOnClickListener(null);
                initLoginSettingBeans(false);
                // Returns rather than breaks, so the logged-out state never reaches the logged-in
                // list rebuild and logo listener below. The header's listener stays: it opens the
                // profile only while logged in.
                return;

        }
        // After a fresh login or registration the list is rebuilt for the logged-in layout,
        // app-open info is submitted, and tapping the logo opens the profile. LoginLose clears
        // that listener again.
        if(LoginEvent.getLoginEnum() == LoginEnum.UserEvent_LoginSuccess || LoginEvent.getLoginEnum() == LoginEnum.UserEvent_RegisterSuccess) {

            initLoginSettingBeans(true);

            //submit
            SubmitInfoTools.submitAppOpenInfo();

            binding.userLogo.setOnClickListener(v -> {
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                requireContext().startActivity(intent);

            });
        }
    }

    /**
     * Unregisters before the view is destroyed, so no later event reaches a handler that would
     * touch a stale binding.
     */
    @Override
    public void onDestroyView() {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Sets up the header and list, and is also where EventBus registration happens. The list is
     * built before the adapter exists; initLoginSettingBeans skips its notify while adapter is
     * null, and the adapter created further down then shows the filled list.
     */
    @Override
    public void initViews(View view) {

        // The isRegistered guard stops a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        binding.loginBtn.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            requireContext().startActivity(intent);

        });

        // Checks login at click time, so the same listener does nothing while logged out and opens
        // the profile once logged in.
        binding.roundLoginLayout.setOnClickListener(v -> {
            if(iUser.isLogin()) {
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                requireContext().startActivity(intent);
            }
        });

        // While logged in, the header is filled from the cached user info straight away. A member
        // request is then sent, so a session the server has expired is caught when the screen
        // opens.
        if(iUser.isLogin()) {

            binding.arrowImg.setVisibility(View.VISIBLE);
            binding.loginBtn.setVisibility(View.INVISIBLE);

            binding.userName.setText(iUser.getUserInfo().getNickname());
            binding.userEmail.setText(iUser.getUserInfo().getEmail());

            if(iUser.getUserInfo().getVerifyEmail() == false){
                binding.verifyLayout.setVisibility(View.VISIBLE);
                binding.emailEdit.setText(iUser.getUserInfo().getEmail());
            }else{
                binding.userEmail.setCompoundDrawablesWithIntrinsicBounds(null,null, AppCompatResources.getDrawable(requireContext(),com.garnetec.base_library.R.drawable.login_verify_email),null);
            }

            if (iUser.getUserInfo().getPhoto() != null) {
                Glide.with(requireContext())
                        .load(iUser.getUserInfo().getPhoto())
                        .placeholder(com.fentero.liwumao.R.drawable.device_default_icon)
                        .error(com.fentero.liwumao.R.drawable.device_default_icon)
                        .into(binding.userLogo);
            }
            // Failures are ignored and the cached header stays as shown.
            NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/member", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onSuccess(Call call, String str) {
                    // If the fragment's view is gone by the time the response arrives, the
                    // callback stops, so requireContext and binding are not touched after the
                    // fragment is detached.
                    if (getView() == null) {
                        return;
                    }
                    UserInfoBean userBean = GsonUtils.fromJson(str, UserInfoBean.class);
                    // A 401 logs out, shows a toast and rebuilds the logged-out list. It then
                    // posts LoginLose, which this fragment's own handler receives to reset the
                    // header, and finally opens the login screen.
                    if (userBean.getCode() == 401) {
                        iUser.loginOut();

                        Toast.makeText(requireContext(), getString(R.string.dqdlysx), Toast.LENGTH_SHORT).show();

                        initLoginSettingBeans(false);

                        EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_LoginLose));

                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        requireContext().startActivity(intent);

                        return;
                    }

                    // Only the hideName flag is copied from the response into the shared user
                    // info. The header is not refreshed from this data.
                    if (userBean.getData() != null) {
                        iUser.getUserInfo().setHideName(userBean.getData().isHideName());
                    }

                }
            });

            initLoginSettingBeans(true);

        }else{
            initLoginSettingBeans(false);
        }

        binding.verifyBtn.setOnClickListener(v -> {
            getEmailVerify();
        });

        adapter = new SettingListAdapter(settingBeans);
        binding.helpList.setAdapter(adapter);
        // The position indexes settingBeans directly, so the row order set by
        // initLoginSettingBeans and the connect and disconnect handlers decides which action runs.
        binding.helpList.setOnItemClickListener((parent, view1, position, id) -> {
            SettingBean bean = settingBeans.get(position);

            Context context = requireContext();
            switch (bean.getSettingMode()) {
                case PRIVACY:
                    Intent privacy = new Intent(context, WebViewActivity.class);
                    privacy.putExtra("Web_url", getString(R.string.android_privacy_url));
                    privacy.putExtra("Web_title",getString(R.string.ysxy));
                    context.startActivity(privacy);
                    break;
                case AGREEMENT:
                    Intent agreement = new Intent(context, WebViewActivity.class);
                    agreement.putExtra("Web_url", getString(R.string.android_agreement_url));
                    agreement.putExtra("Web_title",getString(R.string.fwtk));
                    context.startActivity(agreement);
                    break;
                case ABOUT:
                    Intent about = new Intent(context, WebViewActivity.class);
                    about.putExtra("Web_title",getString(R.string.gypp));
                    about.putExtra("Web_url", getString(com.fentero.liwumao.R.string.android_about_url));
                    context.startActivity(about);
                    break;
                case ContactUs:
                    Intent contact = new Intent(context, ContactUsActivity.class);
                    context.startActivity(contact);
                    break;
                case FEEDBACK:
                    Intent diagnosis = new Intent(context, DiagnosisSubmitActivity.class);
                    context.startActivity(diagnosis);
                    break;
                // Opens the store listing for this package through a market URI. resolveActivity
                // is checked first, so nothing happens on a device with no app that handles it,
                // instead of startActivity throwing.
                case VERSION:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    break;
                case GUIDE:
                    Intent guide = new Intent(context, WebViewActivity.class);
                    guide.putExtra("Web_title", getString(R.string.syjc));
                    guide.putExtra("Web_url",getString(com.fentero.liwumao.R.string.android_help_url));
                    context.startActivity(guide);
                    break;
                // Does nothing until checkDeviceFirmwareRequest has stored a FirmwareBean and
                // flagged this row. A firmware-success event clears the flag again.
                case FIRMWARE:
                    if (firmwareBean == null || bean.isShowUpdata() == false) {
                        return;
                    }
                    showUpdateOtaDialog();
                    break;
                case DIAGNOSIS:
                    Intent diagnosisIntent = new Intent(context, DiagnosisActivity.class);
                    context.startActivity(diagnosisIntent);
                    break;

                // Requires a live Bluetooth connection. Before the dialog opens, it stores
                // isHiddenNewImg=true in the private "setting" preferences and redraws the list.
                case TOYS_INFO:
                    if (!bleManager.isBleConnected()) {
                        Toast.makeText(context, context.getString(R.string.qxljwj), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedPreferences preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    preferences.edit().putBoolean("isHiddenNewImg", true).apply();
                    adapter.notifyDataSetChanged();
                    new ToysInfoNameDialog(context).show();
                    break;

                // The chosen index selects from SystemStaticValue.locales, so that list must stay
                // index-aligned with localStrs. For example, picking the third label applies
                // locales.get(2).
                case LOCAL:
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asCenterList(getString(R.string.qhyy), SystemStaticValue.localStrs, null, -1, (selectPosition, text) -> {
                                LanguageUtils.applyLanguage(SystemStaticValue.locales.get(selectPosition), true);
                            })
                            .show();
                    break;

                case SETTING:
                    context.startActivity(new Intent(context, LoginSettingActivity.class));
                    break;

                case LOGIN_ABOUT:
                    context.startActivity(new Intent(context, LoginAboutActivity.class));
                    break;

                case USERINFO:
                    Intent userinfo = new Intent(context, UserInfoActivity.class);
                    context.startActivity(userinfo);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Null until a firmware check returns a non-empty data object. It is passed as is to
     * OTAUpdateDialog.
     */
    private FirmwareBean firmwareBean;

    /**
     * Set when the connected device's firmware version is still 0 during list building, so the
     * BleEvent_FirmwareVersion handler can send the check once the version arrives.
     */
    private boolean isAwaitFirmwareState;
    /**
     * The FIRMWARE row, kept so callbacks can flip its update flag and the disconnect handler can
     * remove it. It is reassigned, not cleared, by initLoginSettingBeans.
     */
    private SettingBean otaBean;
    /**
     * The TOYS_INFO row, or null when none is shown. The connect and disconnect handlers use this
     * null check to add or remove the row only once.
     */
    private SettingBean toysInfoBean;

    /**
     * Asks for confirmation first, then opens OTAUpdateDialog with the stored firmwareBean. That
     * dialog ignores back presses and outside touches, so it can only be closed from inside
     * itself.
     */
    private void showUpdateOtaDialog() {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.wjgj), getString(R.string.jcdwjyzxdgjbb), getString(R.string.qx), getString(R.string.qr), () -> {

                    BasePopupView otaDialog = new XPopup.Builder(requireContext())
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new OTAUpdateDialog(requireContext(), firmwareBean));
                    otaDialog.show();
                }, null, false)
                .show();
    }

    /**
     * Posts the address typed in emailEdit, trimmed, as a form field to request a verification
     * code. The loading view is shown before the call and dismissed in both callbacks.
     */
    private void getEmailVerify() {
        String emailStr = binding.emailEdit.getText().toString().trim();

        RequestBody requestBody = new FormBody.Builder()
                .add("email", emailStr)
                .build();

        LoginLoadingView.ShowLoginLoadingView(requireContext());

        //发送验证码
        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/member/verify-email-code", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();

                TipsHubManager.ShowTipsHub(requireContext(), TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String str) {
                LoginLoadingView.DismissLoadingView();

                //邮箱发送成功
                StateBean stateBean = GsonUtils.fromJson(str, StateBean.class);
                // Code 200 moves to EmailVerifyActivity carrying the same emailStr. Code 401 logs
                // out and posts LoginLose so the header resets. Any other code shows the server's
                // message.
                if (stateBean.getCode() == 200) {
                    //跳到下一页
                    Intent intent = new Intent(requireContext(), EmailVerifyActivity.class);
                    intent.putExtra("emailStr", emailStr);
                    requireContext().startActivity(intent);
                } else if (stateBean.getCode() == 401) {
                    IUser.getInstance().loginOut();
                    EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_LoginLose));
                } else {
                    TipsHubManager.ShowTipsHub(requireContext(), TipHubMode.Hub_Failure, stateBean.getMessage());
                }
            }
        });
    }

    /**
     * Clears the list and toysInfoBean, then refills them in a fixed order for the given login
     * state. The list is only redrawn if the adapter already exists. In both states a FIRMWARE row
     * is added only for a connected device with PRODUCT_VER_2_0 and OTA mode 1.
     */
    private void initLoginSettingBeans(boolean isLogin){
        settingBeans.clear();
        toysInfoBean = null;

        if(isLogin){
            SettingBean diagnosis = new SettingBean(SettingMode.DIAGNOSIS, getString(R.string.wjzd), com.garnetec.base_library.R.drawable.set_login_diagnosis, "");
            settingBeans.add(diagnosis);

            // toysInfoBean was just set to null above, so the inner check always passes here. A
            // connected device therefore always gets a TOYS_INFO row at index 1, right after
            // DIAGNOSIS.
            if(bleManager.isBleConnected()){
                //玩具名称
                if(toysInfoBean == null) {
                    toysInfoBean = new SettingBean(SettingMode.TOYS_INFO, getString(R.string.wjmc), com.garnetec.base_library.R.drawable.set_login_toy_name, "");
                    settingBeans.add(toysInfoBean);
                }
            }

            SettingBean fankui = new SettingBean(SettingMode.FEEDBACK, getString(R.string.fankui), com.fentero.liwumao.R.drawable.set_login_fankui_old, "");
            settingBeans.add(fankui);

            SettingBean version = new SettingBean(SettingMode.VERSION, getString(R.string.bbxx), com.fentero.liwumao.R.drawable.set_version, AppUtils.getAppVersionName());
            settingBeans.add(version);

            SettingBean guide = new SettingBean(SettingMode.GUIDE, getString(R.string.syjc), com.fentero.liwumao.R.drawable.set_guide, "");
            settingBeans.add(guide);

            SettingBean contact = new SettingBean(SettingMode.ContactUs, getString(R.string.lxwm), com.fentero.liwumao.R.drawable.set_feedback, "");
            settingBeans.add(contact);

            if(bleManager.isBleConnected() && bleManager.currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0
                    && bleManager.currConnectBean.getOTA_Mode() == 1){
                // The row's detail text is the raw float version, for example 1.5f shown as "1.5".
                otaBean = new SettingBean(SettingMode.FIRMWARE, getString(R.string.wjgj), com.garnetec.base_library.R.drawable.set_ota, String.valueOf(bleManager.currConnectBean.getFirmwareVersion()));
                settingBeans.add(otaBean);

                //固件版本检测更新
                if(bleManager.currConnectBean.getFirmwareVersion() > 0.0f) {
                    checkDeviceFirmwareRequest();
                }else {
                    isAwaitFirmwareState = true;
                }
            }

            SettingBean setting = new SettingBean(SettingMode.SETTING, getString(R.string.sheZhi), com.garnetec.base_library.R.drawable.set_login_setting, "");
            settingBeans.add(setting);

            SettingBean login_about = new SettingBean(SettingMode.LOGIN_ABOUT, getString(R.string.guanYu), com.garnetec.base_library.R.drawable.set_login_about, "");
            settingBeans.add(login_about);

        } else {
            SettingBean diagnosis = new SettingBean(SettingMode.DIAGNOSIS, getString(R.string.wjzd), com.garnetec.base_library.R.drawable.set_diagnosis, "");
            settingBeans.add(diagnosis);

            SettingBean fankui = new SettingBean(SettingMode.FEEDBACK, getString(R.string.fankui), com.garnetec.base_library.R.drawable.set_login_fankui_old, "");
            settingBeans.add(fankui);

            SettingBean version = new SettingBean(SettingMode.VERSION, getString(R.string.bbxx), com.garnetec.base_library.R.drawable.set_version, AppUtils.getAppVersionName());
            settingBeans.add(version);

            if(bleManager.isBleConnected() && bleManager.currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0
                    && bleManager.currConnectBean.getOTA_Mode() == 1){

                otaBean = new SettingBean(SettingMode.FIRMWARE, getString(R.string.wjgj), com.garnetec.base_library.R.drawable.set_ota, String.valueOf(bleManager.currConnectBean.getFirmwareVersion()));
                settingBeans.add(otaBean);

                //固件版本检测更新
                if(bleManager.currConnectBean.getFirmwareVersion() > 0.0f) {
                    checkDeviceFirmwareRequest();
                }else{
                    isAwaitFirmwareState = true;
                }
            }

            SettingBean guide = new SettingBean(SettingMode.GUIDE, getString(R.string.syjc), com.garnetec.base_library.R.drawable.set_guide, "");
            settingBeans.add(guide);

            SettingBean contact = new SettingBean(SettingMode.ContactUs, getString(R.string.lxwm), com.garnetec.base_library.R.drawable.set_feedback, "");
            settingBeans.add(contact);

            SettingBean agreement = new SettingBean(SettingMode.AGREEMENT, getString(R.string.fwtk), com.garnetec.base_library.R.drawable.set_agreement, "");
            settingBeans.add(agreement);

            SettingBean privacy = new SettingBean(SettingMode.PRIVACY, getString(R.string.ysxy), com.garnetec.base_library.R.drawable.set_privacy, "");
            settingBeans.add(privacy);

            SettingBean about = new SettingBean(SettingMode.ABOUT, getString(R.string.gypp), com.garnetec.base_library.R.drawable.set_about, "");
            settingBeans.add(about);

            SettingBean setting = new SettingBean(SettingMode.SETTING, getString(R.string.sheZhi), com.garnetec.base_library.R.drawable.set_login_setting, "");
            settingBeans.add(setting);

        }

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Sends the connected device's encoding and firmware version, plus the user's email when
     * logged in or "" otherwise, as a JSON body. An example body is
     * {"coding":"…","version":"1.5","user":""}. It assumes currConnectBean is set, since both
     * callers only run while a device is known.
     */
    private void checkDeviceFirmwareRequest(){
        HashMap<String, String> params = new HashMap<>();
        params.put("coding",bleManager.currConnectBean.getUniqueEncoding());
        params.put("version", String.valueOf(bleManager.currConnectBean.getFirmwareVersion()));
        params.put("user",IUser.getInstance().isLogin() ? IUser.getInstance().getUserInfo().getEmail() : "");

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(params), mediaType);

        NetworkManager.getInstance().requestNorBasePostNetwork(requestBody,"https://ota.firmware-host.example/api/v1/firmware/new", new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("test", "出错了");
            }

            @Override
            public void onSuccess(Call call, String str) {
                try {
                    JSONObject firmwareObject = new JSONObject(str);

                    // An update is recorded only when code is 200 and data is present and
                    // non-empty. Any other reply leaves firmwareBean and the row flag as they
                    // were, so the FIRMWARE row stays inert.
                    if(firmwareObject.getInt("code") == 200){
                        if(firmwareObject.isNull("data") == false && firmwareObject.getString("data").isEmpty() == false) {
                            // data is read back as a string and parsed again with Gson into
                            // FirmwareBean. The adapter is then refreshed so the row can show its
                            // update state.
                            firmwareBean = GsonUtils.fromJson(firmwareObject.getString("data"), FirmwareBean.class);

                            if(otaBean != null){
                                otaBean.setShowUpdata(true);
                            }

                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A malformed response body is logged and otherwise ignored.
                    Log.e("test", "firmware response", e);
                }
            }
        });
    }
}
