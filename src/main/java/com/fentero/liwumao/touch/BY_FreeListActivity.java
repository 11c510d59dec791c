/*
 * Lists saved free-touch recordings from a local greenDAO database, newest first, and plays one
 * back to the connected BLE device. Two main-thread loops share state: one steps through the
 * recording's points every 17 ms into sendScale, and the other sends sendScale every 120 ms, so
 * the device gets a sampling of the curve. playListBean marks the recording in play, and every
 * stop path clears it. The adapter reads it and the select-mode choice to highlight rows.
 */
package com.fentero.liwumao.touch;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.databinding.FreeListActivityBinding;
import com.fentero.liwumao.databinding.FreeListItemBinding;
import com.fentero.liwumao.views.BY_NavigationToolBar;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.dao.BY_FreeListBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.DaoSession;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.garnetec.base_library.views.CusXPopupCallback;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;

public class BY_FreeListActivity extends BaseBackActivity {

    private FreeListActivityBinding binding;

    /**
     * The helper and database stay open for the activity's life and are closed in onDestroy; the
     * DAO depends on them.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private BY_FreeListBeanDao byFreeListBeanDao;

    /**
     * The adapter's backing list. Its positions match the adapter positions that the swipe menu
     * reports, so it must change only together with a notify call.
     */
    private final ArrayList<BY_FreeListBean> freeListBeans = new ArrayList<>();
    public FreeListAdapter adapter;

