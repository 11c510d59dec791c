/*
 * Hosts a two-tab screen for building and playing back custom device patterns: one tab builds a
 * pattern, the other lists saved creations and plays them. Mode selections arrive as CustomV2Event
 * messages and collect in a CustomV2OkBean kept as the OK button's tag. Each OK press turns that
 * bean into timed CusModeBean steps in currMyCreateBean. After five presses the save dialog writes
 * the creation through the greenDAO DAO and posts it on EventBus. A 500 ms loop mirrors
 * MyCreationFragment's playback into the time labels and seek bar, and onDestroy stops both
 * handler loops, closes the database and stops the device.
 */
package com.fentero.liwumao.custom_lwm;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.databinding.LwmCustomActivityBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.custom.bean.CusModeBean;
import com.garnetec.base_library.custom.bean.CustomV2MyCreateBean;
import com.garnetec.base_library.custom.bean.CustomV2OkBean;
import com.garnetec.base_library.custom.dialog.CustomV2TipDialog;
import com.garnetec.base_library.custom.fragment.CreationFragment;
import com.garnetec.base_library.custom.fragment.MyCreationFragment;
import com.garnetec.base_library.custom.fragment.event.CustomV2Event;
import com.garnetec.base_library.dao.CustomV2MyCreateBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.kegel.tools.TimeTools;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomLWMActivity extends BaseBackActivity {
    /**
     * Backing lists for the ViewPager2 adapter and the tab mediator; initFragmentList fills
     * fragments, and onCreateView fills titleStrs first because initFragmentList reads titleStrs
     * by index.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ArrayList<String> titleStrs = new ArrayList<>();


    /**
     * Created in initFragmentList; every play button, the play listener and sendDateRunnable
     * dereference myCreationFragment, so they must run after that call.
     */
    public CreationFragment creationFragment;
    public MyCreationFragment myCreationFragment;

    private LwmCustomActivityBinding binding;
    @Override
    public String getViewTitleStr() {
        return getString(R.string.zcms);
    }

    @Override
    public View getBindRootView() {
        // The binding is stored here because every later handler and runnable reaches its views
        // through this field.
        binding = LwmCustomActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        // Both handler loops reschedule themselves, so their callbacks are removed before
        // teardown; otherwise they would keep touching views of a destroyed activity.
        sendDataHandler.removeCallbacks(sendDateRunnable);
        onStopTimeRunnable();
        if (db != null) {
            db.close();
        }
        if (mHelper != null) {
            mHelper.close();
        }
        // Whatever pattern is still running on the connected device is stopped when the screen
        // closes.
        bleManager.sendStopAllBytes();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2Event bean) {
        CustomV2OkBean currV2Bean;
        // The pending selection lives on the OK button's tag and is created lazily, so the first
        // event of a step starts a fresh bean; the OK handler clears the tag after each step.
        if (binding.okButton.getTag() == null) {
            currV2Bean = new CustomV2OkBean();
            binding.okButton.setTag(currV2Bean);
        }else {
            currV2Bean = (CustomV2OkBean) binding.okButton.getTag();
        }
        // Only Refresh_Mode and Refresh_Cancel change the bean; any other event value, such as the
        // Refresh_OK this activity posts, only makes sure a tag bean exists.
        switch (bean.getEventEnum()) {
            case Refresh_Mode:
                if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.STRETCH_MODE){
                    currV2Bean.setStretch_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE){
                    currV2Bean.setGunlock_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.FLAP_MODE){
                    currV2Bean.setFlap_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SUCK_MODE){
                    currV2Bean.setSuck_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE){
                    currV2Bean.setVibrate_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SWAY_MODE){
                    currV2Bean.setSway_bytes(bean.getBytes());
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.ROTATE_MODE){
                    currV2Bean.setRotate_bytes(bean.getBytes());
                }
                // isShowOK decides from the stored bytes whether this step can be confirmed, so OK
                // is re-evaluated after every change.
                binding.okButton.setEnabled(currV2Bean.isShowOK());
                break;
            case Refresh_Cancel:
                if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.STRETCH_MODE){
                    // Cancelling a mode nulls its bytes, which the OK handler treats as "mode not
                    // selected in this step".
                    currV2Bean.setStretch_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE){
                    currV2Bean.setGunlock_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.FLAP_MODE){
                    currV2Bean.setFlap_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SUCK_MODE){
                    currV2Bean.setSuck_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE){
                    currV2Bean.setVibrate_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SWAY_MODE){
                    currV2Bean.setSway_bytes(null);
                }else if(bean.getModeEvent() == CustomV2Event.CustomV2ModeEvent.ROTATE_MODE){
                    currV2Bean.setRotate_bytes(null);
                }
                binding.okButton.setEnabled(currV2Bean.isShowOK());
                break;
        }
    }

    // Bus Message
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        // Shows the connected device's name on connect and hides it on disconnect; INVISIBLE keeps
        // its layout space so the header does not shift.
        switch (bean.getMsgBus()){
            case BleEvent_DisConnect:
                binding.deviceName.setVisibility(View.INVISIBLE);
                break;
            case BleEvent_Connected:
                binding.deviceName.setVisibility(View.VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                break;
        }
    }



    /**
     * Main-looper handler, so the runnable may update views directly.
     */
    private final Handler sendDataHandler = new Handler(Looper.getMainLooper());
    private final Runnable sendDateRunnable = new Runnable() {
        @Override
        public void run() {
            if(myCreationFragment.isPlaying()){
                binding.endTime.setText(TimeTools.getCountTimeByLong(myCreationFragment.getAllTime()));
                binding.startTime.setText(TimeTools.getCountTimeByLong(System.currentTimeMillis() - myCreationFragment.getStartSendTimer()));
                // calculate the progress percentage
                int progress = (int) ((System.currentTimeMillis() - myCreationFragment.getStartSendTimer()) / (myCreationFragment.getAllTime() * 1.0f) * 100);
                binding.playSeek.setProgress(progress);
            }
            // Reschedules itself every 500 ms for the activity's whole life, whether playing or
            // not; onDestroy is the only place that removes it.
            sendDataHandler.postDelayed(sendDateRunnable, 500);
        }
    };



    //region Custom Edit
    private CustomV2MyCreateBean currMyCreateBean;

    private CustomV2MyCreateBeanDao myCreateBeanDao;

    /**
     * The selections confirmed at the previous OK press; a mode set there but missing now gets an
     * empty-bytes step to record its end.
     */
    private CustomV2OkBean lastV2OkBean;

    /**
     * Seconds elapsed since the last OK press, shown in timeRound by timeRunnable.
     */
    private int time;

    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts one per second while the runnable keeps rescheduling itself; it is reset only
            // by onStarTimeRunnable.
            time++;
            binding.timeRound.setText(time + "");

            timeHandler.postDelayed(timeRunnable,1000);
        }
    };

    public void onStopTimeRunnable(){
        timeHandler.removeCallbacks(timeRunnable);
    }

    public void onStarTimeRunnable(){
        // Removing any pending callback before rescheduling keeps a single chain running; two
        // chains would advance time twice per second.
        timeHandler.removeCallbacks(timeRunnable);
        time = 0;
        timeHandler.postDelayed(timeRunnable,1000);
    }



    /**
     * The dialog can only be closed through its buttons, so a finished creation is always either
     * saved or explicitly discarded.
     */
    private void showSaveDialog() {
        new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asInputConfirm("", getString(R.string.sfbcbc), "", getString(R.string.msmc), (text) -> {
                            // An empty name is replaced by a default string, so a stored creation
                            // always has a name.
                            if (TextUtils.isEmpty(text)) {
                                text = getString(R.string.wmm);
                            }
                            // Nothing is saved, and the state is not reset, when no bean or step
                            // list exists; otherwise the step list is serialized to JSON in
                            // content before the insert.
                            if (currMyCreateBean != null && currMyCreateBean.getSendDataList() != null) {
                                currMyCreateBean.setContent(GsonUtils.toJson(currMyCreateBean.getSendDataList()));
                                currMyCreateBean.setName(text);
                                currMyCreateBean.setData(TimeTools.getDataStr());
                                // The source device is recorded only while connected, with
                                // "Unknown" otherwise.
                                if (bleManager.isBleConnected()) {
                                    currMyCreateBean.setFormDevice(bleManager.currConnectBean.getDeviceName());
                                } else {
                                    currMyCreateBean.setFormDevice("Unknown");
                                }
                                myCreateBeanDao.insert(currMyCreateBean);
                                // Posts the saved bean so other EventBus subscribers can pick up
                                // the new creation after it has been inserted.
                                EventBus.getDefault().post(currMyCreateBean);
                                currMyCreateBean = null;
                                lastV2OkBean = null;
                                binding.progressView.setProgress(0);
                                binding.timeRound.setText("0%");
                            }
                        }, () -> {
                            // Cancel discards every collected step and resets the progress ring
                            // and its label to 0.
                            currMyCreateBean = null;
                            lastV2OkBean = null;
                            binding.progressView.setProgress(0);
                            binding.timeRound.setText("0%");
                        }
                        , 0).show();
    }

    /**
     * Opened in onCreateView and closed in onDestroy; myCreateBeanDao depends on db staying open
     * in between.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (bleManager.isBleConnected()) {
            binding.deviceName.setVisibility(View.VISIBLE);
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
        }
        // Mode 0 is private mode; the flag defaults to false, so the tip dialog appears only until
        // the first open writes true.
        SharedPreferences setting = getSharedPreferences("setting", 0);
        boolean isFirst = setting.getBoolean("isFirst_Custom_Dialog", false);
        if (!isFirst) {
            new XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asCustom(new CustomV2TipDialog(this)).show();
            setting.edit().putBoolean("isFirst_Custom_Dialog", true).apply();
        }
        // Each press turns the current selection into one step of currMyCreateBean, lazily
        // creating the bean on the first press of a new creation.
        binding.okButton.setOnClickListener(view -> {
            if (currMyCreateBean == null) {
                currMyCreateBean = new CustomV2MyCreateBean();
            }
            // Stops whatever the device is playing, then broadcasts Refresh_OK before the tag is
            // read.
            bleManager.sendStopAllBytes();
            CustomV2Event bean = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_OK);
            EventBus.getDefault().post(bean);

            CustomV2OkBean currV2Bean = (CustomV2OkBean) binding.okButton.getTag();

            // Steps are laid out in a fixed order (vibrate, flap, stretch, suck, gunlock, sway,
            // rotate), each at nowTime, which then advances. For example, with vibrate and flap
            // selected and stretch only in the previous step, the steps fall at T, T+120 and
            // T+220.
            long nowTime = System.currentTimeMillis();
            if (currV2Bean.getVibrate_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getVibrate_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            } else if(lastV2OkBean != null && lastV2OkBean.getVibrate_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }


            if (currV2Bean.getFlap_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getFlap_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 100;
            } else if(lastV2OkBean != null && lastV2OkBean.getFlap_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }


            if (currV2Bean.getStretch_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getStretch_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 100;
            } else if(lastV2OkBean != null && lastV2OkBean.getStretch_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }


            if (currV2Bean.getSuck_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getSuck_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 100;
            } else if(lastV2OkBean != null && lastV2OkBean.getSuck_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }

            if (currV2Bean.getGunlock_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getGunlock_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 100;
            } else if(lastV2OkBean != null && lastV2OkBean.getGunlock_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }

            // A selected sway step does not advance nowTime, so a rotate step that follows shares
            // its timestamp.
            if (currV2Bean.getSway_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getSway_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
            } else if(lastV2OkBean != null && lastV2OkBean.getSway_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
                nowTime += 120;
            }

            if (currV2Bean.getRotate_bytes() != null) {
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(currV2Bean.getRotate_bytes());
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
            } else if(lastV2OkBean != null && lastV2OkBean.getRotate_bytes() != null){
                CusModeBean cusMode = new CusModeBean();
                cusMode.setBytes(new byte[]{});
                cusMode.setTime(nowTime);
                currMyCreateBean.addCustomBeanToList(cusMode);
            }

            // The confirmed selection becomes the previous step for the next press; clearing the
            // tag and disabling OK forces a new selection before the next press.
            lastV2OkBean = (CustomV2OkBean) binding.okButton.getTag();
            binding.okButton.setTag(null);
            binding.okButton.setEnabled(false);
            // Update ProgressView
            binding.progressView.setProgress(binding.progressView.getProgress() + 20);
            binding.timeRound.setText(binding.progressView.getProgress() + "%");
            if (binding.progressView.getProgress() == 100) {
                onStopTimeRunnable();
                showSaveDialog();
            }else {
                onStarTimeRunnable();
            }
        });


        // greenDAO helper on a named database file; the DAO comes from a session over this
        // writable connection.
        mHelper = new DaoMaster.DevOpenHelper(this, "custom-v2-creation-db-2", null);
        db = mHelper.getWritableDatabase();
        myCreateBeanDao = new DaoMaster(db).newSession().getCustomV2MyCreateBeanDao();

        // Titles must be added before initFragmentList, which reads indices 0 and 1.
        titleStrs.add(getString(R.string.czms));
        titleStrs.add(getString(R.string.wdcz));
        initFragmentList();

        binding.customTips.setOnClickListener((v) -> {
            new XPopup.Builder(this).isDestroyOnDismiss(true).
                    asCustom(new CustomV2TipDialog(this)).show();
        });

        // A limit of 2 keeps both pages alive, so the fragments and the state they hold are not
        // dropped while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // Returns the instances from the fragments list rather than new ones, so creationFragment
        // and myCreationFragment remain the objects shown on screen.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });


        // Use TabLayoutMediator to bind the TabLayout with the ViewPager2
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position) {
                    case 0:
                        tab.setText(titleStrs.get(0));
                        break;
                    default:
                        tab.setText(titleStrs.get(1));
                        break;
                }
        }).attach();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Skipped until the flipper's height has been measured; leaving the first tab
                // collapses the flipper to 0, and returning restores the measured height.
                if(originalFlipperHeight != -1){
                    if(position == 1){
                        animateFlipperHeight(binding.viewFlipper.getHeight(),0);
                    }else if(position == 0){
                        animateFlipperHeight(binding.viewFlipper.getHeight(),originalFlipperHeight);
                    }
                }
            }
        });
        // Each tap cycles the loop mode ALL → SINGLE → SUFF → ALL and swaps the icon to match.
        binding.customPlayRepeat.setOnClickListener((v) -> {
            switch (customLoopMode){
                case Custom_Loop_ALL:
                    customLoopMode = CustomLoopMode.Custom_Loop_SINGLE;
                    binding.customPlayRepeat.setImageResource(com.fentero.liwumao.R.drawable.music_play_loop);
                    break;
                case Custom_Loop_SINGLE:
                    customLoopMode = CustomLoopMode.Custom_Loop_SUFF;
                    binding.customPlayRepeat.setImageResource(com.fentero.liwumao.R.drawable.music_play_suff);
                    break;
                case Custom_Loop_SUFF:
                    customLoopMode = CustomLoopMode.Custom_Loop_ALL;
                    binding.customPlayRepeat.setImageResource(com.fentero.liwumao.R.drawable.music_play_all);
                    break;
            }
        });
        binding.playBtn.setOnClickListener((v) ->{
            // The play buttons do nothing while there are no saved creations.
            if(myCreationFragment.getMyCreateBeanArrayList().isEmpty()){
                return;
            }
            // The selected state is toggled first and then decides between start and pause;
            // onPlayChange later syncs it with the fragment's actual state.
            binding.playBtn.setSelected(!binding.playBtn.isSelected());
            if(binding.playBtn.isSelected()){
                myCreationFragment.onStarPlayClick();
            }else {
                myCreationFragment.onPausePlayClick();
            }
        });

        binding.preBtn.setOnClickListener((v) -> {
            if(myCreationFragment.getMyCreateBeanArrayList().isEmpty()){
                return;
            }
            myCreationFragment.onPlayPre();
        });
        binding.nextBtn.setOnClickListener((v) -> {
            if(myCreationFragment.getMyCreateBeanArrayList().isEmpty()){
                return;
            }
            myCreationFragment.onPlayNext();
        });

        myCreationFragment.setPlayStateChangeListener(new MyCreationFragment.OnPlayStateChangeListener() {
            @Override
            public void onPlayChange(boolean isPlaying, String name) {
                binding.playBtn.setSelected(isPlaying);
                binding.titleTxt.setText(name);
            }

            @Override
            public void onPlayComplete() {
                // When one creation finishes, the loop mode picks the next: the next in order, the
                // same one again, or a random one.
                if(customLoopMode == CustomLoopMode.Custom_Loop_ALL){ // Loop order
                    myCreationFragment.onPlayNext();
                }else if(customLoopMode == CustomLoopMode.Custom_Loop_SINGLE){ // Loop single
                    myCreationFragment.onPlaySingle();
                }else {// Shuffle
                    myCreationFragment.onPlayRandom();
                }
            }


            @Override
            public void onStarPlay(ArrayList<CusModeBean> sendDataList) {
                // The seek bar receives the steps of the creation being played when playback
                // begins.
                binding.playSeek.setSendDataList(sendDataList);
            }
        });


        // Starts the 500 ms playback-display loop; it must come after initFragmentList because the
        // runnable reads myCreationFragment.
        sendDataHandler.post(sendDateRunnable);

        // Flipper
        binding.viewFlipper.post(() -> {
            // Posting runs after the layout pass, when getHeight returns the real height; the -1
            // guard captures it only once, so later collapsed heights never overwrite it.
            if(originalFlipperHeight == -1){
                originalFlipperHeight = binding.viewFlipper.getHeight();
            }
        });
    }

    private int originalFlipperHeight = -1;
    private void animateFlipperHeight(int startHeight, int endHeight) {
        // Animates the layout height over 300 ms, reapplying the layout params on each frame so
        // the flipper resizes smoothly.
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = binding.viewFlipper.getLayoutParams();
            layoutParams.height = animatedValue;
            binding.viewFlipper.setLayoutParams(layoutParams);
        });
        animator.start();
    }

    /**
     * Adds one tab and one fragment per page in matching order, so index 0 is the builder and
     * index 1 is the saved list used for playback.
     */
    public void initFragmentList() {
        creationFragment = new CreationFragment();
        TabLayout.Tab currTab = binding.tabLayout.newTab();
        currTab.setText(titleStrs.get(0));
        binding.tabLayout.addTab(currTab);
        fragments.add(creationFragment);
        myCreationFragment = new MyCreationFragment();
        currTab = binding.tabLayout.newTab();
        currTab.setText(titleStrs.get(1));
        binding.tabLayout.addTab(currTab);
        fragments.add(myCreationFragment);
    }
    //endregion

    //region UI
    public enum CustomLoopMode{
        Custom_Loop_SUFF,
        Custom_Loop_ALL,
        Custom_Loop_SINGLE
    }
    /**
     * Playback starts in order-loop mode; the repeat button cycles the mode and onPlayComplete
     * reads it.
     */
    private CustomLoopMode customLoopMode = CustomLoopMode.Custom_Loop_ALL;
    //endregion
}
