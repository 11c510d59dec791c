/*
 * Feeds a grid of function tiles from a list of FunctionBean, reusing item views through the
 * binding stored as each view's tag. The adapter keeps one selection index as state.
 * notifyDataSetChanged(int) stores the index and redraws. getView highlights a tile when its
 * position plus one equals that index, so the index is one-based and 0 highlights nothing.
 */
package com.fentero.liwumao.home.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fentero.liwumao.databinding.HomePlayGridItemBinding;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseAdapter {
    private final ArrayList<FunctionBean> functionBeans;

    private final LayoutInflater inflater;

    /**
     * One-based index of the highlighted tile; the default 0 matches no position, so nothing is
     * highlighted until notifyDataSetChanged(int) is called.
     */
    private int selectIndex;


    public HomeGridAdapter(ArrayList<FunctionBean> functionBeans, LayoutInflater inflater) {
        this.functionBeans = functionBeans;
        this.inflater = inflater;
    }

    public void notifyDataSetChanged(int index) {
        selectIndex = index;
        // Redraws only after storing the index, so the getView calls that follow see the new
        // value.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return functionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return functionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomePlayGridItemBinding binding;
        if (convertView == null) {
            binding = HomePlayGridItemBinding.inflate(inflater);
            convertView = binding.getRoot();
            // The binding is kept in the tag so a recycled view skips both inflation and the view
            // lookups.
            convertView.setTag(binding);
        } else {
            binding = (HomePlayGridItemBinding) convertView.getTag();
        }
        FunctionBean functionBean = functionBeans.get(position);
        binding.playItemImg.setImageDrawable(functionBean.getTopDrawable());
        binding.playItemName.setText(functionBean.getNameStr());
        // The shadow layout must not take touches or focus itself, so taps on the tile are left to
        // the grid.
        binding.shadowLayout.setClickable(false);
        binding.shadowLayout.setFocusable(false);
        // Example: selectIndex 3 highlights position 2, the third tile. Both branches set all
        // three views because views are recycled; otherwise a reused view could keep an old
        // highlight.
        if ((position + 1) == selectIndex) {
            binding.playItemImg.setSelected(true);
            binding.playItemName.setSelected(true);
            binding.itemRootLayout.setSelected(true);
        } else {
            binding.playItemImg.setSelected(false);
            binding.playItemName.setSelected(false);
            binding.itemRootLayout.setSelected(false);
        }

        return convertView;
    }
}
