/*
 * Shows a centred popup listing saved records from a local database, newest first, and plays a
 * chosen record's stored float sequence to the toy while forwarding each generated byte frame to
 * whichever remote channel is active. onCreate opens the database, loads and sorts the records,
 * and picks the remote manager for the current mode. onShow and onDismiss bracket each session:
 * they send a stop frame, announce CUSTOM_OPEN or CUSTOM_CLOSE to the room when the socket's type
 * is 1, and register or unregister for bus events. Two main-thread handlers share sendScale:
 * dataRunnable steps through the sequence and counts finished loops, and playRunnable turns the
 * current value into a frame every 200 ms.
 */
package com.fentero.liwumao.remote.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.databinding.RemoteLwmCustomListItemBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.dao.BY_FreeListBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.DaoSession;
import com.fentero.liwumao.databinding.RemoteDialogCustomBinding;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.garnetec.base_library.longdistance.bean.LongDistanceSendBean;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.base_library.longdistance.manager.LongDistanceSocketManager;
import com.garnetec.base_library.remote.manager.RemoteManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWM_RemoteCustomDialog extends CenterPopupView {
    private RemoteDialogCustomBinding binding;
    private CustomListAdapter adapter;
    /**
     * Static visibility flag, true from onShow until onDismiss, so code outside the dialog can
     * check whether it is open.
     */
    public static boolean isShowCustomDialog = false;

    public LWM_RemoteCustomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * When true, onShow skips announcing CUSTOM_OPEN to the room; onDismiss still announces
     * CUSTOM_CLOSE either way.
     */
    private boolean isRemoteOpenView = false;

    public LWM_RemoteCustomDialog(@NonNull Context context, boolean isRemoteOpenView) {
        super(context);
        this.isRemoteOpenView = isRemoteOpenView;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 90% of screen width, e.g. a 1080 px screen gives 972 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .9f);
    }

    @Override
    protected void onShow() {
        isShowCustomDialog = true;
        // Depends on bleManager having been assigned in onCreate, which runs before the popup is
        // shown.
        sendStopData();
        // Announcement goes out only in login remote mode when the socket's long-distance bean has
        // type 1.
        if (!isRemoteOpenView && SystemStaticValue.isLoginRemoteMode && socketManager != null && socketManager.getLongDistanceBean().getType() == 1) {
            LongDistanceSendBean instance = LongDistanceSendBean.getInstance("CONTROL_DATA", "CUSTOM_OPEN");
            socketManager.sendStringDataToRoom(GsonUtils.toJson(instance));
        }
        // Guarded because onShow runs on every showing and a second register of the same
        // subscriber would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onShow();
    }

    //free 列表
    private final ArrayList<BY_FreeListBean> freeListBeans = new ArrayList<>();
    private BleManager bleManager;
    private RemoteManager remoteManager;
    private LongDistanceSocketManager socketManager;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private BY_FreeListBeanDao byFreeListBeanDao;

    @Override
    public void onDestroy() {
        if (mHelper != null) {
            mHelper.close();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onDismiss() {
        isShowCustomDialog = false;
        // Both loops are cancelled before the stop frame, otherwise a pending playRunnable could
        // send a scale frame after it.
        playHandler.removeCallbacks(playRunnable);
        dataHandler.removeCallbacks(dataRunnable);
        sendStopData();
        // Clears the flag set when an item starts playing, so incoming remote data is handled
        // again.
        SystemStaticValue.isIgnoreRemoteData = false;
        if (SystemStaticValue.isLoginRemoteMode && socketManager != null && socketManager.getLongDistanceBean().getType() == 1) {
            LongDistanceSendBean instance = LongDistanceSendBean.getInstance("CONTROL_DATA", "CUSTOM_CLOSE");
            socketManager.sendStringDataToRoom(GsonUtils.toJson(instance));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDismiss();
    }

    /**
     * Inner, non-static adapter that reads the outer freeListBeans and playListBean directly, so
     * changing either needs a notify call to show.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.ViewHolder> {
        @NonNull
        @Override
        public CustomListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CustomListAdapter.ViewHolder(RemoteLwmCustomListItemBinding.inflate(LayoutInflater.from(getContext())));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BY_FreeListBean bean = freeListBeans.get(position);
            holder.binding.freeItemName.setText(bean.getName());
            holder.binding.freeItemToys.setText(bean.getToysName());
            holder.binding.freeItemNumber.setText(String.valueOf(bean.getNumber()));
            holder.binding.freeItemData.setText(bean.getDateStr());
            // Identity comparison: only the exact instance stored in freeListBeans is marked as
            // playing, and all child views share that selected state.
            if (playListBean != null && playListBean == bean) {
                holder.binding.rootLayout.setSelected(true);
            } else {
                holder.binding.rootLayout.setSelected(false);
            }

            holder.binding.freeItemBtn.setSelected(playListBean != null && playListBean == bean);
            if (playListBean != null && playListBean == bean) {
                holder.binding.freeItemName.setSelected(true);
                holder.binding.freeItemData.setSelected(true);
                holder.binding.freeItemToys.setSelected(true);
                holder.binding.freeItemNumber.setSelected(true);
            } else {
                holder.binding.freeItemName.setSelected(false);
                holder.binding.freeItemData.setSelected(false);
                holder.binding.freeItemToys.setSelected(false);
                holder.binding.freeItemNumber.setSelected(false);
            }
            // The button toggles: tapping the playing item stops it, tapping any other item
            // switches playback to that item.
            holder.binding.freeItemBtn.setOnClickListener(v -> {
                // Pending runs are removed first so switching items never leaves two copies of
                // either loop posting themselves.
                playHandler.removeCallbacks(playRunnable);
                dataHandler.removeCallbacks(dataRunnable);
                if (bean == playListBean) {
                    playListBean = null;
                    SystemStaticValue.isIgnoreRemoteData = false;
                    sendStopData();
                } else {
                    SystemStaticValue.isIgnoreRemoteData = true;
                    playListBean = bean;
                    // Restarts the new sequence at its first point.
                    index = 0;
                    // Parses the record's JSON array into the float list that dataRunnable walks.
                    points = GsonUtils.fromJson(bean.getScaleStr(), GsonUtils.getListType(Float.class));
                    // Both go to the same looper in this order, so dataRunnable sets sendScale to
                    // the first point before playRunnable sends its first frame.
                    dataHandler.post(dataRunnable);
                    playHandler.post(playRunnable);
                    if (playListBean != null) {
                        // Starting playback counts as one play and is saved at once; dataRunnable
                        // adds one more after each full pass.
                        playListBean.setNumber(playListBean.getNumber() + 1);
                        byFreeListBeanDao.update(playListBean);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Rebinds every row so the old item loses its highlight and the new one gains it.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return freeListBeans.size();
        }


        public static class ViewHolder extends RecyclerView.ViewHolder {
            private final RemoteLwmCustomListItemBinding binding;

            public ViewHolder(RemoteLwmCustomListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lets the room close this dialog: a CUSTOM_CLOSE control message or a withdrawn permission
     * calls dismiss, which runs onDismiss's cleanup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LongDistanceEventBean eventBus) {
        if (eventBus.getEvent() == LongDistanceEvent.LongDistance_Room_Control) {
            if (eventBus.getContent().contentEquals("CUSTOM_CLOSE")) {
                dismiss();
            }
        } else if (eventBus.getEvent() == LongDistanceEvent.LongDistance_Room_ClosePermission) {
            dismiss();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void addInnerContent() {
        binding = RemoteDialogCustomBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        // Inflating against centerPopupContainer without attaching gives the root layout params of
        // that container's type, which the cast depends on.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    //选中的动作列表
    private BY_FreeListBean playListBean;
    /**
     * Written by dataRunnable and read by playRunnable; both run on the main looper, so no locking
     * is needed.
     */
    private float sendScale = 0;
    private ArrayList<Float> points;
    /**
     * Position of the next point in points to load into sendScale.
     */
    private int index;
    private final Handler dataHandler = new Handler(Looper.getMainLooper());
    private final Runnable dataRunnable = new Runnable() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            // Advances one point per tick; when the index runs past the end it wraps to 0 and
            // counts a full pass.
            if (index < points.size()) {
                sendScale = points.get(index);
                index++;
                // E.g. with 3 points, after reading points[2] index becomes 3, which is greater
                // than 2, so it resets to 0 and the play count goes up by one.
                if (index > points.size() - 1) {
                    index = 0;
                    if (playListBean != null) {
                        playListBean.setNumber(playListBean.getNumber() + 1);
                        byFreeListBeanDao.update(playListBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Reschedules every 17 ms even when nothing was read; only onDismiss or a button tap
            // removes it.
            dataHandler.postDelayed(dataRunnable, 17);
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate() {
        super.onCreate();
        // Opens the "free-db-lwm" database; onDestroy closes the helper and the database.
        mHelper = new DaoMaster.DevOpenHelper(getContext(), "free-db-lwm", null);
        db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        byFreeListBeanDao = daoSession.getBY_FreeListBeanDao();
        // Loads every stored row once; the list is not reloaded while the dialog stays created.
        freeListBeans.addAll(byFreeListBeanDao.loadAll());
        if (freeListBeans.isEmpty()) {
            // Shows the empty-list hint only when there are no records.
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            // Sorts by descending ID so the highest ID comes first, e.g. IDs 3, 7, 5 become 7, 5,
            // 3.
            freeListBeans.sort((o1, o2) -> (int) (o2.getID() - o1.getID()));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomListAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.remoteMusicClose.setOnClickListener(v -> dismiss());

        bleManager = BleManager.getInstance();
        // Assigns at most one manager; isRemoteMode wins over login mode, and the unassigned one
        // stays null, so the senders skip it.
        if (SystemStaticValue.isRemoteMode) {
            remoteManager = RemoteManager.getInstance();
        } else if (SystemStaticValue.isLoginRemoteMode) {
            socketManager = LongDistanceSocketManager.getInstance();
        }
    }

    /**
     * Gets a stop frame from bleManager and forwards it: as a string to the remote room manager,
     * or as raw bytes to the socket room.
     */
    private void sendStopData() {
        byte[] bytes = bleManager.sendStopScaleData();
        if (SystemStaticValue.isRemoteMode && remoteManager != null) {
            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
        } else if (SystemStaticValue.isLoginRemoteMode && socketManager != null) {
            socketManager.sendDataToRoom(bytes);
        }
    }

    private final Handler playHandler = new Handler(Looper.getMainLooper());
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // A null frame is simply not forwarded; the loop still reschedules.
            byte[] bytes = bleManager.sendScaleData(sendScale);
            if (bytes != null) {
                if (SystemStaticValue.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
                } else if (SystemStaticValue.isLoginRemoteMode && socketManager != null) {
                    socketManager.sendDataToRoom(bytes);
                }
            }
            // Sends every 200 ms while sendScale advances every 17 ms, so about 11 to 12 points
            // pass between frames and only the point current at each send goes out.
            playHandler.postDelayed(playRunnable, 200);
        }
    };
}
