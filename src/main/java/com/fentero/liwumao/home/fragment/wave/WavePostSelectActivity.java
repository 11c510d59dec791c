/*
 * Waveform picker built on BY_FreeListActivity: clicking an item arms the select button, and
 * pressing it posts the inherited selectListBean on the default EventBus, then closes.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.touch.BY_FreeListActivity;
import com.garnetec.base_library.free.bean.BY_FreeListBean;

import org.greenrobot.eventbus.EventBus;

public class WavePostSelectActivity extends BY_FreeListActivity {

    private TextView selectBtn;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        selectBtn = findViewById(R.id.select_btn);
        selectBtn.setVisibility(View.VISIBLE);
        selectBtn.setOnClickListener(v -> {
            // Nothing happens until an item has been clicked and selectListBean is non-null.
            if (selectBtn.isSelected() && selectListBean != null) {
                EventBus.getDefault().post(selectListBean);
                finish();
            }
        });
    }

    @Override
    public void onItemViewClick(BY_FreeListBean freeListBeanVo) {
        selectBtn.setSelected(true);
    }
}
