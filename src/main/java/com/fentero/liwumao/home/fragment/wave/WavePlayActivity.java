/*
 * Shows one wave passed in the intent: a header, like and collect toggles with counts, member
 * totals, a description, and a player whose data is downloaded from the bean's wave path. The play
 * button stays disabled until that float list arrives and is handed to the play view. Toggling the
 * button starts or stops the view's animation, and stopping also calls
 * bleManager.sendStopScaleData. Like and collect taps from a logged-out user stop playback and
 * open login. Otherwise the selection flips, a POST or PUT is sent, and only code 200 updates the
 * bean and posts it on EventBus.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.fentero.liwumao.databinding.WavePlayActivityBinding;
import com.fentero.liwumao.home.fragment.bean.WavePlayProgressBean;
import com.fentero.liwumao.home.fragment.wave.bean.WaveBean;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.login.LoginActivity;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 波形播放界面
 */
public class WavePlayActivity extends BaseBackActivity {

    /**
     * Assigned in getBindRootView. Every other method reads it, so each relies on that call having
     * run first.
     */
    private WavePlayActivityBinding binding;
    /**
     * Read from the intent in onCreateView. Successful toggles update its flags and counts and
     * then post it.
     */
    private WaveBean waveBean;

    @Override
    public String getViewTitleStr() {
        // Fixed title string handed to the base back activity.
        return "波形详情";
    }

    @Override
    public View getBindRootView() {
        binding = WavePlayActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * EventBus delivers this in MAIN thread mode, so views are set directly. The current and total
     * times are shown as received, and the progress value goes straight to the seek bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(WavePlayProgressBean wavePlayProgressBean) {
        binding.currTime.setText(wavePlayProgressBean.getCurr());
        binding.totalTime.setText(wavePlayProgressBean.getTotal());
        binding.playSeek.setProgress(wavePlayProgressBean.getProgress());
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The key must match the one the list adapter writes. If the bean is missing, the method
        // returns before any view is filled or any listener is set.
        this.waveBean = (WaveBean) getIntent().getSerializableExtra("waveBean");
        if (waveBean == null) return;
        // Disabled first so playback cannot start before wave data exists. Only the success
        // callback re-enables it, so after a failure it stays off.
        binding.wavePlayBtn.setEnabled(false);
        LoadingHubManager.ShowLoadingHub(this);
        // The wave path is fetched with a null body and GET through requestNorBaseUrlNetwork. The
        // response is expected to be a JSON array of floats.
        NetworkManager.getInstance().requestNorBaseUrlNetwork(null, waveBean.getWavePath(), NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure hides the loading indicator and shows the network tip; the play button
                // stays disabled.
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String response) {
                // Parsed with a Float list type, e.g. [0.1, 0.5] becomes two samples for the play
                // view.
                ArrayList<Float> waveList = GsonUtils.fromJson(response, GsonUtils.getListType(Float.class));
                binding.wavePlayView.setDataList(waveList);
                binding.wavePlayBtn.setEnabled(true);
                LoadingHubManager.HiddenLoadingHub();
            }
        });
        binding.wavePlayBtn.setOnClickListener(v -> {
            // The button's selection tracks the play state: selected after a tap means playing.
            binding.wavePlayBtn.setSelected(!binding.wavePlayBtn.isSelected());
            if (binding.wavePlayBtn.isSelected()) {
                binding.wavePlayView.startAnimation();
            } else {
                binding.wavePlayView.stopAnimation();
                bleManager.sendStopScaleData();
            }
        });

