/*
 * Binds each SettingBean to a list row, reusing row views through the binding stored in each
 * view's tag. The firmware row hides the plain value text and shows the firmware layout with its
 * version and an update marker driven by isShowUpdata. The toy-info row shows a new marker until
 * "isHiddenNewImg" is true in the "setting" preferences.
 */
package com.garnetec.base_library.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fentero.liwumao.databinding.SettingItemListBinding;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingMode;

import java.util.ArrayList;

/**
 * Rows of a settings list: icon, name and value text. The firmware row shows its version and an
 * update marker; the toy-name row shows a "new" marker until the user has opened it once
 * ("isHiddenNewImg" in the "setting" preferences).
 */
public class SettingListAdapter extends BaseAdapter {

    /**
     * The caller's list is held, not copied, so changes to it appear after notifyDataSetChanged.
     */
    private final ArrayList<SettingBean> settingBeans;

    public SettingListAdapter(ArrayList<SettingBean> settingBeans) {
        this.settingBeans = settingBeans;
    }

    @Override
    public int getCount() {
        return settingBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return settingBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position rather than the bean when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItemListBinding binding;
        // A new row keeps its binding in the tag and a recycled row takes it back; every row uses
        // the same item layout.
        if (convertView == null) {
            binding = SettingItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SettingItemListBinding) convertView.getTag();
        }
        SettingBean bean = settingBeans.get(position);
        binding.iconImg.setImageResource(bean.getIconRes());
        binding.nameTxt.setText(bean.getName());

        // Both branches set every visibility, because a recycled row may have been the other kind
        // before.
        if (bean.getSettingMode() == SettingMode.FIRMWARE) {
            binding.versionTxt.setVisibility(View.GONE);
            binding.otaLayout.setVisibility(View.VISIBLE);
            binding.otaVerTxt.setText(bean.getValue());
            binding.otaNewImg.setVisibility(bean.isShowUpdata() ? View.VISIBLE : View.GONE);
        } else {
            binding.otaLayout.setVisibility(View.GONE);
            binding.versionTxt.setVisibility(View.VISIBLE);
            binding.versionTxt.setText(bean.getValue());
        }

        if (bean.getSettingMode() == SettingMode.TOYS_INFO) {
            // Read on every bind, so once the flag is set the marker is gone the next time the row
            // is drawn; a missing key counts as not hidden.
            boolean hidden = parent.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .getBoolean("isHiddenNewImg", false);
            binding.newImg.setVisibility(hidden ? View.GONE : View.VISIBLE);
        } else {
            binding.newImg.setVisibility(View.GONE);
        }
        return convertView;
    }
}
