/*
 * Start screen for long-distance rooms, with tabbed placeholder pages and buttons to join or
 * create a room. Creating one goes through a bottom list that stores the chosen type and opens the
 * matching create dialog. The server's create-success event then makes this member enter the room
 * as homeowner. Joining asks the server for the room's type before entering as a guest. Both paths
 * meet in enterRoom, which records the room so that onDestroy can leave it.
 */
package com.torverix.remote_library;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.fentero.liwumao.databinding.ActivityLongDistanceStartBinding;
import com.fentero.liwumao.databinding.DialogJoinRoomBinding;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.base_library.longdistance.manager.LongDistanceSocketManager;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.torverix.remote_library.popup.DialogCreateMultipleLongDistance;
import com.torverix.remote_library.popup.DialogCreateSingleLongDistance;

import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import android.widget.Toast;
import org.greenrobot.eventbus.ThreadMode;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Start screen of the long-distance (group) rooms: tabs over the room pages, join and create.
 * Create offers a room for two (DialogCreateSingleLongDistance, type 1) or a group room for 3 to
 * 50 (DialogCreateMultipleLongDistance, type 2); once the server created it
 * (LongDistance_Create_Success with the room id) this member enters it as homeowner.
 */
public class LongDistanceStartActivity extends BaseBackActivity {
    protected ActivityLongDistanceStartBinding binding;
    /** type of the room the open create dialog makes: 1 for two, 2 group */
    private int createType;
    /**
     * Id of the room entered from this screen; when it is non-null, onDestroy leaves the room once
     * the activity finishes.
     */
    private String currentRoomId;

    @Override
    public String getViewTitleStr() {
        return StringUtils.getString(R.string.rw_long_distance);
    }

    @Override
    public View getBindRootView() {
        binding = ActivityLongDistanceStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Tab labels; the pager has one page per label, and the create options reuse the same
        // strings.
        String[] tabs = new String[]{StringUtils.getString(R.string.long_erz), StringUtils.getString(R.string.long_drq)};
        binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a centered, full-size TextView built in code, with no layout file.
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(position == 0 ? R.string.long_erz : R.string.long_drq);
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        // The pager's adapter is set above, before attach, because TabLayoutMediator needs it to
        // build the tabs.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(tabs[position])).attach();
        binding.joinRoom.setOnClickListener(v -> showJoinDialog());
        binding.createRoom.setOnClickListener(v -> showCreateDialog());
    }

    public void showJoinDialog() {
        // isDestroyOnDismiss makes XPopup discard the dialog after it closes, so each tap builds a
        // new JoinDialog.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new JoinDialog(this)).show();
    }

    public void showCreateDialog() {
        String[] items = new String[]{StringUtils.getString(R.string.long_erz), StringUtils.getString(R.string.long_drq)};
        // Position 0 picks the room for two (type 1), and any other position the group room (type
        // 2). The type is stored first because the creation result arrives later as an event.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asBottomList("", items, (position, text) -> {
            createType = position == 0 ? 1 : 2;
            CenterPopupView dialog = position == 0 ? new DialogCreateSingleLongDistance(this) : new DialogCreateMultipleLongDistance(this);
            // Taps outside do not close the create dialog, so only the dialog itself can dismiss
            // it.
            new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asCustom(dialog).show();
        }).show();
    }

    /**
     * Shared by the create and join paths: it records the room for onDestroy, hands the id, type
     * and role to the socket manager, and shows the id in the hint.
     */
    private void enterRoom(String roomId, int type, boolean homeowner) {
        currentRoomId = roomId;
        LongDistanceSocketManager.getInstance().enterRoom(roomId, type, homeowner);
        binding.remoteHintTxt.setText("ID:" + roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LongDistanceEventBean eventBean) {
        if (eventBean.getEvent() == LongDistanceEvent.LongDistance_Create_Success && eventBean.getContent() != null) {
            // createType is still 0 only when no create option was chosen on this screen, and it
            // then falls back to type 1.
            enterRoom(eventBean.getContent(), createType == 0 ? 1 : createType, true);
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is recreated for a configuration change, so a
        // rotation keeps the member in the room; the room is left only on a real finish after a
        // room was entered.
        if (isFinishing() && currentRoomId != null) {
            LongDistanceSocketManager.getInstance().leaveRoom();
        }
        super.onDestroy();
    }

    /**
     * Joins a room by its id (dialog_join_room): the server tells the room's type, then this
     * member enters it on the relay.
     */
    private class JoinDialog extends CenterPopupView {
        private DialogJoinRoomBinding joinBinding;

        JoinDialog(@NonNull android.content.Context context) {
            super(context);
        }

        @Override
        protected void addInnerContent() {
            // Inflated against the container to get its layout params, which are then given
            // centered gravity when the root is added.
            joinBinding = DialogJoinRoomBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) joinBinding.getRoot().getLayoutParams();
            params.gravity = Gravity.CENTER;
            centerPopupContainer.addView(joinBinding.getRoot(), params);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            joinBinding.closeBtn.setOnClickListener(v -> dismiss());
            joinBinding.cancelButton.setOnClickListener(v -> dismiss());
            joinBinding.okButton.setOnClickListener(v -> {
                // The input is trimmed; an empty result is ignored, and any other becomes the room
                // id in the lookup path.
                String id = joinBinding.nameEdit.getText().toString().trim();
                if (id.isEmpty()) {
                    return;
                }
                // the room's type comes from the server; the relay only forwards
                NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/room/" + id, NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Toast.makeText(getContext(), StringUtils.getString(com.garnetec.base_app_library.R.string.wlycqjcwl), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call call, String response) throws JSONException {
                        JSONObject object = new JSONObject(response);
                        // Only code 200 with a data object enters the room, as a guest, and a
                        // missing type defaults to 2, the group room. Any other reply shows the
                        // server message and keeps the dialog open.
                        if (object.optInt("code") == 200 && object.optJSONObject("data") != null) {
                            enterRoom(id, object.getJSONObject("data").optInt("type", 2), false);
                            dismiss();
                        } else {
                            Toast.makeText(getContext(), StringUtils.getString(R.string.cxcw) + ":" + object.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            });
        }
    }
}
