/*
 * Lets the user name and store a recorded series of float points as one database row.
 * addInnerContent inflates the layout into the popup container, and onCreate wires the close and
 * save buttons. Saving builds a BY_FreeListBean from the name, the points serialized to JSON, the
 * current time string and the connected device's name and encoding, then inserts it into the
 * "free-db-lwm" database and dismisses. Dismissal runs onDismiss, which calls the caller's
 * listener before the base class's own handling.
 */
package com.fentero.liwumao.touch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fentero.liwumao.databinding.FreeSaveDialogBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.dao.BY_FreeListBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.DaoSession;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.garnetec.base_library.kegel.tools.TimeTools;

import java.util.ArrayList;

public class FreeSaveDataDialog extends CenterPopupView {
    private static final String TAG = "FreeSaveDataDialog";
    /**
     * Kept by reference and serialized only when save is pressed, so points the caller adds before
     * then are stored too.
     */
    private final ArrayList<Float> points;
    /**
     * Called without a null check in onDismiss, so the caller must pass a non-null listener.
     */
    private final OnDialogDismissListener dismissListener;
    private FreeSaveDialogBinding binding;


    @Override
    protected void onDismiss() {
        dismissListener.onDisMiss();
        super.onDismiss();
    }

    public interface OnDialogDismissListener {
        void onDisMiss();
    }

    public FreeSaveDataDialog(Context context, ArrayList<Float> points, OnDialogDismissListener listener) {
        super(context);
        this.points = points;
        this.dismissListener = listener;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 90% of screen width, e.g. a 1080 px screen gives 972 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }


    @Override
    protected void addInnerContent() {
        // Inflating against the container without attaching gives the root layout params from that
        // container; the cast below assumes the container is a FrameLayout.
        binding = FreeSaveDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), params);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Closing dismisses without saving anything.
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.saveBtn.setOnClickListener(v -> {
            String contentText = binding.nameEdit.getText().toString();
            // An empty name falls back to a default string resource.
            if (TextUtils.isEmpty(contentText)) {
                contentText = StringUtils.getString(R.string.wmm);
            }
            BY_FreeListBean bean = new BY_FreeListBean();
            bean.setName(contentText);
            bean.setNumber(0);
            bean.setScaleStr(GsonUtils.toJson(points));
            bean.setDateStr(TimeTools.getBY_DataStr());
            BleManager manager = BleManager.getInstance();
            // The literal text "NULL" is stored when no device is connected or it has no encoding,
            // so these fields never receive a Java null.
            if (manager.isBleConnected()) {
                bean.setToysName(manager.currConnectBean.getDeviceName());
                if (manager.currConnectBean.getUniqueEncoding() == null) {
                    bean.setToyCoding("NULL");
                } else {
                    bean.setToyCoding(manager.currConnectBean.getUniqueEncoding());
                }
            } else {
                bean.setToysName("NULL");
                bean.setToyCoding("NULL");
            }

            // Try-with-resources closes the database and helper after the insert even if it
            // throws; a failure is only logged, and the dialog still dismisses, so the user sees
            // no error.
            try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), "free-db-lwm", null); SQLiteDatabase db = helper.getWritableDatabase()) {
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();
                BY_FreeListBeanDao taskDao = daoSession.getBY_FreeListBeanDao();
                // 插入记录
                taskDao.insert(bean);

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            dismiss();
        });

    }
}
