/*
 * Shows a bottom sheet of touch-point switches for the connected BLE device and keeps them in step
 * with an 8-bit value held by BleManager. In onCreate, if a device is connected in Svakom mode and
 * its product type is SX143A, SX142A or SA614A, two row titles are added and the manager's current
 * touch-point index is unpacked into bitBytes. The list adapter shows one switch per title,
 * reading bit i for row i. Toggling a switch writes that bit and packs the array back into the
 * value passed to setTouchPointIndex. In any other state titles stays empty and the list has no
 * rows.
 */
package com.garnetec.base_library.free.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.manager.BleManager;
import com.fentero.liwumao.databinding.FreePointDialogBinding;
import com.garnetec.base_library.databinding.ItemTouchPointBinding;

import java.util.ArrayList;

public class FreePointSheetDialog extends BottomPopupView {
    private FreePointDialogBinding binding;

    /**
     * One flag per bit of the touch-point value, with index 0 as the least significant bit; only
     * the first titles.size() entries get a visible switch.
     */
    private final byte[] bitBytes = new byte[8];


    /**
     * Row labels, filled once in onCreate; their count sets the adapter's row count.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    public FreePointSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Inflating with attachToRoot false and then calling addView places the layout in the
        // popup container exactly once.
        binding = FreePointDialogBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        bottomPopupContainer.addView(binding.getRoot());
    }

    // Splits a byte value into 8 bits, least significant bit first.
    private void intToBits(int value, byte[] bits) {
        if (bits == null || bits.length != 8) {
            throw new IllegalArgumentException("bits 数组必须长度为8");
        }
        // Eight bits hold only 0..255, so any value outside that range is rejected rather than cut
        // down.
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("value 必须在 0~255 之间");
        }
        // Example: value 5 (binary 101) gives bits {1,0,1,0,0,0,0,0}.
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((value >> i) & 1);
        }
    }

    // Packs 8 bits (least significant bit first) back into a byte value.
    private int bitsToByte(byte[] bits) {
        if (bits == null || bits.length != 8) {
            throw new IllegalArgumentException("数组必须是长度为8的byte数组");
        }
        int value = 0;
        for (int i = 0; i < 8; i++) {
            // A value such as 2 would shift into a neighbouring bit and corrupt the result, so
            // only 0 or 1 is accepted.
            if (bits[i] != 0 && bits[i] != 1) {
                throw new IllegalArgumentException("数组中的每个元素必须为0或1");
            }
            // Example: bits {1,1,0,0,0,0,0,0} give 1 | 2 = 3; the result always stays within
            // 0..255.
            value |= (bits[i] << i);
        }
        return value;
    }

    private final BleManager bleManager = BleManager.getInstance();

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
        });
        // Rows are built only when both conditions hold; otherwise the sheet opens with an empty
        // list.
        if (bleManager.isBleConnected() && SystemStaticValue.isSvakomMode){
            if (bleManager.currConnectBean.getSvakomProductType() ==SVAKOMProductType.SX143A){
                titles.add(StringUtils.getString(R.string.zhenms));
                titles.add(StringUtils.getString(R.string.sxms));
                // A stored index of 0 is shown with the first two switches on, the same pattern as
                // the value 3; nothing is written back until the user toggles a switch.
                if (bleManager.getTouchPointIndex() == 0){
                    bitBytes[0] = 1;
                    bitBytes[1] = 1;
                }else {
                    // Example: an index of 2 sets only bitBytes[1], so only the second row starts
                    // checked; an index above 255 makes intToBits throw.
                    intToBits(bleManager.getTouchPointIndex(),bitBytes);
                }
            }else if (bleManager.currConnectBean.getSvakomProductType() == SVAKOMProductType.SX142A){
                titles.add(StringUtils.getString(R.string.zhenms));
                titles.add(StringUtils.getString(R.string.pdms));
                if (bleManager.getTouchPointIndex() == 0){
                    bitBytes[0] = 1;
                    bitBytes[1] = 1;
                }else {
                    intToBits(bleManager.getTouchPointIndex(),bitBytes);
                }
            }else if (bleManager.currConnectBean.getSvakomProductType() == SVAKOMProductType.SA614A){
                titles.add(StringUtils.getString(R.string.zhenms));
                titles.add(StringUtils.getString(R.string.zhenms));
                if (bleManager.getTouchPointIndex() == 0){
                    bitBytes[0] = 1;
                    bitBytes[1] = 1;
                }else {
                    intToBits(bleManager.getTouchPointIndex(),bitBytes);
                }
            }
        }

        // The adapter is attached only after titles and bitBytes are filled, so the first draw
        // shows the device state.
        TouchPointAdapter adapter = new TouchPointAdapter();
        binding.listView.setAdapter(adapter);
    }

    private class TouchPointAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemTouchPointBinding binding;
            View itemView;
            // Recycled rows reuse the binding stored in the view's tag instead of inflating again.
            if (convertView == null){
                binding = ItemTouchPointBinding.inflate(LayoutInflater.from(getContext()));
                itemView = binding.getRoot();
                itemView.setTag(binding);
            }else {
                itemView = convertView;
                binding = (ItemTouchPointBinding) itemView.getTag();
            }
            String title = titles.get(position);
            binding.titleTxt.setText(title);
            // Row position doubles as the bit index, so row 0 drives bit 0 and row 1 drives bit 1.
            binding.switchView.setCheckedSilently(bitBytes[position] == 1);
            ItemTouchPointBinding finalBinding = binding;
            binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Changes that the switch does not report as coming from the user are ignored, so
                // setting state during binding sends nothing to the device.
                if (!finalBinding.switchView.isFromUser())return;
                bitBytes[position] = (byte) (isChecked ? 1 : 0);
                // Example: with both switches on, turning row 0 off leaves bits {0,1,...}, and the
                // value 2 is sent.
                bleManager.setTouchPointIndex(bitsToByte(bitBytes));
            });
            return itemView;
        }
    }

}
