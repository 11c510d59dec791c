/*
 * Lists the user's saved free-mode entries from the local "free-db" database and lets each one be
 * deleted or played. initViews opens the helper and a writable database, loads every FreeListBean
 * row into freeListBeans sorted by descending ID, and attaches the adapter. onDestroyView closes
 * the database and then the helper. Each row shows a name, a preview decoded from Base64 and a
 * date. Delete asks for confirmation and then removes the bean from both the database and the
 * list. Play parses the stored scale JSON into floats and opens ShowFreeDialog with them.
 */
package com.garnetec.base_library.free.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.DaoSession;
import com.garnetec.base_library.dao.FreeListBeanDao;
import com.garnetec.base_library.databinding.FragmentCustomBinding;
import com.garnetec.base_library.databinding.ItemListFreeBinding;
import com.garnetec.base_library.free.ShowFreeDialog;
import com.garnetec.base_library.free.fragment.bean.FreeListBean;
import com.garnetec.base_library.views.CusXPopupCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomFragment extends BaseFragment{
    private FragmentCustomBinding binding;

    @Override
    public View getLayoutView() {
        binding = FragmentCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * In-memory copy of the table in display order; deletes must update both this list and the DAO
     * to keep them aligned.
     */
    private final ArrayList<FreeListBean> freeListBeans = new ArrayList<>();

    /**
     * DAO and database handles are created in initViews and stay open until onDestroyView.
     */
    private FreeListBeanDao freeBeanDao;

    private DaoMaster.DevOpenHelper mHelper;

    private SQLiteDatabase db;

    @Override
    public void onDestroyView() {
        // The null checks cover a view destroyed before initViews ran; the database is closed
        // before the helper that opened it.
        if (db != null)db.close();
        if (mHelper != null)mHelper.close();
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        mHelper = new DaoMaster.DevOpenHelper(getContext(), "free-db", null);
        db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        freeBeanDao = daoSession.getFreeListBeanDao();
        List<FreeListBean> list =freeBeanDao.loadAll();
        freeListBeans.clear();
        freeListBeans.addAll(list);
        // Newest first: IDs 1, 3, 2 are ordered as 3, 2, 1. The comparator returns the ID
        // difference cast to int.
        freeListBeans.sort((o1, o2) -> (int)(o2.getID() - o1.getID()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FreeListAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private FreeListAdapter adapter;

    private class FreeListAdapter extends RecyclerView.Adapter<FreeListAdapter.ViewHolder>{

        @NonNull
        @Override
        public FreeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated without a parent; the holder keeps the binding for later binds.
            ItemListFreeBinding binding = ItemListFreeBinding.inflate(getLayoutInflater());
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FreeListAdapter.ViewHolder holder, int position) {
            FreeListBean freeListBean = freeListBeans.get(position);
            holder.binding.freeNameTxt.setText(freeListBean.getName());
            // The preview image is stored as a Base64 string. If decoding yields no bitmap, the
            // image view is left empty.
            holder.binding.freeImageView.setImageBitmap(null);
            byte[] bytes = Base64.decode(freeListBean.getBaseImgStr(), Base64.DEFAULT);
            if (bytes != null){
                Bitmap bitmap = ImageUtils.bytes2Bitmap(bytes);
                if (bitmap != null) {
                    holder.binding.freeImageView.setImageBitmap(bitmap);
                }
            }
            holder.binding.freeDataTxt.setText(freeListBean.getDateStr());
            holder.binding.freeDeleteTxt.setOnClickListener(v -> {
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(new CusXPopupCallback())
                        .asConfirm("", getString(R.string.sfqrsc), getString(R.string.qx), getString(R.string.qr), () -> {
                            // The lambda captures the bound bean rather than a position, so the
                            // correct entry is removed even if rows shifted. The DAO row is
                            // deleted first, then the list entry, and a full refresh redraws
                            // everything.
                            freeBeanDao.delete(freeListBean);
                            freeListBeans.remove(freeListBean);
                            adapter.notifyDataSetChanged();
                        }, null, false)
                        .show();
            });
            holder.binding.freePlayImg.setOnClickListener(v -> {
                // Example: a stored scale string "[0.5,1.0]" becomes the list [0.5, 1.0] passed to
                // the dialog.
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
            }
        }
    }
}