    @Override
    protected void onDestroy() {
        // Stops both loops and, if a recording was playing, sends one stop command so the device
        // is not left at the last sent value.
        if (db != null) {
            db.close();
        }
        if (mHelper != null) {
            mHelper.close();
        }
        playHandler.removeCallbacks(playRunnable);
        dataHandler.removeCallbacks(dataRunnable);
        if (playListBean != null) {
            playListBean = null;
            bleManager.sendStopScaleData();
        }
        super.onDestroy();
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.ckms);
    }

    @Override
    public View getBindRootView() {
        binding = FreeListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public BY_FreeListBean selectListBean;
    /**
     * Read from the launching intent. In this mode a row tap marks that recording as chosen and
     * highlights it.
     */
    private boolean isSelectMode;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Defaults to false, so a plain launch highlights the playing row instead of a chosen one.
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        //创建数据库
        mHelper = new DaoMaster.DevOpenHelper(this, "free-db-lwm",null);
        db = mHelper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        byFreeListBeanDao = daoSession.getBY_FreeListBeanDao();
        freeListBeans.addAll(byFreeListBeanDao.loadAll());

        // Sorts by ID in descending order. For IDs 3 and 7 the comparator gives 7 - 3 = 4, which
        // is positive, so 7 comes first.
        freeListBeans.sort((o1, o2) -> (int) (o2.getID() - o1.getID()));

        binding.listView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FreeListAdapter();

        // Each row gets one delete image on its right side, as wide as the dp_50 dimension and as
        // tall as the row.
        binding.listView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(com.garnetec.base_library.R.dimen.dp_50);
            SwipeMenuItem deleteItem = new SwipeMenuItem(BY_FreeListActivity.this)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setImage(com.garnetec.base_library.R.drawable.custom_list_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        });

        binding.listView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                BY_FreeListBean listBean = freeListBeans.get(adapterPosition);
                // Playback stops before the confirm dialog opens, so it stays stopped even if the
                // user cancels.
                if (listBean == playListBean) {
                    playHandler.removeCallbacks(playRunnable);
                    dataHandler.removeCallbacks(dataRunnable);
                    playListBean = null;
                    bleManager.sendStopScaleData();
                }
                onShowDeleteDialog(listBean);
            }
        });
        binding.listView.setAdapter(adapter);

        BY_NavigationToolBar viewToolBar = findViewById(com.fentero.liwumao.R.id.toolbar);
        // Back ends the send loop and sends a stop. The point loop and the database are left for
        // onDestroy.
        viewToolBar.setOnBackBtnClickListener(() -> {
            playHandler.removeCallbacks(playRunnable);
            bleManager.sendStopScaleData();
            finish();
        });
    }

    private void onShowDeleteDialog(BY_FreeListBean deleteBean) {
        new XPopup.Builder(BY_FreeListActivity.this)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new CusXPopupCallback())
                .asConfirm("",
                        getString(R.string.sfqrsc), getString(R.string.qx), getString(R.string.qr), () -> {
                            //确定删除
                            if (deleteBean == playListBean) {
                                playHandler.removeCallbacks(playRunnable);
                                dataHandler.removeCallbacks(dataRunnable);
                                playListBean = null;
                                bleManager.sendStopScaleData();
                            }
                            // The same object is removed from the database and the list. The whole
                            // list is refreshed because the removed position is not kept.
                            byFreeListBeanDao.delete(deleteBean);
                            freeListBeans.remove(deleteBean);
                            adapter.notifyDataSetChanged();
                        }, null, false)
                .show();
    }

    public void onItemViewClick(BY_FreeListBean listBean) {

    }

    /**
     * The recording in play, or null. It is compared by identity to pick the highlighted row and
     * to decide whether a tap or a delete must stop playback.
     */
    private BY_FreeListBean playListBean;
    /**
     * Parsed from the recording's JSON scale string each time playback starts.
     */
    private ArrayList<Float> points;

    private final Handler dataHandler = new Handler(Looper.getMainLooper());
    /**
     * Next position to read in points. It resets to 0 on each new playback and on each wrap.
     */
    private int index;
    private final Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 points the index runs 0, 1, 2. After reading index 2 it becomes 3, which is
            // past the last index, so it wraps to 0 and the play count rises by one, is saved and
            // redrawn. With an empty list nothing is read and the loop just reposts.
            if (index < points.size()) {
                sendScale = points.get(index);
                index = index + 1;
                if (index > points.size() - 1) {
                    index = 0;
                    //播放一次完成
                    if (playListBean != null) {
                        playListBean.setNumber(playListBean.getNumber() + 1);
                        byFreeListBeanDao.update(playListBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Reposts every 17 ms whatever happened above, so only removeCallbacks ends it.
            dataHandler.postDelayed(this,17);
        }
    };

    private final Handler playHandler = new Handler(Looper.getMainLooper());
    /**
     * The last point chosen by the data loop. The send loop reads it, so each 120 ms tick sends
     * the newest value.
     */
    private float sendScale = 0.0f;
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            bleManager.sendScaleData(sendScale);
            playHandler.postDelayed(this,120);
        }
    };

    public class FreeListAdapter extends RecyclerView.Adapter<FreeListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FreeListItemBinding itemBinding = FreeListItemBinding.inflate(getLayoutInflater());
            return new ViewHolder(itemBinding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BY_FreeListBean listBean = freeListBeans.get(position);
            holder.itemBinding.freeItemName.setText(listBean.getName());
            holder.itemBinding.freeItemData.setText(listBean.getDateStr());
            holder.itemBinding.freeItemToys.setText(listBean.getToysName());
            holder.itemBinding.freeItemNumber.setText(String.valueOf(listBean.getNumber()));
            holder.itemBinding.freeItemBtn.setOnClickListener(v -> {
                // Both loops are removed first so no second chain of either starts. A tap on the
                // playing row then stops it, and a tap on another row switches playback to that
                // row.
                playHandler.removeCallbacks(playRunnable);
                dataHandler.removeCallbacks(dataRunnable);
                if (listBean == playListBean) {
                    playListBean = null;
                    bleManager.sendStopScaleData();
                } else {
                    playListBean = listBean;
                    index = 0;
                    // Playback restarts from the first point and counts one play at once, in
                    // addition to the play counted at every wrap of the data loop.
                    points = GsonUtils.fromJson(listBean.getScaleStr(), GsonUtils.getListType(Float.class));
                    dataHandler.post(dataRunnable);
                    playHandler.post(playRunnable);
                    //增加播放次数
                    if (playListBean != null) {
                        playListBean.setNumber(playListBean.getNumber() + 1);
                        byFreeListBeanDao.update(playListBean);
                        adapter.notifyDataSetChanged();
                    }
                    // Starting a recording also makes it the chosen one for select mode.
                    selectListBean = listBean;
                    onItemViewClick(selectListBean);
                }
                notifyDataSetChanged();
            });
            holder.itemBinding.freeItemMore.setOnClickListener(v -> {
                onShowDeleteDialog(listBean);
            });
            holder.itemBinding.rootLayout.setOnClickListener(v -> {
                // Taps on the row body matter only in select mode; otherwise only the play and
                // more buttons react.
                if (isSelectMode) {
                    selectListBean = listBean;
                    notifyDataSetChanged();
                    onItemViewClick(selectListBean);
                }
            });
            // In select mode the chosen row is highlighted, and its play button lights only if
            // that row is also playing. Otherwise the playing row is highlighted. Every branch
            // sets all seven views because holders are reused.
            if (isSelectMode) {
                if (selectListBean != null && selectListBean == listBean) {
                    holder.itemBinding.rootLayout.setSelected(true);
                    holder.itemBinding.freeItemBtn.setSelected((playListBean != null && playListBean == listBean));
                    holder.itemBinding.freeItemName.setSelected(true);
                    holder.itemBinding.freeItemData.setSelected(true);
                    holder.itemBinding.freeItemToys.setSelected(true);
                    holder.itemBinding.freeItemNumber.setSelected(true);
                    holder.itemBinding.freeItemMore.setSelected(true);
                } else {
                    holder.itemBinding.rootLayout.setSelected(false);
                    holder.itemBinding.freeItemBtn.setSelected(false);
                    holder.itemBinding.freeItemName.setSelected(false);
                    holder.itemBinding.freeItemData.setSelected(false);
                    holder.itemBinding.freeItemToys.setSelected(false);
                    holder.itemBinding.freeItemNumber.setSelected(false);
                    holder.itemBinding.freeItemMore.setSelected(false);
                }
            } else {
                if (playListBean != null && playListBean == listBean) {
                    holder.itemBinding.rootLayout.setSelected(true);
                    holder.itemBinding.freeItemBtn.setSelected((playListBean != null && playListBean == listBean));
                    holder.itemBinding.freeItemName.setSelected(true);
                    holder.itemBinding.freeItemData.setSelected(true);
                    holder.itemBinding.freeItemToys.setSelected(true);
                    holder.itemBinding.freeItemNumber.setSelected(true);
                    holder.itemBinding.freeItemMore.setSelected(true);
                } else {
                    holder.itemBinding.rootLayout.setSelected(false);
                    holder.itemBinding.freeItemBtn.setSelected(false);
                    holder.itemBinding.freeItemName.setSelected(false);
                    holder.itemBinding.freeItemData.setSelected(false);
                    holder.itemBinding.freeItemToys.setSelected(false);
                    holder.itemBinding.freeItemNumber.setSelected(false);
                    holder.itemBinding.freeItemMore.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return freeListBeans.size();
        }

        /**
         * Keeps the item binding so a reused holder binds without looking views up again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            private final FreeListItemBinding itemBinding;

            public ViewHolder(FreeListItemBinding itemView) {
                super(itemView.getRoot());
                this.itemBinding = itemView;
            }
        }
    }

}
