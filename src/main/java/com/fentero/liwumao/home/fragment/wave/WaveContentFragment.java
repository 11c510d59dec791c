/*
 * Shows one paged list of waves for a single WaveType, loaded from the server ten at a time into a
 * list the adapter shares. The refresh layout drives loading: pull-to-refresh resets to page 1 and
 * clears the list, and load-more asks for the current page. refreshData sends the request and, on
 * reply, finishes whichever gesture is active and appends the items. Saved and my-post lists need
 * login and open the login screen instead of loading. From initViews until onDestroyView the
 * fragment listens on EventBus: login success reloads the list, and a WaveBean copies collect and
 * like state into the matching item.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.WaveContentFragmentBinding;
import com.fentero.liwumao.home.fragment.wave.bean.WaveBean;
import com.fentero.liwumao.home.fragment.wave.bean.WaveStateBean;
import com.fentero.liwumao.home.fragment.wave.bean.WaveType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_library.login.LoginActivity;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaveContentFragment extends BaseFragment {

    /**
     * Items the server returns per page; a reply with fewer items is taken as the last page.
     */
    private static final int pageSize = 10;

    /**
     * Set by the constructor or restored from the arguments in initViews; while null, refreshData
     * sends nothing.
     */
    private WaveType waveType;

    private WaveContentFragmentBinding binding;

    /**
     * This same list object is handed to the adapter, so clearing or appending here changes what
     * is shown once notifyDataSetChanged runs.
     */
    private final ArrayList<WaveBean> waveBeans = new ArrayList<>();

    private WaveListAdapter adapter;

    /**
     * The next page to request. It advances only after a full page arrives, so a short reply
     * leaves it unchanged.
     */
    private int page = 1;//分页 从1开始

    /**
     * Used when the system recreates the fragment: initViews then reads waveType back from the
     * arguments.
     */
    public WaveContentFragment() {

    }

    /**
     * Stores the type both in the field and in the arguments, so an instance recreated through the
     * no-argument constructor can recover it.
     */
    public WaveContentFragment(WaveType waveType) {
        this.waveType = waveType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("waveType", waveType);
        setArguments(arguments);
    }

    @Override
    public View getLayoutView() {
        binding = WaveContentFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so events stop reaching this fragment once its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        // The field is null after recreation through the no-argument constructor, so the type is
        // read back here.
        if (waveType == null && getArguments() != null) {
            waveType = (WaveType) getArguments().getSerializable("waveType");
        }
        // EventBus throws if the same subscriber registers twice, so the guard covers initViews
        // running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.waveList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent decoration, so it only adds a dp_10 gap between rows.
        binding.waveList.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, -1, getResources().getDimensionPixelSize(R.dimen.dp_10)));
        adapter = new WaveListAdapter(requireContext(), waveBeans);
        binding.waveList.setAdapter(adapter);


        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Account-only lists send logged-out users to login and stop the load-more spinner
                // instead of requesting.
                if (waveType == WaveType.WaveType_Save || waveType == WaveType.WaveType_MyPost) {
                    if (!IUser.getInstance().isLogin()) {
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        requireContext().startActivity(intent);
                        binding.refreshLayout.finishLoadMore();
                        return;
                    }
                }
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (waveType == WaveType.WaveType_Save || waveType == WaveType.WaveType_MyPost) {
                    if (!IUser.getInstance().isLogin()) {
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        requireContext().startActivity(intent);
                        binding.refreshLayout.finishRefresh();
                        return;
                    }
                }
                // Resetting the page and emptying the list first makes the reply replace the old
                // items rather than add to them. Notifying only when something was removed skips a
                // needless redraw.
                page = 1;
                if (!waveBeans.isEmpty()) {
                    waveBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                refreshData();
            }
        });

        // On first show, account-only lists wait for login; a later login-success event triggers
        // the refresh instead.
        if (waveType == WaveType.WaveType_Save || waveType == WaveType.WaveType_MyPost) {
            if (IUser.getInstance().isLogin()) {
                binding.refreshLayout.autoRefresh();
            }
        } else {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LoginEvent event) {
        // Every list reloads on login success, public ones included, because logged-in users are
        // sent to a different endpoint.
        if (event.getLoginEnum() == LoginEnum.UserEvent_LoginSuccess) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(WaveBean waveBean) {
        // Finds the item with the same id and copies only the collect and like fields into it,
        // then stops at the first match. If no item matches, nothing changes.
        for (WaveBean bean : waveBeans) {
            if (waveBean.getId().contentEquals(bean.getId())) {
                //收藏
                bean.setCollect(waveBean.isCollect());
                bean.setMemberCollect(waveBean.getMemberCollect());
                bean.setCollectCount(waveBean.getCollectCount());

                //点赞
                bean.setFavorite(waveBean.isFavorite());
                bean.setMemberFavorite(waveBean.getMemberFavorite());
                bean.setFavoriteCount(waveBean.getFavoriteCount());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    private void refreshData() {
        if (waveType == null) {
            return;
        }
        String url;
        // Logged-in users get the list endpoint and others get visitors-list. The type is the
        // enum's ordinal, so a type with ordinal 1 on page 2 asks for type=1&page=2, and
        // reordering WaveType changes what is sent.
        if (IUser.getInstance().isLogin()) {
            url = "/client/api/v1/waveform/list?type=" + waveType.ordinal() + "&page=" + page;
        } else {
            url = "/client/api/v1/waveform/visitors-list?type=" + waveType.ordinal() + "&page=" + page;
        }
        NetworkManager.getInstance().requestNetwork(null, url, NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A reply that arrives after the view is destroyed is ignored, since the binding
                // no longer belongs to a live view.
                if (getView() == null) {
                    return;
                }
                // Only one gesture runs at a time, so whichever spinner is active gets finished.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                } else if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                }
                TipsHubManager.ShowTipsHub(getContext(), TipHubMode.Hub_Failure, getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String response) {
                if (getView() == null) {
                    return;
                }
                // Parsed with Gson; only a code of 200 counts as success.
                WaveStateBean waveState = GsonUtils.fromJson(response, WaveStateBean.class);
                if (waveState.getCode() == 200) {
                    //code==200说明请求成功
                    //1 刷新，2.加载更多，3.没有数据了
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                        // Example: a refresh returning 7 items sets no-more-data and leaves page
                        // at 1. One returning 10 moves page to 2, so the next load-more asks for
                        // page 2.
                        if (waveState.getData().size() < pageSize) {
                            binding.refreshLayout.setNoMoreData(true);
                        } else {
                            page += 1;
                        }
                    } else if (binding.refreshLayout.isLoading()) {
                        // A short load-more page ends loading with the no-more-data flag; a full
                        // page advances the page and ends loading normally.
                        if (waveState.getData().size() < pageSize) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page += 1;
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                    // Items are appended in both cases; a refresh already emptied the list in
                    // onRefresh, so its reply fills a fresh list.
                    waveBeans.addAll(waveState.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    } else if (binding.refreshLayout.isLoading()) {
                        binding.refreshLayout.finishLoadMore();
                    }
                    // Shows the server's own message after stopping the active spinner.
                    TipsHubManager.ShowTipsHub(requireContext(), TipHubMode.Hub_Failure, waveState.getMessage());
                }
            }
        });
    }
}
