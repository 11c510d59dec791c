/*
 * Loads every saved creation from a greenDAO database into an in-memory list sorted by id
 * descending, shows that list through an inner BaseAdapter, and plays one entry at a time by
 * posting each step's send to a main-looper Handler. Playback state lives in playIndex, playBean,
 * isPlaying, startUptime, allTime and pausedElapsed. Every start path goes through startPlay,
 * which first clears the Handler so only one creation's timers exist. Pausing records the elapsed
 * time, and resuming calls startPlay again from that point. The list also grows from EventBus
 * posts received between onCreate and onDestroy.
 */
package com.garnetec.base_library.custom.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.fentero.liwumao.databinding.CustomV2MycreateItemBinding;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.custom.bean.CusModeBean;
import com.garnetec.base_library.custom.bean.CustomV2MyCreateBean;
import com.garnetec.base_library.dao.CustomV2MyCreateBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.kegel.tools.TimeTools;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Random;

/**
 * The "my creations" tab: the saved creations, newest first, and their player. Playing a creation
 * sends each step's bytes at its recorded time (relative to the first step); the last step is held
 * for LAST_STEP_HOLD ms, then the listener is told the creation completed.
 */
public class MyCreationFragment extends BaseFragment {

    /**
     * Callbacks to the host screen: onPlayChange after every start, pause or stop, with the
     * current name; onStarPlay with the steps each time startPlay runs, a resume included;
     * onPlayComplete when the completion timer fires.
     */
    public interface OnPlayStateChangeListener {
        void onPlayChange(boolean isPlaying, String name);

        void onPlayComplete();

        void onStarPlay(ArrayList<CusModeBean> sendDataList);
    }

    /** How long the last step keeps running before the creation counts as played. */
    public static final long LAST_STEP_HOLD = 1000;

    /**
     * Display order, with index 0 the newest. playIndex points into this list, so every insert or
     * removal in front of it must shift playIndex.
     */
    private final ArrayList<CustomV2MyCreateBean> myCreateBeanArrayList = new ArrayList<>();
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Runs on the main looper, so step sends and the completion callback run on the UI thread;
     * removing all its callbacks cancels the current creation's pending steps.
     */
    private final Handler playHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private CustomV2MyCreateBeanDao myCreateBeanDao;

    private OnPlayStateChangeListener playStateChangeListener;
    private MyCreateAdapter adapter;