        // Header and totals come straight from the intent bean.
        binding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
        binding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
        Glide.with(this).load(waveBean.getMemberAvatar()).into(binding.userPhoto);
        binding.userName.setText((waveBean.getMemberName() + "「" + waveBean.getName() + "」"));
        binding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
        binding.loveTxt.setSelected(waveBean.isFavorite());
        binding.loveTxt.setOnClickListener(v -> {
            if (!IUser.getInstance().isLogin()) {
                // Playback is stopped the same way as with the play button before login opens, so
                // the animation and the stop call both happen.
                if (binding.wavePlayBtn.isSelected()) {
                    binding.wavePlayBtn.setSelected(false);
                    binding.wavePlayView.stopAnimation();
                    bleManager.sendStopScaleData();
                }
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // The selection flips first. Its new value chooses a POST to add the favorite or a PUT
            // to remove it for this bean id.
            binding.loveTxt.setSelected(!binding.loveTxt.isSelected());
            if (binding.loveTxt.isSelected()) {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/favorite/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure a tip is shown and the selection returns to the bean's state.
                        TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
                        binding.loveTxt.setSelected(waveBean.isFavorite());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success raises the favorite count and the member total by one, e.g.
                            // 5 and 20 become 6 and 21. The flag is then set, so later failures
                            // restore the selection to selected.
                            waveBean.setFavoriteCount(waveBean.getFavoriteCount() + 1);
                            binding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
                            waveBean.setFavorite(true);
                            waveBean.setMemberFavorite(waveBean.getMemberFavorite() + 1);
                            binding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
                            // Posts the changed bean on the default EventBus, so any WaveBean
                            // subscriber receives the new counts and flags.
                            EventBus.getDefault().post(waveBean);
                        } else {
                            // A non-200 code shows the server message and returns the selection to
                            // the still unchanged flag.
                            TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, stateBean.getMessage());
                            binding.loveTxt.setSelected(waveBean.isFavorite());
                        }
                    }
                });
            } else {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/favorite/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
                        binding.loveTxt.setSelected(waveBean.isFavorite());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success lowers both counts by one, e.g. 6 and 21 back to 5 and 20,
                            // and clears the flag before posting.
                            waveBean.setFavoriteCount(waveBean.getFavoriteCount() - 1);
                            binding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
                            waveBean.setFavorite(false);
                            waveBean.setMemberFavorite(waveBean.getMemberFavorite() - 1);
                            binding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
                            EventBus.getDefault().post(waveBean);
                        } else {
                            TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, stateBean.getMessage());
                            binding.loveTxt.setSelected(waveBean.isFavorite());
                        }
                    }
                });
            }
        });


        binding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
        binding.saveTxt.setSelected(waveBean.isCollect());
        // Mirrors the like toggle, using the collect endpoint, the collect flag, the collect count
        // and the member collect total.
        binding.saveTxt.setOnClickListener(v -> {
            if (!IUser.getInstance().isLogin()) {
                if (binding.wavePlayBtn.isSelected()) {
                    binding.wavePlayBtn.setSelected(false);
                    binding.wavePlayView.stopAnimation();
                    bleManager.sendStopScaleData();
                }
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            binding.saveTxt.setSelected(!binding.saveTxt.isSelected());
            if (binding.saveTxt.isSelected()) {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/collect/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
                        binding.saveTxt.setSelected(waveBean.isCollect());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success raises the collect count and the member collect total by
                            // one, then sets the flag and posts the bean.
                            waveBean.setCollectCount(waveBean.getCollectCount() + 1);
                            binding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
                            waveBean.setCollect(true);
                            waveBean.setMemberCollect(waveBean.getMemberCollect() + 1);
                            binding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
                            EventBus.getDefault().post(waveBean);
                        } else {
                            TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, stateBean.getMessage());
                            binding.saveTxt.setSelected(waveBean.isCollect());
                        }
                    }
                });
            } else {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/collect/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
                        binding.saveTxt.setSelected(waveBean.isCollect());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success lowers both collect counts by one, then clears the flag and
                            // posts the bean.
                            waveBean.setCollectCount(waveBean.getCollectCount() - 1);
                            binding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
                            waveBean.setCollect(false);
                            waveBean.setMemberCollect(waveBean.getMemberCollect() - 1);
                            binding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
                            EventBus.getDefault().post(waveBean);
                        } else {
                            TipsHubManager.ShowTipsHub(WavePlayActivity.this, TipHubMode.Hub_Failure, stateBean.getMessage());
                            binding.saveTxt.setSelected(waveBean.isCollect());
                        }
                    }
                });
            }
        });

        // The description text is set last, after all listeners are in place.
        binding.contentTxt.setText(waveBean.getDescription());

    }

}
