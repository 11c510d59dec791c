/*
 * Binds a list of WaveBean items to recycled rows. Each row shows the member avatar, the wave
 * thumbnail, a name line, like and collect toggles with counts, member totals and a row of topic
 * chips. A like or collect tap from a logged-out user opens LoginActivity. Otherwise the selection
 * flips at once, and a POST (to select) or a PUT (to clear) goes to the favorite or collect
 * endpoint for the bean's id. Only a response with code 200 changes the bean's flags and counts;
 * any other result restores the selection from the bean. Callbacks touch views only after
 * isBoundTo confirms the holder still shows that bean.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.WaveListItemBinding;
import com.fentero.liwumao.home.fragment.wave.bean.TopicBean;
import com.fentero.liwumao.home.fragment.wave.bean.WaveBean;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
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

/**
 * @Description 波形列表适配器
 */
public class WaveListAdapter extends RecyclerView.Adapter<WaveListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and isBoundTo read it live, so positions only
     * stay in step if changes to this list are followed by the matching RecyclerView notify call.
     */
    private final ArrayList<WaveBean> waveBeans;
    /**
     * Used for inflation, Glide, resources, tips and starting activities. It starts activities
     * without a new-task flag, so it needs to be an Activity context.
     */
    private final Context context;

    public WaveListAdapter(Context mContext, ArrayList<WaveBean> waveBeans) {
        this.waveBeans = waveBeans;
        this.context = mContext;
    }

    @NonNull
    @Override
    public WaveListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent's
        // layout params still shape it.
        return new WaveListAdapter.ViewHolder(WaveListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WaveListAdapter.ViewHolder holder, int position) {
        // The bean is captured by the click listeners and network callbacks below. Their count
        // updates are written to this bean, and to this holder's views while it still shows this bean.
        WaveBean waveBean = waveBeans.get(position);
        // The avatar shows the default device icon both while loading and when loading fails. The
        // thumbnail on the next line has no such fallback.
        Glide.with(context).load(waveBean.getMemberAvatar()).placeholder(R.drawable.device_default_icon).error(R.drawable.device_default_icon).into(holder.itemBinding.userPhoto);
        Glide.with(context).load(waveBean.getWaveThumbnail()).into(holder.itemBinding.freePlayImg);
        // Member name followed by the wave name in corner brackets, e.g. member A and wave B give
        // A「B」.
        holder.itemBinding.userName.setText(waveBean.getMemberName() + "「" + waveBean.getName() + "」");
        holder.itemBinding.loveTxt.setSelected(waveBean.isFavorite());
        holder.itemBinding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
        // This listener replaces the one from the holder's previous binding, so each tap acts on
        // the bean bound here.
        holder.itemBinding.loveTxt.setOnClickListener(v -> {
            // A logged-out tap only opens login. The selection is left untouched and no request is
            // sent.
            if (!IUser.getInstance().isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }
            // The selection flips before the request so the tap shows at once. Its new value picks
            // the call: selected sends a POST to add the favorite, cleared sends a PUT to remove
            // it.
            holder.itemBinding.loveTxt.setSelected(!holder.itemBinding.loveTxt.isSelected());
            if (holder.itemBinding.loveTxt.isSelected()) {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/favorite/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On transport failure a tip is shown and the selection goes back to the
                        // bean's state. The counts are left as they are.
                        TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, context.getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
                        if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setSelected(waveBean.isFavorite());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        // Only a parsed code of 200 counts as success. Any other code falls to the
                        // else branch and shows the server's message.
                        if (stateBean.getCode() == 200) {
                            // The wave's favorite count and the member's total each rise by one,
                            // e.g. 12 and 40 become 13 and 41. The flag is then set true, so later
                            // failures restore the selection to selected.
                            waveBean.setFavoriteCount(waveBean.getFavoriteCount() + 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
                            waveBean.setFavorite(true);
                            waveBean.setMemberFavorite(waveBean.getMemberFavorite() + 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
                        } else {
                            // On a non-200 code the bean's flag is still unchanged, so restoring
                            // from it undoes the optimistic flip.
                            TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, stateBean.getMessage());
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setSelected(waveBean.isFavorite());
                        }
                    }
                });
            } else {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/favorite/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, context.getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
                        if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setSelected(waveBean.isFavorite());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Mirror of the POST path: both counts drop by one, e.g. 13 and 41 go
                            // back to 12 and 40, and the flag is cleared.
                            waveBean.setFavoriteCount(waveBean.getFavoriteCount() - 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setText(String.valueOf(waveBean.getFavoriteCount()));
                            waveBean.setFavorite(false);
                            waveBean.setMemberFavorite(waveBean.getMemberFavorite() - 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
                        } else {
                            TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, stateBean.getMessage());
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.loveTxt.setSelected(waveBean.isFavorite());
                        }
                    }
                });
            }
        });
        // The collect toggle follows the same flow as the favorite toggle. It uses the collect
        // endpoint, isCollect, collectCount and memberCollect instead.
        holder.itemBinding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
        holder.itemBinding.saveTxt.setSelected(waveBean.isCollect());
        holder.itemBinding.saveTxt.setOnClickListener(v -> {
            if (!IUser.getInstance().isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }
            holder.itemBinding.saveTxt.setSelected(!holder.itemBinding.saveTxt.isSelected());
            if (holder.itemBinding.saveTxt.isSelected()) {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/collect/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, context.getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
                        if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setSelected(waveBean.isCollect());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success raises the collect count and the member collect total by one
                            // and sets the collect flag.
                            waveBean.setCollectCount(waveBean.getCollectCount() + 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
                            waveBean.setCollect(true);
                            waveBean.setMemberCollect(waveBean.getMemberCollect() + 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
                        } else {
                            TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, stateBean.getMessage());
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setSelected(waveBean.isCollect());
                        }
                    }
                });
            } else {
                NetworkManager.getInstance().requestNetwork(new FormBody.Builder().build(), "/client/api/v1/waveform-log/collect/" + waveBean.getId(), NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, context.getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
                        if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setSelected(waveBean.isCollect());
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        StateBean stateBean = GsonUtils.fromJson(response, StateBean.class);
                        if (stateBean.getCode() == 200) {
                            // Success lowers both collect counts by one and clears the collect
                            // flag, so a later failure restores the selection to cleared.
                            waveBean.setCollectCount(waveBean.getCollectCount() - 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setText(String.valueOf(waveBean.getCollectCount()));
                            waveBean.setCollect(false);
                            waveBean.setMemberCollect(waveBean.getMemberCollect() - 1);
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
                        } else {
                            TipsHubManager.ShowTipsHub(context, TipHubMode.Hub_Failure, stateBean.getMessage());
                            if (isBoundTo(holder, waveBean)) holder.itemBinding.saveTxt.setSelected(waveBean.isCollect());
                        }
                    }
                });
            }
        });

        // Holders are reused, so chips from the previously bound bean are removed first; without
        // this, chips would pile up while scrolling. An empty topic list leaves the row empty.
        holder.itemBinding.waveTopicRoot.removeAllViews();
        for (TopicBean topicBean : waveBean.getTopics()) {
            TextView textView = new TextView(context);
            // Each chip is as wide as its text and fills the row's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT
            );
            // The 15dp start margin is converted per device, e.g. at density 2.75 it is 41.25 +
            // 0.5 = 41.75, truncated to 41 px.
            layoutParams.setMarginStart(dpToPx(context, 15));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.wave_item_line_bg);
            textView.setText(topicBean.getTopic());
            textView.setTextColor(ContextCompat.getColor(context, com.garnetec.base_app_library.R.color.black_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            // Turning off font padding and forcing a single line keeps the 13sp text centred
            // vertically inside the chip.
            textView.setIncludeFontPadding(false);
            textView.setSingleLine(true);
            // Horizontal padding only, 10dp on each side. Relative padding follows the layout
            // direction.
            textView.setPaddingRelative(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
            holder.itemBinding.waveTopicRoot.addView(textView);
        }

        // The bean goes into the intent as a Serializable extra under the key "waveBean", which
        // WavePlayActivity reads back. That activity works on a deserialized copy, so its count
        // changes do not reach this list's bean directly.
        holder.itemBinding.rootLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, WavePlayActivity.class);
            intent.putExtra("waveBean", waveBean);
            context.startActivity(intent);
        });

        // Member totals are set here at bind time. The callbacks above rewrite them when a toggle
        // succeeds.
        holder.itemBinding.waveTotalLover.setText(String.valueOf(waveBean.getMemberFavorite()));
        holder.itemBinding.waveTotalSave.setText(String.valueOf(waveBean.getMemberCollect()));
    }

    @Override
    public int getItemCount() {
        return waveBeans.size();
    }

    /**
     * Converts dp to pixels using the display density of the given context.
     */
    private int dpToPx(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * True only when the holder has an adapter position and the bean at that position is the very
     * same object (reference equality). A holder that is detached, or recycled to show another
     * bean, is left alone.
     */
    private boolean isBoundTo(ViewHolder holder, WaveBean waveBean) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && waveBeans.get(pos) == waveBean;
    }

    /**
     * Keeps the generated row binding so onBindViewHolder reaches the row views without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final WaveListItemBinding itemBinding;

        public ViewHolder(@NonNull WaveListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