    /**
     * -1 means nothing has been selected yet; onPlayNext from -1 computes (−1+1) % size = 0 and
     * starts the first entry.
     */
    private int playIndex = -1;
    private CustomV2MyCreateBean playBean;
    private boolean isPlaying;
    /** SystemClock.uptimeMillis of the (pause-adjusted) start of the playing creation. */
    private long startUptime;
    private float allTime;
    /** Elapsed ms of the paused creation, -1 when not paused. */
    private long pausedElapsed = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO from this database's session is the only handle used for loading here and for
        // deleting in the confirm dialog.
        mHelper = new DaoMaster.DevOpenHelper(requireContext(), "custom-v2-creation-db-2", null);
        db = mHelper.getWritableDatabase();
        myCreateBeanDao = new DaoMaster(db).newSession().getCustomV2MyCreateBeanDao();
        myCreateBeanArrayList.clear();
        myCreateBeanArrayList.addAll(myCreateBeanDao.loadAll());
        // Newest first: ids grow with each insert.
        myCreateBeanArrayList.sort((o1, o2) -> Long.compare(o2.getId(), o1.getId()));
        // Registered while the fragment exists even if its view is not built yet; adapter can then
        // be null, which is why the subscriber checks it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels the pending step sends and the completion timer, so nothing reaches the toy or
        // the listener after the fragment is gone.
        playHandler.removeCallbacksAndMessages(null);
        isPlaying = false;
        if (db != null) {
            db.close();
        }
        if (mHelper != null) {
            mHelper.close();
        }
        super.onDestroy();
    }

    /** A creation the custom screen has just saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2MyCreateBean bean) {
        // The new creation goes to index 0 and pushes the current one down by one; playIndex
        // follows, so it still points at playBean.
        myCreateBeanArrayList.add(0, bean);
        if (playIndex >= 0) {
            playIndex++;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getLayoutView() {
        ListView listView = new ListView(requireContext());
        adapter = new MyCreateAdapter();
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void initViews(View view) {
    }

    public void setPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.playStateChangeListener = listener;
    }

    public ArrayList<CustomV2MyCreateBean> getMyCreateBeanArrayList() {
        return myCreateBeanArrayList;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** Length of the playing creation in ms. */
    public float getAllTime() {
        return allTime;
    }

    /**
     * When (System.currentTimeMillis) the playing creation would have started without pauses.
     * Derived from the monotonic clock the step timers run on, so a wall-clock change while
     * playing does not skew the shown times.
     */
    public long getStartSendTimer() {
        // Example: if 5000 ms of uptime have passed since startUptime, the result is the current
        // wall-clock time minus 5000.
        return System.currentTimeMillis() - (SystemClock.uptimeMillis() - startUptime);
    }

    /** Resumes the paused creation, else plays the current one (the first if none). */
    public void onStarPlayClick() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }
        // Resumes only if the paused bean is still in the list; indexOf finds that same object
        // again, since inserts may have moved it. If it was deleted or nothing is paused, the
        // current index (or 0) plays from the start.
        if (playBean != null && pausedElapsed >= 0 && myCreateBeanArrayList.contains(playBean)) {
            startPlay(myCreateBeanArrayList.indexOf(playBean), pausedElapsed);
        } else {
            startPlay(Math.max(playIndex, 0), 0);
        }
    }

    public void onPausePlayClick() {
        if (!isPlaying) {
            return;
        }
        playHandler.removeCallbacksAndMessages(null);
        // Measured on the uptime clock that startPlay subtracts from: started at uptime 10000 and
        // paused at 13500 gives pausedElapsed 3500.
        pausedElapsed = SystemClock.uptimeMillis() - startUptime;
        isPlaying = false;
        // Sent after the timers are cleared, so no queued step follows the stop.
        bleManager.sendStopAllBytes();
        notifyPlayChange();
    }

    public void onPlayNext() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }
        // Wraps after the last entry: with size 3, index 2 gives 3 % 3 = 0.
        startPlay((playIndex + 1) % myCreateBeanArrayList.size(), 0);
    }

    public void onPlayPre() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }
        int size = myCreateBeanArrayList.size();
        // An unselected player counts as index 0, then steps back with wrap: size 3 and index 0
        // give (0 − 1 + 3) % 3 = 2, the last entry.
        startPlay(((playIndex < 0 ? 0 : playIndex) - 1 + size) % size, 0);
    }

    public void onPlaySingle() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }
        startPlay(Math.max(playIndex, 0), 0);
    }

    public void onPlayRandom() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }
        // Any index can come up, the current one included, so the same creation may play again.
        startPlay(random.nextInt(myCreateBeanArrayList.size()), 0);
    }

    /**
     * Unlike a pause, this clears pausedElapsed, so the next start begins from the start of a
     * creation.
     */
    private void stopPlay() {
        playHandler.removeCallbacksAndMessages(null);
        isPlaying = false;
        pausedElapsed = -1;
        bleManager.sendStopAllBytes();
        notifyPlayChange();
    }

    /**
     * Plays creation index from elapsed ms on. When resuming, the steps of the last second before
     * the pause point are sent again first, so the modes that were running run again.
     */
    private void startPlay(int index, long fromElapsed) {
        // Clears the previous creation's timers first; without this, two creations' steps would
        // interleave on the toy.
        playHandler.removeCallbacksAndMessages(null);
        playIndex = index;
        playBean = myCreateBeanArrayList.get(index);
        pausedElapsed = -1;
        // Steps come from the bean and are parsed from its JSON content on first use; with none,
        // only the hold and the completion timer run.
        ArrayList<CusModeBean> steps = playBean.getSendDataList();
        if (steps == null) {
            steps = new ArrayList<>();
        }
        // Offsets are taken relative to the first step. Example: steps at 2000, 2500 and 4000 give
        // span 2000 and allTime 3000.
        long base = steps.isEmpty() ? 0 : steps.get(0).getTime();
        long span = steps.isEmpty() ? 0 : steps.get(steps.size() - 1).getTime() - base;
        allTime = span + LAST_STEP_HOLD;
        // Moving the start back by fromElapsed makes uptime minus startUptime carry on from the
        // pause point.
        startUptime = SystemClock.uptimeMillis() - fromElapsed;

        // The offset of the latest step before the resume point; it stays -1 when playing from 0
        // or when no step comes earlier.
        long lastEarlier = -1;
        for (CusModeBean step : steps) {
            long offset = step.getTime() - base;
            if (offset < fromElapsed) {
                lastEarlier = offset;
            }
        }
        for (CusModeBean step : steps) {
            long offset = step.getTime() - base;
            final byte[] bytes = step.getBytes();
            // Steps at or after the resume point wait out their remaining delay. Earlier steps
            // within LAST_STEP_HOLD of the latest earlier one are sent at once. Example: offsets
            // 0, 500 and 2500 resumed at 3000 give lastEarlier 2500, so only 2500 is sent again,
            // since 500 is below 1500.
            if (offset >= fromElapsed) {
                playHandler.postDelayed(() -> bleManager.addSendDataArrayList(bytes), offset - fromElapsed);
            } else if (offset >= lastEarlier - LAST_STEP_HOLD) {
                playHandler.post(() -> bleManager.addSendDataArrayList(bytes));
            }
        }
        // Fires after allTime − fromElapsed ms, for example 3000 − 1200 = 1800. It clears only
        // isPlaying and leaves playBean set and pausedElapsed at -1, so the next start replays the
        // same creation from the beginning.
        playHandler.postDelayed(() -> {
            isPlaying = false;
            if (playStateChangeListener != null) {
                playStateChangeListener.onPlayComplete();
            }
        }, (long) allTime - fromElapsed);
        isPlaying = true;
        if (playStateChangeListener != null) {
            playStateChangeListener.onStarPlay(steps);
        }
        notifyPlayChange();
    }

    private void notifyPlayChange() {
        if (playStateChangeListener != null) {
            // The name is empty when nothing has been played yet or the played creation was
            // deleted.
            playStateChangeListener.onPlayChange(isPlaying, playBean == null ? "" : playBean.getName());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onShowDeleteDialog(CustomV2MyCreateBean deleteBean) {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asConfirm("", getString(R.string.sfqrsc), getString(R.string.qx), getString(R.string.qr), () -> {
                    // Deleting the creation being played stops it first and clears playBean, and
                    // playIndex is then reset to -1 below.
                    if (deleteBean == playBean) {
                        stopPlay();
                        playBean = null;
                    }
                    myCreateBeanDao.delete(deleteBean);
                    // The position is read before removal: a current entry further down moves up
                    // by one, while one above the removed row keeps its index.
                    int removed = myCreateBeanArrayList.indexOf(deleteBean);
                    myCreateBeanArrayList.remove(deleteBean);
                    if (playBean == null) {
                        playIndex = -1;
                    } else if (removed >= 0 && removed < playIndex) {
                        playIndex--;
                    }
                    adapter.notifyDataSetChanged();
                }, null, false)
                .show();
    }

    private class MyCreateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myCreateBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return myCreateBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so a row's id changes when a creation is inserted above it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomV2MycreateItemBinding itemBinding;
            // Rows are recycled with their binding kept in the tag, so every field and listener is
            // rewritten for this position's bean.
            if (convertView == null) {
                itemBinding = CustomV2MycreateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                convertView = itemBinding.getRoot();
                convertView.setTag(itemBinding);
            } else {
                itemBinding = (CustomV2MycreateItemBinding) convertView.getTag();
            }
            CustomV2MyCreateBean bean = myCreateBeanArrayList.get(position);
            itemBinding.customV2Name.setText(bean.getName());
            itemBinding.itemData.setText(bean.getData());
            itemBinding.itemFrom.setText(bean.getFormDevice());
            ArrayList<CusModeBean> steps = bean.getSendDataList();
            // Shown length equals startPlay's allTime: the span from the first to the last step
            // plus LAST_STEP_HOLD, so a creation with no steps shows 1000 ms.
            long span = (steps == null || steps.isEmpty()) ? 0
                    : steps.get(steps.size() - 1).getTime() - steps.get(0).getTime();
            itemBinding.itemPlay.setText(TimeTools.getCountTimeByLong(span + LAST_STEP_HOLD));
            boolean playingThis = isPlaying && bean == playBean;
            itemBinding.customV2Play.setSelected(playingThis);
            itemBinding.customV2PlayState.setSelected(playingThis);
            // The name stays highlighted for the current creation even when it is paused or
            // finished, while the play controls are selected only during playback.
            itemBinding.customV2Name.setSelected(bean == playBean);
            // Tapping the playing creation pauses it; any other starts it from the beginning.
            itemBinding.customV2Play.setOnClickListener(v -> {
                if (bean == playBean && isPlaying) {
                    onPausePlayClick();
                } else {
                    // indexOf looks the bean up by identity when the row is tapped, so inserts
                    // made after the row was bound still start the right creation.
                    startPlay(myCreateBeanArrayList.indexOf(bean), 0);
                }
            });
            itemBinding.customV2More.setOnClickListener(v -> onShowDeleteDialog(bean));
            return convertView;
        }
    }
}
