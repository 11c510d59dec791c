/*
 * Lists the server's games and starts the age check for the chosen one. onCreateView attaches an
 * adapter backed by the games list and then asks NetworkManager for Game_Get_List. The reply
 * callback runs on the main thread, replaces the list and refreshes the adapter, so the screen
 * stays empty until the answer arrives. Each row's play button opens an AgeShowDialog for that
 * row's game.
 */
package com.torverix.h5_game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.H5GameListActivityBinding;
import com.fentero.liwumao.databinding.H5GameListItemBinding;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.lxj.xpopup.XPopup;
import com.torverix.h5_game.bean.GameListBean;
import com.torverix.h5_game.bean.GameListStateBean;
import com.torverix.h5_game.dialog.AgeShowDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * The server's H5 games: icon, banner, name, text and play count. Play asks for the age check
 * (AgeShowDialog), which routes on to the game.
 */
public class H5GameListActivity extends BaseBackActivity {

    private H5GameListActivityBinding binding;
    /**
     * Shared by the reply callback and the adapter; it changes only inside onSuccess on the main
     * thread, right before notifyDataSetChanged.
     */
    private final ArrayList<GameListBean> games = new ArrayList<>();
    private GameAdapter adapter;

    @Override
    public String getViewTitleStr() {
        return getString(R.string.game_list_title);
    }

    @Override
    public View getBindRootView() {
        binding = H5GameListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        adapter = new GameAdapter();
        binding.gameListView.setAdapter(adapter);
        loadGames();
    }

    private void loadGames() {
        NetworkManager.getInstance().requestNetwork(null, NetworkManager.Game_Get_List, NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, a non-2xx status or an empty body ends here with a generic
                // network-error hub, and the list keeps what it already showed.
                TipsHubManager.ShowTipsHub(H5GameListActivity.this, TipHubMode.Hub_Failure, getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String body) {
                GameListStateBean bean = GsonUtils.fromJson(body, GameListStateBean.class);
                // Only code 200 replaces the list, and a 200 with null data empties it. Any other
                // code shows the server's message, and a body that parses to null shows nothing.
                if (bean != null && bean.getCode() == 200) {
                    games.clear();
                    if (bean.getData() != null) {
                        games.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else if (bean != null) {
                    TipsHubManager.ShowTipsHub(H5GameListActivity.this, TipHubMode.Hub_Failure, bean.getMessage());
                }
            }
        });
    }

    private void showAgeDialog(GameListBean bean) {
        // isDestroyOnDismiss frees the popup when it closes, so each tap builds a new
        // AgeShowDialog for its own game.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new AgeShowDialog(this, bean))
                .show();
    }

    private class GameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            H5GameListItemBinding itemBinding;
            // A new row keeps its binding in its tag, so a recycled row skips the view lookups and
            // only rebinds the data.
            if (convertView == null) {
                itemBinding = H5GameListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                itemBinding.getRoot().setTag(itemBinding);
            } else {
                itemBinding = (H5GameListItemBinding) convertView.getTag();
            }
            GameListBean bean = games.get(position);
            itemBinding.nameTxt.setText(bean.getName());
            itemBinding.contentTxt.setText(bean.getContent());
            // openNum is an int and is turned into text first; passing it to setText directly
            // would be read as a string resource id.
            itemBinding.openNumTxt.setText(String.valueOf(bean.getOpenNum()));
            // A game with no icon or banner URL gets the default drawable set directly, with no
            // Glide request.
            if (bean.getIcon() != null && !bean.getIcon().isEmpty()) {
                Glide.with(H5GameListActivity.this).load(bean.getIcon()).placeholder(R.drawable.game_list_default).into(itemBinding.iconImg);
            } else {
                itemBinding.iconImg.setImageResource(R.drawable.game_list_default);
            }
            if (bean.getBanner() != null && !bean.getBanner().isEmpty()) {
                Glide.with(H5GameListActivity.this).load(bean.getBanner()).placeholder(R.drawable.game_list_default).into(itemBinding.bannerImg);
            } else {
                itemBinding.bannerImg.setImageResource(R.drawable.game_list_default);
            }
            // The listener is set on every bind because a recycled row would otherwise still open
            // the game it showed before.
            itemBinding.playBtn.setOnClickListener(v -> showAgeDialog(bean));
            return itemBinding.getRoot();
        }
    }
}
