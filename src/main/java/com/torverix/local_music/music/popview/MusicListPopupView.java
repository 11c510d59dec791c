/*
 * Lists MusicManager's play list in a bottom popup, and every row reads the manager's list and
 * current index directly. Row taps go through the item click listener to MusicManager. While the
 * popup is shown, it subscribes to MusicEventBus so that playback changes made elsewhere redraw
 * the rows. The subscription starts in onCreate and ends in onDismiss.
 */
package com.torverix.local_music.music.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.torverix.local_music.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet listing the device's music. Tapping a track plays it; tapping the playing track
 * pauses or resumes it. The list follows MusicEventBus changes while shown.
 */
public class MusicListPopupView extends BottomPopupView {

    private final MusicManager musicManager = MusicManager.getInstance();
    private ListView listView;
    private MusicAdapter adapter;

    public MusicListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Inflating against the container gives the root its layout params; it is then added
        // explicitly because attachToParent is false.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.music_bottom_popup, bottomPopupContainer, false);
        bottomPopupContainer.addView(root);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        listView = findViewById(R.id.music_list);
        adapter = new MusicAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Toggles only when the tapped row is the current index and a prepared track exists;
            // otherwise it switches tracks. For example, with track 3 playing, tapping row 3
            // pauses it and tapping row 5 starts track 5.
            if (position == musicManager.getPlay_id() && musicManager.getCurrPlayMusic() != null
                    && musicManager.getAudioDecibelPlayer().isPrepared()) {
                musicManager.setPlayToggle();
            } else {
                musicManager.setPlayIndex(position);
            }
            // Redraws right away, so the highlight moves without waiting for a bus event.
            adapter.notifyDataSetChanged();
        });
        View down = findViewById(R.id.music_popup_down);
        if (down != null) {
            down.setOnClickListener(v -> dismiss());
        }
        // Guarded because EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        // Unregistered before super.onDismiss, so no later event redraws a dismissed list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        // Play-time events are skipped, since rows show no time; any other event may change the
        // current row or its playing state.
        if (bus.getMusicEvent() != MusicEventBus.MusicEvent.MusicPlayTime && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every call reads MusicManager's list anew, so the rows show whatever the manager holds at
     * the last notifyDataSetChanged.
     */
    private class MusicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return musicManager.getPlayMusicList().size();
        }

        @Override
        public Object getItem(int position) {
            return musicManager.getPlayMusicList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, matching the index passed to setPlayIndex.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused; each field is still rewritten below, so no old state
            // survives.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_list, parent, false);
            }
            MusicData data = musicManager.getPlayMusicList().get(position);
            TextView name = view.findViewById(R.id.music_name);
            TextView author = view.findViewById(R.id.music_author);
            ImageView icon = view.findViewById(R.id.music_icon);
            boolean current = position == musicManager.getPlay_id();
            name.setText(data.getMusicName());
            author.setText(data.getMusicAuthor());
            // The current row's title is selected. Its icon is selected only while playing, so a
            // paused current track shows the unselected icon. Other rows keep an invisible icon
            // that still takes up its space.
            name.setSelected(current);
            icon.setSelected(current && musicManager.isPlaying());
            icon.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
