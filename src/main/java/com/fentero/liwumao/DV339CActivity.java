/*
 * Drives a BLE device from two grids of ten rotation cells and two strength seek bars. Each grid
 * has its own selected index, where -1 means none. Tapping a cell selects or clears it, queues a
 * command through the shared BleManager, and redraws that grid so getView highlights the chosen
 * cell. Releasing a seek bar queues a command only while its paired grid has a selection. The
 * activity sets up its own toolbar and system bars on top of AppCompatActivity.
 */
package com.fentero.liwumao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentero.liwumao.databinding.Dv339cActivityBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garnetec.base_ble_library.manager.BleManager;

public class DV339CActivity extends AppCompatActivity {
    GridViewAdapter adapter_1;
    GridViewAdapter_2 adapter_2;
    /**
     * Selected cell of the first grid, 0 to 9, or -1 when none. The first seek bar and
     * GridViewAdapter read it.
     */
    private int rotateMode_1 = -1;
    /**
     * Selected cell of the second grid, 0 to 9, or -1 when none. The second seek bar and
     * GridViewAdapter_2 read it.
     */
    private int rotateMode_2 = -1;
    /**
     * Process-wide BleManager singleton; commands are queued on it rather than sent directly from
     * this screen.
     */
    private final BleManager bleManager = BleManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dv339cActivityBinding binding = Dv339cActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Hides the navigation bar and pads the toolbar below the status bar. The status bar font
        // is dark or light according to the is_dark boolean resource.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).titleBar(R.id.toolbar).statusBarDarkFont(getResources().getBoolean(R.bool.is_dark)).navigationBarColor(R.color.white_color).init();
        binding.strongSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress changes are ignored while dragging; only the release counts. With no
                // cell chosen (rotateMode_1 is -1), releasing sends nothing.
                if (rotateMode_1 >= 0) {
                    byte[] sc = {

                    };
                    bleManager.addSendDataArrayList(sc);
                }
            }
        });
        binding.strong2Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same rule as the first seek bar, but it is gated on the second grid's selection.
                if (rotateMode_2 >= 0) {
                    byte[] sc = {

                    };
                    bleManager.addSendDataArrayList(sc);
                }
            }
        });
        adapter_1 = new GridViewAdapter();
        binding.gridView.setAdapter(adapter_1);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the selected cell again clears it. Example: tap 3 selects 3, and tapping 3
            // again sets -1. Tapping 5 while 3 is selected moves the selection to 5 without
            // clearing it first.
            if (position == rotateMode_1) {
                rotateMode_1 = -1;

                byte[] sc = {

                };
                bleManager.addSendDataArrayList(sc);
            } else {
                rotateMode_1 = position;

                byte[] sc = {

                };
                bleManager.addSendDataArrayList(sc);
            }
            // Forces getView to run again so the highlight follows the new rotateMode_1.
            adapter_1.notifyDataSetChanged();
        });
        adapter_2 = new GridViewAdapter_2();
        binding.gridView2.setAdapter(adapter_2);
        binding.gridView2.setOnItemClickListener((parent, view, position, id) -> {
            // Same toggle as the first grid, applied to rotateMode_2.
            if (position == rotateMode_2) {
                rotateMode_2 = -1;

                byte[] sc = {

                };
                bleManager.addSendDataArrayList(sc);
            } else {
                rotateMode_2 = position;

                byte[] sc = {

                };

                bleManager.addSendDataArrayList(sc);
            }
            adapter_2.notifyDataSetChanged();

        });
    }

    /**
     * Adapter for the first grid. It has no data list: each cell is just its position, and
     * selection comes from rotateMode_1.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed ten cells; positions 0 to 9 double as item and id.
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // Inflates a cell only when none is recycled; the holder stored in the tag avoids
            // repeated findViewById on reuse.
            if (view == null) {
                view = LayoutInflater.from(DV339CActivity.this).inflate(R.layout.item_grid_rotate, null);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(R.id.rotate_txt);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The selected state drives the cell's highlight, so exactly one cell, or none, is
            // marked per grid.
            holder.textView.setSelected(i == rotateMode_1);
            return view;
        }

        private class ViewHolder {
            TextView textView;
        }

    }

    /**
     * Identical to GridViewAdapter except that the highlight follows rotateMode_2.
     */
    private class GridViewAdapter_2 extends BaseAdapter {

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(DV339CActivity.this).inflate(R.layout.item_grid_rotate, null);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(R.id.rotate_txt);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setSelected(i == rotateMode_2);
            return view;
        }

        private class ViewHolder {
            TextView textView;
        }

    }
}
