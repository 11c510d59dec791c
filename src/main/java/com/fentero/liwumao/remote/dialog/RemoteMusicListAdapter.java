/*
 * Fills each row of a music list with a track's name and author, and highlights the row of the
 * track that the shared music manager is playing. The adapter reads the caller's list directly. It
 * reads the highlight from the manager on every bind and does not store it per row.
 */
package com.fentero.liwumao.remote.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.RemoteMusicListItemBinding;
import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicManager;

import java.util.ArrayList;

public class RemoteMusicListAdapter extends BaseAdapter {

    /**
     * Process-wide music manager, read on every bind to choose which row to highlight.
     */
    private final MusicManager musicManager = MusicManager.getInstance();

    private final ArrayList<MusicData> showMusicDataList;
    /**
     * The list is stored as given, so the caller owns it and must notify the adapter after
     * changing it.
     */
    public RemoteMusicListAdapter(ArrayList<MusicData> showMusicDataList) {
        this.showMusicDataList = showMusicDataList;
    }

    @Override
    public int getCount() {
        return showMusicDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return showMusicDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemoteMusicListItemBinding itemBinding;
        View rootView;
        // A new row inflates its binding and keeps it in the view tag. A recycled row takes the
        // binding back from the tag, which avoids inflating again.
        if (convertView == null) {
            itemBinding = RemoteMusicListItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            rootView = itemBinding.getRoot();
            rootView.setTag(itemBinding);
        } else {
            rootView = convertView;
            itemBinding = (RemoteMusicListItemBinding)rootView.getTag();
        }
        MusicData musicData = showMusicDataList.get(position);
        itemBinding.musicName.setText(musicData.getMusicName());
        itemBinding.musicAuthor.setText(musicData.getMusicAuthor());
        // Matching is by instance identity, so a row lights up only if the manager holds this
        // exact MusicData object, and only while it is playing. A paused current track shows as
        // unselected.
        if (musicManager.isPlaying() && musicManager.getCurrPlayMusic() != null && musicManager.getCurrPlayMusic() == musicData) {
            itemBinding.checkImage.setSelected(true);
            itemBinding.remoteMusicRoot.setBackgroundResource(R.drawable.item_line_color);
            itemBinding.musicName.setTextColor(Color.WHITE);
            itemBinding.musicAuthor.setTextColor(Color.WHITE);
        } else {
            itemBinding.checkImage.setSelected(false);
            itemBinding.remoteMusicRoot.setBackgroundColor(Color.TRANSPARENT);
            itemBinding.musicName.setTextColor(Color.BLACK);
            itemBinding.musicAuthor.setTextColor(Color.parseColor("#666666"));
        }
        return rootView;
    }
}
