/*
 * Builds the play home screen: a grid of mode tiles whose contents depend on the connected BLE
 * device, plus a banner carousel loaded from a server endpoint. initViews fills functionBeans with
 * fixed tiles, adds one device-specific tile when a device is already connected, and binds the
 * list to the grid adapter. Tile clicks map each tile's type to an activity launch. BLE connect
 * and disconnect events arrive through EventBus on the main thread and insert or remove the device
 * tile in the same list, so the list, the adapter and the rotateBean/pressureBean fields are
 * shared state that must change together.
 */
package com.fentero.liwumao.home.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.auto.LWM_AutoActivity;
import com.fentero.liwumao.custom_lwm.CustomLWMActivity;
import com.fentero.liwumao.databinding.HomePlayFragmentBinding;
import com.fentero.liwumao.home.fragment.adapter.BannerImageAdapter;
import com.fentero.liwumao.home.fragment.adapter.HomeGridAdapter;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.liwumao.touch.BY_FreeActivity;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.home.PressureActivity;
import com.garnetec.base_library.home.RotateActivity;
import com.garnetec.base_library.home.bean.BannerStateBean;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.sound.SoundActivity;
import com.garnetec.base_library.web.WebViewActivity;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.torverix.local_music.music.manager.MusicBackgroundManager;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePlayFragment extends BaseFragment {

    /**
     * Shared BLE singleton; the fragment reads its connection state and currConnectBean and uses
     * it to stop device output before most mode launches.
     */
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Backing list for the grid, in display order; the adapter is built from it, so any add or
     * remove must be followed by notifyDataSetChanged.
     */
    private ArrayList<FunctionBean> functionBeans;
    /**
     * Tile for an ST629B device; it is non-null exactly while the tile is in functionBeans, which
     * tells the event handler whether to add it or what to remove.
     */
    private FunctionBean rotateBean;
    /**
     * Tile for a CA594B device, kept under the same rule as rotateBean.
     */
    private FunctionBean pressureBean;
    /**
     * Set in getLayoutView and read later by initViews and the banner callback.
     */
    private HomePlayFragmentBinding binding;
    private HomeGridAdapter adapter;

    @Override
    public View getLayoutView() {
        binding = HomePlayFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        // On disconnect, each device tile that is present is removed and its field cleared, so a
        // later connect event can add it again.
        if (bean.getMsgBus() == BleStateEnum.BleEvent_DisConnect) {
            if (rotateBean != null) {
                functionBeans.remove(rotateBean);
                adapter.notifyDataSetChanged();
                rotateBean = null;
            }
            if (pressureBean != null) {
                functionBeans.remove(pressureBean);
                adapter.notifyDataSetChanged();
                pressureBean = null;
            }
        } else if (bean.getMsgBus() == BleStateEnum.BleEvent_Connected) {//蓝牙连接成功
            // The product type of the newly connected device decides which tile, if any, is added;
            // any other type leaves the grid unchanged.
            if (bleManager.currConnectBean.getBeYourLoverProductType() == BeYourLoverProductType.ST629B) {
                // The null check also keeps a repeated connected event from adding a second rotate
                // tile.
                if (rotateBean == null) {//设备只能连接一个，如果出现先连接上B产品，然后在连接上C的没有处理
                    rotateBean = new FunctionBean(FunctionBean.TypeMode.FUNCTION_ROTATE,
                            AppCompatResources.getDrawable(requireContext(), R.drawable.play_rotate_img), getString(com.garnetec.base_app_library.R.string.xzms));
                    // Index 2 puts the tile right after the touch and auto tiles, the same slot
                    // initViews uses, e.g. [touch, auto, music, sound, custom] becomes [touch,
                    // auto, rotate, music, sound, custom].
                    functionBeans.add(2, rotateBean);
                    adapter.notifyDataSetChanged();
                }
            } else if (bleManager.currConnectBean.getBeYourLoverProductType() == BeYourLoverProductType.CA594B) {
                if (pressureBean == null) {
                    pressureBean = new FunctionBean(FunctionBean.TypeMode.FUNCTION_PRESSURE,
                            AppCompatResources.getDrawable(requireContext(), R.drawable.lwm_play_pressure_img), getString(com.garnetec.base_app_library.R.string.ygms));
                    functionBeans.add(2, pressureBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the register at the end of initViews; the check keeps unregister from
        // running for a fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        // The list and both device fields are rebuilt together on every initViews, so the fields
        // only ever refer to tiles in this list.
        functionBeans = new ArrayList<>();
        rotateBean = null;
        pressureBean = null;
        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_TOUCH,
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_touch_img), getString(com.garnetec.base_app_library.R.string.ckms)));

        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_AUTO, //自动模式
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_auto_img), getString(com.garnetec.base_app_library.R.string.zdms)));
        // A device already connected when the view is built gets its tile appended after auto,
        // landing at index 2 like the event-driven insert.
        if (bleManager.isBleConnected()) {
            //有设备情况下
            if (bleManager.currConnectBean.getBeYourLoverProductType() == BeYourLoverProductType.ST629B) {
                rotateBean = new FunctionBean(FunctionBean.TypeMode.FUNCTION_ROTATE,
                        AppCompatResources.getDrawable(requireContext(), R.drawable.play_rotate_img), getString(com.garnetec.base_app_library.R.string.xzms));
                functionBeans.add(rotateBean);
            } else if (bleManager.currConnectBean.getBeYourLoverProductType() == BeYourLoverProductType.CA594B) {
                pressureBean = new FunctionBean(FunctionBean.TypeMode.FUNCTION_PRESSURE,
                        AppCompatResources.getDrawable(requireContext(), R.drawable.lwm_play_pressure_img), getString(com.garnetec.base_app_library.R.string.ygms));//压感模式
                functionBeans.add(pressureBean);
            }
        }
        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_MUSIC, //音乐
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_music_img), getString(com.garnetec.base_app_library.R.string.yyms)));//音乐模式

        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_SOUND, //声控
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_sound_img), getString(com.garnetec.base_app_library.R.string.syms)));//声控模式

        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_CUSTOM, //自定义
                AppCompatResources.getDrawable(requireContext(), R.drawable.play_custom_img), getString(com.garnetec.base_app_library.R.string.zcms)));//自定义模式

        // The adapter is built from this same list, which the event handler later edits.
        adapter = new HomeGridAdapter(functionBeans, getLayoutInflater());
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(
                (parent, v, position, id) -> {
                    // The click position indexes functionBeans directly, so grid order must match
                    // list order, including any inserted device tile.
                    FunctionBean functionBean = functionBeans.get(position);
                    adapter.notifyDataSetChanged(position + 1);
                    // gridView中有个背景
                    switch (functionBean.getType()) {
                        case FUNCTION_AUTO: {
                            // Every mode except music first sends MusicCloseBackPlay and stops all
                            // device output, so the new mode starts with nothing playing on the
                            // device.
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), LWM_AutoActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_TOUCH: {
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), BY_FreeActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_SOUND: {
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), SoundActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_ROTATE: {
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), RotateActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_MUSIC: {
                            // The music tile only closes the background-playback hint and leaves
                            // device output running.
                            MusicBackgroundManager.getInstance().closeBackgroundView();//关闭后台音乐播放的提示
                            Intent intent = new Intent();
                            // The activity is addressed by class name within this app's package
                            // rather than by a class reference.
                            ComponentName component = new ComponentName(
                                    requireContext().getPackageName(),
                                    "com.torverix.local_music.music.MusicActivity");
                            intent.setComponent(component);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_CUSTOM: {
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), CustomLWMActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        case FUNCTION_PRESSURE: {
                            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                            bleManager.sendStopAllBytes();
                            Intent intent = new Intent(requireContext(), PressureActivity.class);
                            requireContext().startActivity(intent);
                        }
                        break;
                        // Tile types not listed above are ignored.
                        default:
                            break;
                    }
                });


        //请求banner轮播图图片
        NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/banner-release", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The request can finish after the view is destroyed; returning early keeps
                // binding and the context from being used then.
                if (getView() == null) {
                    return;
                }
                TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String data) {
                if (getView() == null) {
                    return;
                }
                // The response body is parsed as a BannerStateBean before its code and data are
                // checked.
                BannerStateBean bannerStateBean = GsonUtils.fromJson(data, BannerStateBean.class);
                // The banner is shown only for code 200 with non-null data and resources; any
                // other response shows the server's message as a failure tip.
                if (bannerStateBean.getCode() == 200 && bannerStateBean.getData() != null
                        && bannerStateBean.getData().getResources() != null) {
                    binding.bannerView.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the default image but keeps its layout space.
                    binding.defaultImg.setVisibility(View.INVISIBLE);
                    // The lifecycle observer ties the banner to this fragment's lifecycle, and
                    // CircleIndicator draws its page dots.
                    binding.bannerView.setAdapter(new BannerImageAdapter(bannerStateBean.getData().getResources())).addBannerLifecycleObserver(HomePlayFragment.this).setIndicator(new CircleIndicator(requireContext()));
                    binding.bannerView.setOnBannerListener((data1, position) -> {
                        // The listener receives each item as an Object, so it is cast only after
                        // the type check.
                        if (data1 instanceof BannerStateBean.BannerBean) {
                            BannerStateBean.BannerBean bannerBean = (BannerStateBean.BannerBean) data1;
                            if (bannerBean.getLink() != null) {
                                // Only links starting with "http" (which includes https) open in
                                // WebViewActivity, with the link as URL and the banner name as
                                // title; null or other links do nothing.
                                if (bannerBean.getLink().startsWith("http")) {
                                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                    intent.putExtra("Web_url", bannerBean.getLink());
                                    intent.putExtra("Web_title", bannerBean.getName());
                                    requireActivity().startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, bannerStateBean.getMessage());
                }
            }
        });
        // Registration comes last, after the list and adapter exist, so an event cannot reach null
        // fields; the check avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
