/*
 * Shows a fixed list of preset free-mode entries built by CreateSharpDataTools, reusing the
 * layouts of the saved-entry list. No database is involved. Each view holder hides the date and
 * delete views, so rows offer only name, image and play. Play parses the entry's scale JSON into
 * floats and opens ShowFreeDialog. In B2B Svakom mode, rows get spacing of 15dp.
 */
package com.garnetec.base_library.free.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_library.R;
import com.garnetec.base_library.databinding.FragmentCustomBinding;
import com.garnetec.base_library.databinding.ItemListFreeBinding;
import com.garnetec.base_library.free.ShowFreeDialog;
import com.garnetec.base_library.free.fragment.bean.FreeListBean;
import com.garnetec.base_library.free.fragment.tools.CreateSharpDataTools;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;

public class SharpFragment extends BaseFragment {
    private FragmentCustomBinding binding;

    @Override
    public View getLayoutView() {
        binding = FragmentCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private ArrayList<FreeListBean> freeListBeans = new ArrayList<>();

    @Override
    public void initViews(View view) {
        // The adapter reads the freeListBeans field at bind time, so creating it before the list
        // is reassigned still shows the preset data.
        FreeListAdapter adapter = new FreeListAdapter();
        freeListBeans = CreateSharpDataTools.getSharpDataList(requireContext());
        // The spacing decoration is added only in this mode; other modes use the layout's default
        // row spacing.
        if (SystemStaticValue.isB2BSVAKOMMode) {
            binding.recyclerView.addItemDecoration(new DefaultItemDecoration(0, -1,
                    getResources().getDimensionPixelSize(R.dimen.dp_15)));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private class FreeListAdapter extends RecyclerView.Adapter<FreeListAdapter.ViewHolder>{
        @NonNull
        @Override
        public FreeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemListFreeBinding binding = ItemListFreeBinding.inflate(getLayoutInflater());
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FreeListAdapter.ViewHolder holder, int position) {
            FreeListBean freeListBean = freeListBeans.get(position);
            holder.binding.freeNameTxt.setText(freeListBean.getName());
            // Preset images come from resources and are drawn with corners rounded to the dp_15
            // dimension.
            Glide.with(requireContext())
                    .load(freeListBean.getImgRes())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                                    (int)getResources().getDimension(R.dimen.dp_15)
                            )))
                    .into(holder.binding.freeImageView);
            holder.binding.freeDataTxt.setText(freeListBean.getDateStr());
            // Example: a scale string "[0.2,0.8]" opens the dialog with [0.2, 0.8].
            holder.binding.freePlayImg.setOnClickListener(v -> {
                ArrayList<Float> list = GsonUtils.fromJson(freeListBean.getScaleStr(), GsonUtils.getListType(Float.class));
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                        .asCustom(new ShowFreeDialog(getContext(), list))
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            return freeListBeans.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder{
            private final ItemListFreeBinding binding;
            public ViewHolder(ItemListFreeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Hiding these views in the constructor covers every row, including recycled ones.
                // INVISIBLE rather than GONE keeps the row's layout unchanged.
                binding.freeDataTxt.setVisibility(View.INVISIBLE);
                binding.freeDeleteTxt.setVisibility(View.INVISIBLE);
            }
        }
    }

}
