/*
 * Screen for publishing a waveform post: the user picks a waveform, writes a description and
 * toggles up to six topics, which are loaded from the server or inserted through the TopicBean
 * handler. Submitting runs four requests in a chain, each started from the previous one's success
 * callback. The chain uploads a PNG curve chart of the waveform's scale values, then uploads the
 * scale string as a JSON file, then creates the waveform record with both returned paths, then
 * creates the release with the returned waveform id. The loading hub shown at the start is hidden
 * on every failure branch and when the last request answers. selectTopicListBeans is the shared
 * state behind both the topic chips in topicRootLayout and the selected-topic tags in flexLayout.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.databinding.WavePostActivityBinding;
import com.fentero.liwumao.databinding.WaveTopicItemBinding;
import com.fentero.liwumao.databinding.WaveTopicSelectBinding;
import com.fentero.liwumao.home.fragment.dialog.CustomTopicDialog;
import com.fentero.liwumao.home.fragment.wave.bean.StringStateBean;
import com.fentero.liwumao.home.fragment.wave.bean.TopicBean;
import com.fentero.liwumao.home.fragment.wave.bean.TopicStateBean;
import com.fentero.liwumao.home.fragment.wave.tools.CurveChart;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class WavePostActivity extends BaseBleActivity {
    private static final String TAG = "WavePostActivity";
    private WavePostActivityBinding binding;
    /**
     * 当前选中的波形
     */
    private BY_FreeListBean selectListBean;
    /**
     * 当前选中的 topic 列表
     */
    private final ArrayList<TopicBean> selectTopicListBeans = new ArrayList<>();

    @Override
    public View getBindRootView() {
        // The field is assigned only here, and every other method reads it, so all view access
        // depends on this having run first.
        binding = WavePostActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the description field
        // is not hidden behind it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        BarUtils.setNavBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);

        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // The checks run in order: waveform, then text, then topics, and only the first failure is
        // reported. The text check only rejects zero length, so whitespace-only text passes. The
        // upload chain starts only when all three checks pass.
        binding.submitBtn.setOnClickListener(v -> {
            if (selectListBean == null) {
                TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Info, "请选选择你的波形");
                return;
            }
            if (binding.contentEdit.getText().toString().isEmpty()) {
                TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Info, "请说点什么");
                return;
            }
            if (selectTopicListBeans.isEmpty()) {
                TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Info, "请选择你的主题");
                return;
            }
            this.submitListImageBean();
        });

        // The chosen waveform does not come back as an activity result; it arrives through
        // busMessageEventBus(BY_FreeListBean).
        binding.wavePostState.setOnClickListener(v -> {
            Intent intent = new Intent(this, WavePostSelectActivity.class);
            intent.putExtra("isSelectMode", true);
            startActivity(intent);
        });

        binding.addWavePostTopic.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new CustomTopicDialog(this))
                    .show();
        });
        //加载默认主题
        loadDefaultTopic();
    }

    /**
     * 添加 topic 主题
     */
    private void addTopicBean(TopicBean topicBean, boolean isTop) {
        // This local binding shadows the field, so the activity layout is reached through
        // this.binding.
        WaveTopicItemBinding binding = WaveTopicItemBinding.inflate(getLayoutInflater());
        if (isTop) {
            // Index 1 leaves child 0 in place and puts the new chip ahead of every chip added
            // before it.
            this.binding.topicRootLayout.addView(binding.getRoot(), 1);
        } else {
            this.binding.topicRootLayout.addView(binding.getRoot());
        }

        // The TopicBean itself is the tag, so refreshTopicList can find this chip again with
        // findViewWithTag when a tag's close button is pressed.
        binding.wavePostTopic.setTag(topicBean);
        binding.wavePostTopic.setText(topicBean.getTopic());
        binding.wavePostTopic.setOnClickListener(v -> {
            // The selection flag is toggled first and read afterwards. With six topics already
            // chosen, tapping a seventh sets it, finds size 6 >= 6, clears it again and shows the
            // toast, so the list never holds more than six.
            binding.wavePostTopic.setSelected(!binding.wavePostTopic.isSelected());
            TopicBean topicBean1 = (TopicBean) v.getTag();
            if (binding.wavePostTopic.isSelected()) {
                if (selectTopicListBeans.size() >= 6) {
                    binding.wavePostTopic.setSelected(false);
                    Toast.makeText(this, "最多可选择6个主题", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectTopicListBeans.add(topicBean1);
                refreshTopicList();
            } else {
                // remove() matches by equals and removes only the first match.
                selectTopicListBeans.remove(topicBean1);
                refreshTopicList();
            }
        });
    }

    /**
     * 刷新 topic 列表
     */
    private void refreshTopicList() {
        // Every change rebuilds all tags from scratch, so flexLayout always mirrors
        // selectTopicListBeans in the order the topics were picked.
        this.binding.flexLayout.removeAllViews();
        for (TopicBean topicBean : selectTopicListBeans) {
            WaveTopicSelectBinding binding = WaveTopicSelectBinding.inflate(getLayoutInflater());
            this.binding.flexLayout.addView(binding.getRoot());
            binding.topicName.setText(topicBean.getTopic());
            // Closing a tag must also clear the selected state of the matching chip in
            // topicRootLayout. Otherwise the chip would stay highlighted, and the next tap would
            // toggle it off and try to remove a topic that is no longer in the list.
            binding.closeBtn.setOnClickListener(v -> {
                selectTopicListBeans.remove(topicBean);

                View viewWithTag = this.binding.topicRootLayout.findViewWithTag(topicBean);
                if (viewWithTag != null) {
                    viewWithTag.setSelected(false);
                }
                refreshTopicList();
            });
        }
    }

    /**
     * 加载默认话题
     */
    private void loadDefaultTopic() {
        // GET with a null body. On code 200 the topics are appended as chips in the order the
        // server returns them, none of them selected.
        NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/waveform-topic/list", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String result) throws JSONException {
                TopicStateBean topicStateBean = GsonUtils.fromJson(result, TopicStateBean.class);
                if (topicStateBean.getCode() == 200) {
                    for (TopicBean topicBean : topicStateBean.getData()) {
                        addTopicBean(topicBean, false);
                    }
                } else {
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, topicStateBean.getMessage());
                }
            }
        });
    }

    /**
     * 提交 waveform-release
     */
    private void submitPublicBean(String waveId) {
        // This is the last step of the chain; waveId is the id returned by submitWaveBean's
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("waveformId", waveId);
        // The topic value is the whole selected list serialized to JSON text and sent as a string
        // field, not as a nested array.
        map.put("topic", GsonUtils.toJson(selectTopicListBeans));
        map.put("description", binding.contentEdit.getText().toString());
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), json);

        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/waveform-release", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String result) {
                // The hub is hidden before the result is checked because no further request
                // follows in either case.
                LoadingHubManager.HiddenLoadingHub();
                StateBean stateBean = GsonUtils.fromJson(result, StateBean.class);
                if (stateBean.getCode() == 200) {
                    // The screen closes only after the success tip is dismissed, not as soon as
                    // the response arrives.
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Success, getString(com.fentero.liwumao.R.string.zh_fbcg), new TipsHubManager.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                } else {
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, stateBean.getMessage());
                }
            }
        });
    }

    /**
     * 提交波形参数
     */
    private void submitWaveBean(String imagePath, String wavePath, long waveTime) {
        // name and toyCoding come from the chosen waveform, the two paths come from the earlier
        // uploads, and waveTime is sent as a decimal string.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", selectListBean.getName());
        map.put("toyCoding", selectListBean.getToyCoding());
        map.put("wavePath", wavePath);
        map.put("waveThumbnail", imagePath);
        map.put("waveTime", String.valueOf(waveTime));
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), json);

        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/waveform", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String result) {
                StringStateBean uploadStatusBean = GsonUtils.fromJson(result, StringStateBean.class);
                // Success requires both code 200 and non-null data. The loading hub stays up
                // because submitPublicBean continues the chain with the returned id.
                if (uploadStatusBean.getCode() == 200 && uploadStatusBean.getData() != null) {
                    submitPublicBean(uploadStatusBean.getData());
                } else {
                    LoadingHubManager.HiddenLoadingHub();
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, uploadStatusBean.getMessage());
                }
            }
        });
    }

    /**
     * 上传波形数据文件
     */
    private void submitListDataBean(String imagePath, long waveTime) {
        // The scale string is written verbatim, since it is already JSON text. data.json in the
        // cache dir is overwritten on every submission, and getBytes() uses the platform default
        // charset.
        File file = new File(getCacheDir(), "data.json");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(selectListBean.getScaleStr().getBytes());
            fos.flush();
        } catch (IOException e) {
            Log.v(TAG, e.getMessage(), e);
            LoadingHubManager.HiddenLoadingHub();
            TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(com.fentero.liwumao.R.string.bxfbcxcw));
            return;
        }
        // The file goes as multipart part "file". The data file uses upload/0 and the curve image
        // uses upload/1.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/json"));
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)  // multipart/form-data 表单
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        NetworkManager.getInstance().requestNetwork(multipartBody, "/client/api/v1/waveform/upload/0", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {

            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String result) {
                StringStateBean uploadStatusBean = GsonUtils.fromJson(result, StringStateBean.class);
                if (uploadStatusBean.getCode() == 200 && uploadStatusBean.getData() != null) {
                    // The returned data is the stored path of the data file, which is passed on
                    // together with the image path and waveTime from the first step.
                    submitWaveBean(imagePath, uploadStatusBean.getData(), waveTime);
                } else {
                    LoadingHubManager.HiddenLoadingHub();
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, uploadStatusBean.getMessage());
                }
            }
        });
    }

    /**
     * 上传波形曲线图
     */
    private void submitListImageBean() {
        // The hub is shown once here for the whole chain and hidden by whichever step ends it.
        LoadingHubManager.ShowLoadingHub(this);
        ArrayList<Float> floatArrayList = GsonUtils.fromJson(selectListBean.getScaleStr(), GsonUtils.getListType(Float.class));
        // Points are taken as 17 units apart, so n points span n−1 gaps; for example, 61 points
        // give 60 * 17 = 1020. The 17L literal makes the multiplication run in long.
        long waveTime = (floatArrayList.size() - 1) * 17L;
        Bitmap bitmap = CurveChart.drawCurveChart(floatArrayList);
        // The same cache file is overwritten on each submission. PNG is lossless, so the quality
        // value of 100 has no effect.
        File file = new File(getCacheDir(), "curve_chart.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Log.v(TAG, e.getMessage(), e);
            LoadingHubManager.HiddenLoadingHub();
            TipsHubManager.ShowTipsHub(this, TipHubMode.Hub_Failure, getString(com.fentero.liwumao.R.string.bxfbcxcw));
            return;
        }
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/png"));
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)  // multipart/form-data 表单
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // waveTime is captured by this callback and carried forward, so the scale string is not
        // parsed a second time later in the chain.
        NetworkManager.getInstance().requestNetwork(multipartBody, "/client/api/v1/waveform/upload/1", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {

            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, getString(R.string.wlycqjcwl));
            }

            @Override
            public void onSuccess(Call call, String result) {
                StringStateBean uploadStatusBean = GsonUtils.fromJson(result, StringStateBean.class);
                if (uploadStatusBean.getCode() == 200 && uploadStatusBean.getData() != null) {
                    submitListDataBean(uploadStatusBean.getData(), waveTime);
                } else {
                    LoadingHubManager.HiddenLoadingHub();
                    TipsHubManager.ShowTipsHub(WavePostActivity.this, TipHubMode.Hub_Failure, uploadStatusBean.getMessage());
                }
            }
        });
    }

    /**
     * 接收新增topic的主题消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(TopicBean topicBean) {
        // Topics delivered here are inserted near the top, before the server-loaded ones, and
        // start unselected.
        addTopicBean(topicBean, true);
    }

    /**
     * Holds the waveform the submit check and upload chain read, and shows its name on the picker
     * button, marked as selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BY_FreeListBean selectListBean) {
        this.selectListBean = selectListBean;
        binding.wavePostState.setSelected(true);
        binding.wavePostState.setText(selectListBean.getName());
    }
}
