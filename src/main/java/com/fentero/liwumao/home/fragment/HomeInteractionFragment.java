/*
 * Builds the interaction page: a grid of function tiles and a banner loaded from a server
 * endpoint. Each tile click stops music and device output before starting its feature. The remote
 * tile shows a loading hub and opens a socket connection, and the hosting activity's socket
 * handler later hides the hub and opens the remote list or shows a toast. The banner request runs
 * in initViews, and its callbacks return early once the fragment's view is gone; on success, a
 * banner tap with a web link opens it in a web page.
 */
package com.fentero.liwumao.home.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.HomeInteractionFragmentBinding;
import com.fentero.liwumao.group.LWM_LongDistanceStartActivity;
import com.fentero.liwumao.home.fragment.adapter.BannerImageAdapter;
import com.fentero.liwumao.home.fragment.adapter.HomeGridAdapter;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.home.bean.BannerStateBean;
import com.garnetec.base_library.login.LoginActivity;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.web.WebViewActivity;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class HomeInteractionFragment extends BaseFragment {
    private HomeInteractionFragmentBinding binding;
    /**
     * Used to stop device output, and any running scan, before another feature takes over.
     */
    private final BleManager bleManager = BleManager.getInstance();
    private ArrayList<FunctionBean> functionBeans;
    private HomeGridAdapter adapter;

    @Override
    public View getLayoutView() {
        binding = HomeInteractionFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        // The order of the tiles sets the position the click listener receives: remote is at 0 and
        // game is at 1.
        functionBeans = new ArrayList<>();
        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_REMOTE, AppCompatResources.getDrawable(requireContext(), R.drawable.play_remote_img), getString(com.garnetec.base_app_library.R.string.ycms)));
        functionBeans.add(new FunctionBean(FunctionBean.TypeMode.FUNCTION_GAME, AppCompatResources.getDrawable(requireContext(), R.drawable.play_game_img), "游戏模式"));
        adapter = new HomeGridAdapter(functionBeans, getLayoutInflater());
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((parent, view1, position, id) -> {
            FunctionBean bean = functionBeans.get(position);
            // The adapter gets the 1-based position, so tapping the first tile passes 1.
            adapter.notifyDataSetChanged(position + 1);
            switch (bean.getType()) {
                case FUNCTION_REMOTE://远程模式
                    // Background music and device output are stopped before each feature starts,
                    // so they do not keep running behind it.
                    MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                    bleManager.sendStopAllBytes();
                    // A running Bluetooth scan is stopped before the remote connection is opened.
                    if (bleManager.isScanningBLE) {
                        bleManager.stopScanBluetooth();
                    }
                    // The hub stays up until the socket result reaches the activity, which hides
                    // it only while that activity is on top.
                    LoadingHubManager.ShowLoadingHub(requireContext());
                    RemoteManager.getInstance().openConnect();
                    break;
                case FUNCTION_GROUP://长距模式
                    MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                    bleManager.sendStopAllBytes();
                    // Without a login, only the login page opens, and this code does not open the
                    // long-distance page afterwards.
                    if (IUser.getInstance().isLogin()) {
                        Intent intent = new Intent(requireContext(), LWM_LongDistanceStartActivity.class);
                        requireContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        requireContext().startActivity(intent);
                    }
                    break;
                case FUNCTION_GAME:
                    MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicCloseBackPlay);
                    bleManager.sendStopAllBytes();
                    Intent intent = new Intent();
                    // The game list screen is named by class inside this app's package, so
                    // startActivity throws ActivityNotFoundException if no such activity is
                    // declared there.
                    ComponentName componentName = new ComponentName(requireContext().getPackageName(), "com.torverix.h5_game.H5GameListActivity");
                    intent.setComponent(componentName);
                    requireContext().startActivity(intent);
                    break;
                default:
                    break;
            }

        });
        // The request is sent each time initViews runs. Both callbacks check getView so that
        // nothing touches the binding after the view is destroyed.
        NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/banner-release", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getView() == null) {
                    return;
                }
                TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String response) {
                if (getView() == null) {
                    return;
                }
                BannerStateBean bannerStateBean = GsonUtils.fromJson(response, BannerStateBean.class);
                // The banner appears only for code 200 with non-null data and resources; any other
                // reply shows the server's message as a failure tip.
                if (bannerStateBean.getCode() == 200 && bannerStateBean.getData() != null && bannerStateBean.getData().getResources() != null) {
                    // The banner replaces the placeholder image, and INVISIBLE keeps the
                    // placeholder's space in the layout.
                    binding.bannerView.setVisibility(View.VISIBLE);
                    binding.defaultImg.setVisibility(View.INVISIBLE);
                    // Registering this fragment as the lifecycle observer ties the banner to the
                    // fragment's lifecycle, and the circle indicator marks the current slide.
                    binding.bannerView.setAdapter(new BannerImageAdapter(bannerStateBean.getData().getResources()))
                            .addBannerLifecycleObserver(HomeInteractionFragment.this)
                            .setIndicator(new CircleIndicator(requireContext()));
                    binding.bannerView.setOnBannerListener((data, position) -> {
                        if (data instanceof BannerStateBean.BannerBean) {
                            BannerStateBean.BannerBean bannerBean = (BannerStateBean.BannerBean) data;
                            // Only links starting with "http" open the web page, which covers
                            // https too; a null link or any other link does nothing on tap.
                            if (bannerBean.getLink() != null && bannerBean.getLink().startsWith("http")) {
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                // The link and the banner name go to the web page as its url and
                                // title extras.
                                intent.putExtra("Web_url", bannerBean.getLink());
                                intent.putExtra("Web_title", bannerBean.getName());
                                requireActivity().startActivity(intent);
                            }
                        }
                    });
                } else {
                    TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, bannerStateBean.getMessage());
                }
            }
        });
    }

}
