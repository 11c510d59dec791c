/*
 * Centered popup listing MusicManager's play list, reading the list afresh on every adapter call
 * so a redraw shows the manager's current tracks and playing row. It registers on the EventBus in
 * onCreate and unregisters in onDismiss; in between, every music event except play-time updates
 * redraws the list.
 */
package com.garnetec.base_library.music;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The track list of the older music screen: tapping a track plays it, tapping the current one
 * pauses or resumes it.
 */
public class MusicListDialog extends CenterPopupView {

    private final MusicManager musicManager = MusicManager.getInstance();
    private BaseAdapter adapter;

    public MusicListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        // 90% of the screen width, e.g. 972 px on a 1080 px screen.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .9f);
    }

    @Override
    protected void addInnerContent() {
        // Inflated with the container as parent but not attached, so the layout's own params are
        // kept; they are then cast to FrameLayout params and centered.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.music_list_dialog, centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(root, layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListView listView = findViewById(R.id.music_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Count, items and rows all read the manager's list directly, so
                // notifyDataSetChanged is enough to follow list changes.
                return musicManager.getPlayMusicList().size();
            }

            @Override
            public Object getItem(int position) {
                return musicManager.getPlayMusicList().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list, parent, false);
                MusicData data = musicManager.getPlayMusicList().get(position);
                ((TextView) view.findViewById(R.id.music_name)).setText(data.getMusicName());
                // The playing icon shows only on the row whose index equals play_id while playback
                // runs; INVISIBLE keeps its space so rows do not shift.
                view.findViewById(R.id.music_img).setVisibility(
                        position == musicManager.getPlay_id() && musicManager.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the current track toggles pause/play only when its audio is prepared;
            // otherwise, or for any other row, playback starts at that index.
            if (position == musicManager.getPlay_id() && musicManager.getAudioDecibelPlayer().isPrepared()) {
                musicManager.setPlayToggle();
            } else {
                musicManager.setPlayIndex(position);
            }
        });
        findViewById(R.id.music_list_close).setOnClickListener(v -> dismiss());
        // The check keeps a second onCreate from registering the same popup twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        // Play-time events are skipped so position updates do not redraw the whole list; adapter
        // is null until onCreate has run.
        if (bus.getMusicEvent() != MusicEventBus.MusicEvent.MusicPlayTime && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
