/*
 * Lists remote rooms saved in a local SQLite database named "room-db" and offers dialogs to join
 * or create a room, plus per-room restore and delete buttons. The records are loaded once in
 * onCreateView into roomBeans, the list behind the grid adapter. Socket results arrive as
 * SocketEventBus events on the main thread. A successful create, join or restore opens
 * RemoteActivity, sends the connected device name to the room and queries the room names 500 ms
 * later; create and new joins also store the room. The database handles opened in onCreateView are
 * closed in onDestroy.
 */
package com.fentero.liwumao.remote;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.RemoteListActivityBinding;
import com.fentero.liwumao.databinding.RemoteListItemBinding;
import com.fentero.liwumao.views.BY_NavigationToolBar;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.RoomBeanDao;
import com.garnetec.base_library.remote.RemoteActivity;
import com.garnetec.base_library.remote.bean.RoomBean;
import com.garnetec.base_library.remote.dialog.CreateRoomDialog;
import com.garnetec.base_library.remote.dialog.JoinRoomDialog;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;
import com.garnetec.base_library.views.CusXPopupCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteListActivity extends BaseBackActivity {
    /**
     * A shared instance that holds the current socket connection and the room id, name and product
     * read by the event handler.
     */
    private final RemoteManager remoteManager = RemoteManager.getInstance();
    private final BleManager bleManager = BleManager.getInstance();

    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.ycms);
    }

    private RemoteListActivityBinding binding;

    @Override
    public View getBindRootView() {
        // 绑定，并渲染出跟布局
        binding = RemoteListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    // 声明成员变量
    private final ArrayList<RoomBean> roomBeans = new ArrayList<>();

    private RoomBeanDao roomBeanDao;

    // region ----------初始化----------

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Opens or creates the "room-db" database; db and mHelper stay open for the life of the
        // screen and are closed in onDestroy.
        mHelper = new DaoMaster.DevOpenHelper(this, "room-db", null);
        db = mHelper.getWritableDatabase();
        roomBeanDao = new DaoMaster(db).newSession().getRoomBeanDao();
        roomBeans.addAll(roomBeanDao.loadAll());

        adapter = new GridViewAdapter();
        binding.roomGridView.setAdapter(adapter);

        BY_NavigationToolBar toolbar = findViewById(R.id.toolbar);
        // Leaving through the back button closes the socket connection before the screen finishes.
        toolbar.setOnBackBtnClickListener(() -> {
            remoteManager.closeConnect();
            finish();
        });

        // 加入房间
        binding.remoteJoinLayout.setOnClickListener(v -> {
            binding.remoteJoinLayout.setSelected(true);
            binding.remoteJoinImg.setSelected(true);
            binding.remoteJoinTxt.setSelected(true);

            binding.remoteCreateLayout.setSelected(false);
            binding.remoteCreateImg.setSelected(false);
            binding.remoteCreateTxt.setSelected(false);

            new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new JoinRoomDialog(this)).show();
        });


        // 创建房间 
        binding.remoteCreateLayout.setOnClickListener(v -> {
            // Creating a room requires a connected BLE device; otherwise a toast is shown and
            // nothing else changes.
            if (!BleManager.getInstance().isBleConnected()) {
                Toast.makeText(this, StringUtils.getString(com.garnetec.base_app_library.R.string.cjfjzq), Toast.LENGTH_SHORT).show();
                return;
            }
            // 创建
            binding.remoteJoinLayout.setSelected(false);
            binding.remoteJoinImg.setSelected(false);
            binding.remoteJoinTxt.setSelected(false);

            binding.remoteCreateLayout.setSelected(true);
            binding.remoteCreateImg.setSelected(true);
            binding.remoteCreateTxt.setSelected(true);

            // Outside touches and the back key cannot close the create dialog, so it closes only
            // through its own controls.
            new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(new CreateRoomDialog(this)).show();
        });

    }


    // 在Activity或Fragment的onDestroy方法中关闭这些资源
    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        if (mHelper != null) {
            mHelper.close();
        }
        super.onDestroy();
    }

    // endregion

    // region ----------EventBus----------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // Restore succeeded; this hides the loading hub that the grid item's restore button
        // showed.
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RecoverSuccess) {
            // 恢复成功
            LoadingHubManager.HiddenLoadingHub();
            Intent intent = new Intent(RemoteListActivity.this, RemoteActivity.class);
            intent.putExtra("isShowSharpDialog", true); // 需要显示选型，false 加入房间
            startActivity(intent);

            // 联机时。发送连接昵称的通道消息
            RemoteManager remoteManager = RemoteManager.getInstance();

            // 如果蓝牙已连接，发送设备名称
            if (bleManager.isBleConnected() && bleManager.currConnectBean != null) {
                remoteManager.sendConnectNameToRoom(bleManager.currConnectBean.getDeviceName());
            }

            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            // The room-name query runs on the main looper 500 ms after RemoteActivity has been
            // started and the device name has been sent.
            handler.postDelayed(remoteManager::queryRoomNameList, 500);
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_JoinSuccess) {
            // A record is stored only if no saved room has this room code, so rejoining a known
            // room does not add a duplicate row.
            if (roomBeanDao.queryBuilder().where(RoomBeanDao.Properties.RoomCode.eq(remoteManager.getRoomId())).count() <= 0) {
                RoomBean mRoomBean = new RoomBean(remoteManager.getRoomId(), remoteManager.getRoomName(), remoteManager.getProduct());
                roomBeanDao.insert(mRoomBean);
                roomBeans.add(mRoomBean);
                adapter.notifyDataSetChanged();
            }
            // 加入成功
            Intent intent = new Intent(RemoteListActivity.this, RemoteActivity.class);
            intent.putExtra("isShowSharpDialog", false); // 需要显示选型，false 加入房间
            startActivity(intent);

            // 联机时。发送连接昵称的通道消息
            RemoteManager remoteManager = RemoteManager.getInstance();

            // 如果蓝牙已连接，发送设备名称
            if (bleManager.isBleConnected() && bleManager.currConnectBean != null) {
                remoteManager.sendConnectNameToRoom(bleManager.currConnectBean.getDeviceName());
            }

            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.postDelayed(remoteManager::queryRoomNameList, 500);
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_CreateSuccess) {
            // 创建房间成功

            RoomBean mRoomBean = new RoomBean(remoteManager.getRoomId(), remoteManager.getRoomName(), remoteManager.getProduct());
            // Unlike a join, a created room is inserted without checking for an existing code.
            roomBeanDao.insert(mRoomBean);

            roomBeans.add(mRoomBean);

            adapter.notifyDataSetChanged();

            Intent intent = new Intent(RemoteListActivity.this, RemoteActivity.class);
            intent.putExtra("isShowSharpDialog", true); // 需要显示选型，false 加入房间
            startActivity(intent);

            // 联机时。发送连接昵称的通道消息
            RemoteManager remoteManager = RemoteManager.getInstance();

            // 如果蓝牙已连接，发送设备名称
            if (bleManager.isBleConnected() && bleManager.currConnectBean != null) {
                remoteManager.sendConnectNameToRoom(bleManager.currConnectBean.getDeviceName());
            }

            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.postDelayed(remoteManager::queryRoomNameList, 500);
            
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_ReceiveError) {
            // 消息接受失败
            LoadingHubManager.HiddenLoadingHub();
            // Hides any loading hub left open by a restore and reports the failure without leaving
            // the screen.
            Toast.makeText(this, StringUtils.getString(com.garnetec.base_app_library.R.string.ycljcc), Toast.LENGTH_SHORT).show();
        }
    }

    // endregion


    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return roomBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return roomBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a room is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            RemoteListItemBinding itemBinding;

            // A recycled row reuses the binding stored in its tag instead of inflating a new one.
            if (convertView == null) {
                itemBinding = RemoteListItemBinding.inflate(getLayoutInflater());
                itemView = itemBinding.getRoot();
                itemView.setTag(itemBinding);
            } else {
                itemView = convertView;
                itemBinding = (RemoteListItemBinding) itemView.getTag();
            }

            RoomBean data = roomBeans.get(position);
            itemBinding.remoteRoomName.setText(data.getRoomName());

            // This inserts spaces for display: "123456789" becomes "123 456789" and then "123 456
            // 789"; the code needs at least six characters for the second insert.
            StringBuilder id = new StringBuilder(data.getRoomCode());
            id.insert(3, " ");
            id.insert(7, " ");

            // After confirmation the room is removed from the database and from roomBeans, and the
            // grid is refreshed.
            itemBinding.deleteBtn.setOnClickListener(v -> {
                new XPopup.Builder(RemoteListActivity.this).isDestroyOnDismiss(true).asConfirm("提示", "是否确认删除房间记录?", "取消", "确认", () -> {
                    // 更新数据库
                    roomBeanDao.delete(data);
                    roomBeans.remove(data);
                    notifyDataSetChanged();
                }, null, false).show();
            });

            itemBinding.remoteIdTxt.setText("ID:" + id );


            // The tag carries the row's room into the click handler, which reads it back with
            // getTag.
            itemBinding.receiveBtn.setTag(data);
            itemBinding.receiveBtn.setOnClickListener(v -> {
                RoomBean roomBean = (RoomBean) v.getTag();
                BleManager bleManager = BleManager.getInstance();
                // A confirmation is shown first only when a device is connected, its product type
                // is known, and that type's ordinal differs from the room's saved product; in
                // every other case the restore starts at once.
                if (bleManager.isBleConnected() && bleManager.currConnectBean != null &&
                        bleManager.currConnectBean.getBeYourLoverProductType() != null &&
                        bleManager.currConnectBean.getBeYourLoverProductType().ordinal() != roomBean.getProduct() ) {

                    new XPopup.Builder(RemoteListActivity.this).isDestroyOnDismiss(true).setPopupCallback(new CusXPopupCallback())
                            .asConfirm("", StringUtils.getString(com.garnetec.base_app_library.R.string.sqfjbdcp), StringUtils.getString(com.garnetec.base_app_library.R.string.qx), StringUtils.getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                // 如果数据都正确，发送恢复
                                LoadingHubManager.ShowLoadingHub(RemoteListActivity.this);
                                // The loading hub shown here is hidden by the RecoverSuccess or
                                // ReceiveError branch of busMessageEventBus.
                                remoteManager.recoverRoom(data.getRoomCode(), data.getRoomName(), data.getProduct());
                            }, () -> {

                            }, false).show();

                } else {
                    // 如果数据都正确，发送恢复
                    LoadingHubManager.ShowLoadingHub(RemoteListActivity.this);
                    remoteManager.recoverRoom(data.getRoomCode(), data.getRoomName(), data.getProduct());
                }

            });
            return itemView;
        }
    }

    /**
     * Created in onCreateView; the join and create event branches refresh it after adding a room.
     */
    private GridViewAdapter adapter;

    /**
     * This helper is kept as a field so onDestroy can close it after closing db.
     */
    private DaoMaster.DevOpenHelper mHelper;

    private SQLiteDatabase db;

}
