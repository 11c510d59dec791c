/*
 * Feeds a list of PlayBean entries to an AdapterView as item_play_list rows, each showing the
 * entry's name text and drawable. getView recycles rows through a ViewHolder kept in the view tag.
 * It styles rows in a pattern that repeats every four positions: the second and third of each four
 * are drawn selected on play_layout_bg, and the first and fourth unselected on play_layout_bg_nor.
 */
package com.fentero.liwumao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.garnetec.base_library.home.bean.PlayBean;

import java.util.ArrayList;

public class PlayListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so the count and rows follow the caller's current list.
     */
    private final ArrayList<PlayBean> playBeans;

    public PlayListAdapter(ArrayList<PlayBean> playBeans) {
        this.playBeans = playBeans;
    }

    @Override
    public int getCount() {
        return playBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return playBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes if entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent the row root's layout_ attributes are not applied; the holder
            // caches the three child lookups so recycled rows reuse them.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_list, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.play_item_name);
            viewHolder.imageView = convertView.findViewById(R.id.play_mode_img);
            viewHolder.layout = convertView.findViewById(R.id.play_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlayBean playBean = playBeans.get(position);
        viewHolder.textView.setText(playBean.getNameStr());
        viewHolder.imageView.setImageDrawable(playBean.getTopDrawable());
        // Position 5 gives (5/2)%2 = 0 and 5 is odd, so it is selected; position 6 gives 1 and is
        // even, so it is selected; position 4 gives 0 and is even, so it is plain. Every branch
        // resets all three states, so a recycled row never keeps its last look.
        if ((position / 2) % 2 == 0) {
            if (position % 2 != 0) {
                viewHolder.imageView.setSelected(true);
                viewHolder.textView.setSelected(true);
                viewHolder.layout.setBackgroundResource(R.drawable.play_layout_bg);
            } else {
                viewHolder.imageView.setSelected(false);
                viewHolder.textView.setSelected(false);
                viewHolder.layout.setBackgroundResource(R.drawable.play_layout_bg_nor);
            }
        } else {
            if (position % 2 == 0) {
                viewHolder.imageView.setSelected(true);
                viewHolder.textView.setSelected(true);
                viewHolder.layout.setBackgroundResource(R.drawable.play_layout_bg);
            } else {
                viewHolder.imageView.setSelected(false);
                viewHolder.textView.setSelected(false);
                viewHolder.layout.setBackgroundResource(R.drawable.play_layout_bg_nor);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private RelativeLayout layout;
    }
}
