/*
 * Shows and edits the signed-in user's profile: avatar, nickname, nickname visibility, email,
 * gender, age and address. Each edit first changes the shared IUser record and then sends a PUT to
 * the member endpoint. Visibility goes alone through updateHiddenNickName. Gender, age and address
 * go together through updateUserInfoData, which persists the record and refreshes the labels only
 * on a 200 code. A new avatar follows this chain: chooser popup, camera or gallery,
 * onActivityResult, startCrop, crop result, saveImage upload, then updateUserHeader after a short
 * delay. That last step stores the new photo URL and broadcasts a refresh event.
 */
package com.garnetec.base_library.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.PermissionHintPopup;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.R;
import com.garnetec.base_library.databinding.LoginActivityUserInfoBinding;
import com.garnetec.base_library.diagnosis.bean.StateBean;
import com.garnetec.base_library.login.dialog.ReNickNameDialog;
import com.garnetec.base_library.login.dialog.UserInfoDialog;
import com.garnetec.base_library.login.event.LoginEnum;
import com.garnetec.base_library.login.event.LoginEvent;
import com.garnetec.base_library.login.tools.SexXPopupCallback;
import com.garnetec.base_library.login.views.LoginLoadingView;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseBleActivity {
    private LoginActivityUserInfoBinding binding;
    /**
     * Request codes for the gallery and camera launches; onActivityResult tells these apart from
     * the crop result by UCrop.REQUEST_CROP.
     */
    public static final int REQUEST_PICTURE_CHOOSE = 1;
    public static final int REQUEST_CAMERA_IMAGE = 2;
    private final IUser iUser = IUser.getInstance();
    /**
     * The main-looper handler plus runnable let saveImage schedule updateUserHeader on the UI
     * thread after a delay.
     */
    private final Handler updateHandler = new Handler(Looper.getMainLooper());
    private final Runnable updateRunnable = this::updateUserHeader;
    @Override
    public View getBindRootView() {
        binding = LoginActivityUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    /**
     * Runs on the main thread for every LoginEvent but reacts only to UserEvent_SaveSuccess,
     * re-reading the nickname from IUser rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LoginEvent loginEvent) {

        if (loginEvent.getLoginEnum() == LoginEnum.UserEvent_SaveSuccess){
            binding.nickTxt.setText(iUser.getUserInfo().getNickname());
        }

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // Only a null photo falls back to the default drawable and shows the userImgSel marker;
        // any non-null value, even an empty string, goes to Glide.
        if (iUser.getUserInfo().getPhoto() != null){
            Glide.with(this).load(iUser.getUserInfo().getPhoto()).into(binding.userLogo);
        }else {
            binding.userLogo.setImageResource(R.drawable.login_user_def);
            binding.userImgSel.setVisibility(View.VISIBLE);
        }
        binding.nickTxt.setText(iUser.getUserInfo().getNickname());
        // The nickname label is not updated by this popup directly; it changes when
        // busMessageEventBus receives a SaveSuccess event.
        binding.nickTxt.setOnClickListener(view -> new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new ReNickNameDialog(this))
                .show());

        if (iUser.getUserInfo().isHideName()){
            binding.nickShowTxt.setText(getString(com.garnetec.base_app_library.R.string.buxianshi));
        }else {
            binding.nickShowTxt.setText(getString(com.garnetec.base_app_library.R.string.xianshi));
        }

        binding.nickShowTxt.setOnClickListener(view -> new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SexXPopupCallback())
                .asBottomList(getString(com.garnetec.base_app_library.R.string.ycnc),
                        new String[]{getString(com.garnetec.base_app_library.R.string.xianshi),
                                getString(com.garnetec.base_app_library.R.string.buxianshi)},
                        (position, text) -> {

                            // The choice is matched by its text, not its position, so it depends
                            // on the list entries using the same string resources as this
                            // comparison.
                            if (text.contentEquals(getString(com.garnetec.base_app_library.R.string.buxianshi))){
                                iUser.getUserInfo().setHideName(true);
                                updateHiddenNickName(true);
                            }else {
                                iUser.getUserInfo().setHideName(false);
                                updateHiddenNickName(false);
                            }

                            // The flag and label change immediately; updateHiddenNickName only
                            // reports a rejected or failed request and does not restore them or
                            // persist IUser.
                            binding.nickShowTxt.setText(text);

                        })
                .show());

        binding.emailTxt.setText(iUser.getUserInfo().getEmail());

        // Gender codes map as 0, 1, 2 to the three strings below; any other value leaves the label
        // as laid out.
        if (iUser.getUserInfo().getGender() == 0){
            binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.bxs));
        }else if (iUser.getUserInfo().getGender() == 1){
            binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.nan));
        }else if (iUser.getUserInfo().getGender() == 2){
            binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.nv));
        }

        binding.ageTxt.setText(String.valueOf(iUser.getUserInfo().getAge()));

        // A null or empty address leaves the layout's own text in place instead of blanking the
        // field.
        if (iUser.getUserInfo().getAddress() != null && !iUser.getUserInfo().getAddress().isEmpty()){
            binding.addressTxt.setText(iUser.getUserInfo().getAddress());
        }

        binding.sexTxt.setOnClickListener(view -> new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SexXPopupCallback())
                .asBottomList(getString(com.garnetec.base_app_library.R.string.xzxb),
                        new String[]{getString(com.garnetec.base_app_library.R.string.bxs),
                                getString(com.garnetec.base_app_library.R.string.nan),
                                getString(com.garnetec.base_app_library.R.string.nv)},
                        (position, text) -> {
                            // The list index is stored directly as the gender code, matching the
                            // mapping above; for example, picking the third entry stores 2.
                            iUser.getUserInfo().setGender(position);
                            updateUserInfoData();
                        })
                .show());

        binding.ageTxt.setOnClickListener(view -> {
            UserInfoDialog userInfoDialog = new UserInfoDialog(this,
                    getString(com.garnetec.base_app_library.R.string.nianLing),
                    getString(com.garnetec.base_app_library.R.string.qsrnl),
                    getString(com.garnetec.base_app_library.R.string.jzc2wsz),
                    true);
            userInfoDialog.setOkButtonClickListener(content -> {
                // Integer.parseInt throws NumberFormatException for empty or non-numeric input, so
                // this relies on UserInfoDialog only passing digits in age mode.
                iUser.getUserInfo().setAge(Integer.parseInt(content));
                updateUserInfoData();
            });
            userInfoDialog.show();
        });

        binding.addressTxt.setOnClickListener(view -> {
            UserInfoDialog userInfoDialog = new UserInfoDialog(this,
                    getString(com.garnetec.base_app_library.R.string.szd),
                    getString(com.garnetec.base_app_library.R.string.qsrszd),
                    getString(com.garnetec.base_app_library.R.string.jzc2_20wzf),
                    false);
            userInfoDialog.setOkButtonClickListener(content -> {
                iUser.getUserInfo().setAddress(content);
                updateUserInfoData();
            });
            userInfoDialog.show();
        });

        // The avatar popup has no title; index 0 opens the camera and any other index opens the
        // gallery.
        binding.userLogo.setOnClickListener(view -> new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SexXPopupCallback())
                .asBottomList(null,
                        new String[]{getString(com.garnetec.base_app_library.R.string.paizhao),
                                getString(com.garnetec.base_app_library.R.string.xiangce)}, (position, text) -> {
                    if (position == 0){
                        // Without camera permission, the code requests it and returns;
                        // pickFromCamera is then called from onRequestPermissionsResult once the
                        // permission is granted.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                            // The explanatory hint is shown only when SystemTools.isZh() holds,
                            // and it is closed again in onRequestPermissionsResult under the same
                            // check.
                            if (SystemTools.isZh()){
                                PermissionHintPopup.ShowPermissionHintPopup(this,"摄像头权限说明","App通过调用摄像头拍照获取照片，通过裁剪得到合适尺寸的用户头像，需要申请摄像头权限以调用拍照功能");
                            }
                            return;
                        }
                        pickFromCamera();
                    }else {
                        pickFromGallery();
                    }
                }).show());

    }

    /**
     * Sends {"hideName": true} or {"hideName": false} as a JSON PUT; success is silent and only a
     * non-200 code or a network failure shows a tip.
     */
    private void updateHiddenNickName(boolean ishidden){
        LoadingHubManager.ShowLoadingHub(this);

        Map<String,Object> map = new HashMap<>();
        map.put("hideName",ishidden);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), type);
        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/member", NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                        TipHubMode.Hub_Failure,
                        getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }
            @Override
            public void onSuccess(Call call, String responseData) {
                LoadingHubManager.HiddenLoadingHub();
                StateBean stateBean = GsonUtils.fromJson(responseData, StateBean.class);
                if (stateBean.getCode() != 200){
                    TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                            TipHubMode.Hub_Failure,
                            stateBean.getMessage());
                }
            }
        });

    }

    private void pickFromGallery(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        Intent destIntent = Intent.createChooser(intent, "");
        startActivityForResult(destIntent, REQUEST_PICTURE_CHOOSE);
    }
    /**
     * Holds the camera's output file between pickFromCamera and the REQUEST_CAMERA_IMAGE result,
     * where it is turned back into a Uri.
     */
    private File mPictureFile;
    private void pickFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle image capture, the method does nothing and no feedback is shown.
        if (intent.resolveActivity(this.getPackageManager()) != null) {

            // The capture file has a fixed name in the cache dir and is deleted and recreated on
            // each run, so each capture replaces the previous one.
            mPictureFile = new File(this.getCacheDir(), "out_image.jpg");

            try {
                if (mPictureFile.exists())  mPictureFile.delete();
                mPictureFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }


            if (mPictureFile != null) {

                // The authority is the package name plus ".provider"; FileProvider.getUriForFile
                // throws IllegalArgumentException unless a provider with that authority covers the
                // cache dir.
                Uri imageUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider", mPictureFile);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // EXTRA_OUTPUT makes the camera write the full image to the file, so the result
                // intent's data is not used.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CAMERA_IMAGE);

            }
        }
    }

    /**
     * Sends gender and age as strings and address as stored; for example, gender 2 and age 30
     * become "2" and "30" in the JSON.
     */
    private void updateUserInfoData(){
        LoadingHubManager.ShowLoadingHub(this);

        Map<String,Object> map = new HashMap<>();
        map.put("gender",String.valueOf(iUser.getUserInfo().getGender()));
        map.put("age",String.valueOf(iUser.getUserInfo().getAge()));
        map.put("address",iUser.getUserInfo().getAddress());
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(map), type);
        NetworkManager.getInstance().requestNetwork(requestBody, "/client/api/v1/member", NetworkTypeEnum.NetworkType_Put, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingHubManager.HiddenLoadingHub();
                TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                        TipHubMode.Hub_Failure,
                                getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }
            @Override
            public void onSuccess(Call call, String responseData) {
                LoadingHubManager.HiddenLoadingHub();
                StateBean stateBean = GsonUtils.fromJson(responseData, StateBean.class);
                if (stateBean.getCode() == 200){
                    // The record is saved to local storage only after the server accepts it; on
                    // rejection the in-memory values stay edited but unsaved, and only the server
                    // message is shown.
                    iUser.save();

                    if (iUser.getUserInfo().getGender() == 0){
                        binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.bxs));
                    }else if (iUser.getUserInfo().getGender() == 1){
                        binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.nan));
                    }else if (iUser.getUserInfo().getGender() == 2){
                        binding.sexTxt.setText(getString(com.garnetec.base_app_library.R.string.nv));
                    }

                    binding.ageTxt.setText(String.valueOf(iUser.getUserInfo().getAge()));

                    if (iUser.getUserInfo().getAddress() != null && !iUser.getUserInfo().getAddress().isEmpty()){
                        binding.addressTxt.setText(iUser.getUserInfo().getAddress());
                    }

                }else {
                    TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                            TipHubMode.Hub_Failure,
                            stateBean.getMessage());
                }
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICTURE_CHOOSE:
                // A cancelled gallery pick does nothing; an OK result without a data Uri shows the
                // error toast instead of cropping.
                if(resultCode == RESULT_OK) {
                    if (data != null){
                        if(data.getData()!=null) {
                            Uri uri = data.getData();
                            startCrop(uri);
                        }else {
                            Toast.makeText(this,getString(com.garnetec.base_app_library.R.string.xztxcxxw),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this,getString(com.garnetec.base_app_library.R.string.xztxcxxw),Toast.LENGTH_SHORT).show();                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    if (data != null){
                        // The cropped file's Uri is kept in resultUri, which saveImage reads both
                        // for the upload and for the avatar preview.
                        resultUri = UCrop.getOutput(data);
                        saveImage();
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Toast.makeText(this,getString(com.garnetec.base_app_library.R.string.xztxcxxw),Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CAMERA_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The image is read from mPictureFile because the camera wrote to the
                    // EXTRA_OUTPUT file rather than returning it in data.
                    Uri imageUri = Uri.fromFile(mPictureFile);
                    startCrop(imageUri);
                }
                break;
            case UCrop.RESULT_ERROR:
                if(resultCode == RESULT_OK) {
                    Toast.makeText(this,getString(com.garnetec.base_app_library.R.string.xztxcxxw),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private Uri resultUri;
    private void saveImage(){
        // The Uri path is used as a file path, which works because startCrop writes its result to
        // a file Uri in the cache dir; a null path throws here.
        File temFile = new File(Objects.requireNonNull(resultUri.getPath()));
        RequestBody imageBody = MultipartBody.create(MediaType.parse("image/jpeg"),temFile);

        // The upload is a multipart form with one part named "file" carrying the cropped JPEG.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "fileName.jpeg", imageBody)
                .build();

        LoginLoadingView.ShowLoginLoadingView(UserInfoActivity.this);

        NetworkManager.getInstance().requestNetwork(multipartBody, "/client/api/v1/member/photo", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginLoadingView.DismissLoadingView();
                TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                        TipHubMode.Hub_Failure,
                        getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }
            @Override
            public void onSuccess(Call call, String responseData) {
                StateBean stateBean = GsonUtils.fromJson(responseData,StateBean.class);
                if (stateBean.getCode() == 200){
                    // The crop always writes to the same file, and ImageView ignores a setImageURI
                    // call with an unchanged Uri, so clearing it first forces a reload.
                    binding.userLogo.setImageURI(null);
                    binding.userLogo.setImageURI(resultUri);
                    // Hides the marker that onCreateView shows only when there is no photo.
                    binding.userImgSel.setVisibility(View.INVISIBLE);
                    // The loading view stays up until the refreshed profile has been fetched
                    updateHandler.postDelayed(updateRunnable, 100);
                }else {
                    LoginLoadingView.DismissLoadingView();
                    TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                            TipHubMode.Hub_Failure,
                            stateBean.getMessage());
                }
            }
        });
    }


    /**
     * GETs the member record with no body and copies only its photo URL into IUser, saves it, and
     * posts UserEvent_RefreshData so other subscribers can reload.
     */
    private void updateUserHeader(){

        NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/member", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
               LoginLoadingView.DismissLoadingView();
             TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                     TipHubMode.Hub_Failure,
                     getString(com.garnetec.base_app_library.R.string.wlycqjcwl));
            }
            @Override
            public void onSuccess(Call call, String responseData) {
               // Both callbacks close the loading view that saveImage opened, ending the avatar
               // upload chain.
               LoginLoadingView.DismissLoadingView();
                UserInfoBean userInfoBean = GsonUtils.fromJson(responseData,UserInfoBean.class);
                if (userInfoBean.getCode() == 200){
                    iUser.getUserInfo().setPhoto(userInfoBean.getData().getPhoto());
                    iUser.save();
                    EventBus.getDefault().post(new LoginEvent(LoginEnum.UserEvent_RefreshData));
                }else {
                    TipsHubManager.ShowTipsHub(UserInfoActivity.this,
                            TipHubMode.Hub_Failure,
                            userInfoBean.getMessage());
                }
            }
        });

    }

    private void startCrop(Uri uri) {

        // A fixed destination name in the cache dir means each crop overwrites the last, which is
        // why the preview has to be reset before it is shown.
        String destinationFileName = ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(),destinationFileName)));
        UCrop.Options options = new UCrop.Options();

        // A 1:1 ratio with free-style cropping disabled forces a square avatar.
        uCrop = uCrop.withAspectRatio(1, 1);

        options.setShowCropGrid(true);
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setStatusBarColor(Color.parseColor("#E94061"));
        options.setToolbarColor(Color.parseColor("#E94061"));
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        // Zoom is capped at 3x, the JPEG is saved at quality 90, and the result is limited to 300
        // by 300 pixels.
        options.setMaxScaleMultiplier(3);
        options.setCompressionQuality(90);

        uCrop.withOptions(options);

        uCrop.withMaxResultSize(300, 300);

        // UCrop launches its own activity, and the outcome comes back through onActivityResult
        // under UCrop.REQUEST_CROP.
        uCrop.start(UserInfoActivity.this);

    }

    /**
     * Distinct from the activity-result codes; onRequestPermissionsResult matches only this value.
     */
    public static final int REQUEST_PERMISSION_CAMERA = 101;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA){
            // An empty grantResults array, as when the request is interrupted, is ignored
            // entirely, including closing the hint popup.
            if (grantResults.length > 0) {
                if (SystemTools.isZh()){
                    PermissionHintPopup.DissmissPermissionHintPopup();
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromCamera();
                } else {
                    Toast.makeText(this, getString(com.garnetec.base_app_library.R.string.wfsypz), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void initToolbar() {
        // Same bar setup as the sign-out screen: navigation bar hidden, toolbar padded, and
        // status-bar text colour taken from is_dark.
        ImmersionBar.with(UserInfoActivity.this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                .navigationBarColor(R.color.transparent)
                .init();
    }
}
