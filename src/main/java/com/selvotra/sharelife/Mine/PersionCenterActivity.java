/*
 * Shows the signed-in user's profile (avatar, phone, name, sex, birthday), read from the person
 * info held by Application, and lets the user switch into an edit mode. The text of the title's
 * right-hand view, "编辑" or "完成", is the only mode flag, and every click handler checks it. In edit
 * mode, sex is chosen from a popup and the birthday from a time picker that rejects dates after
 * ServerTime's current time. The avatar comes from the camera or the gallery and goes through the
 * system crop into a file in the app's external cache folder. Pressing "完成" posts the fields, plus
 * the cropped file when isSelectHead is set. On success the returned PersonInfo replaces the
 * stored one and the screen returns to view mode.
 */
package com.selvotra.sharelife.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lzy.okgo.OkGo;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.callback.DialogCallback;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.OryResponse;
import com.selvotra.sharelife.utils.Date;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.ServerTime;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.view.CircleImageView;
import com.selvotra.sharelife.widget.GetImagePath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人中心
 */
public class PersionCenterActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    //标题
    @Bind(R.id.title_tv)
    TextView titleTv;
    //右半部
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    //标题背景
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * Phone is only ever displayed; no handler edits it and it is not sent by postPersionData.
     */
    @Bind(R.id.TextView_phone)
    TextView TextViewPhone;
    /**
     * Enabled only while in edit mode; its current text is sent as the name parameter on save.
     */
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    /**
     * Set to "男" or "女" by the sex popup buttons, and sent as the sex parameter on save.
     */
    @Bind(R.id.TextView_sex)
    TextView TextViewSex;
    @Bind(R.id.RelativeLayout_sex)
    RelativeLayout RelativeLayoutSex;
    /**
     * Filled from the stored birthday and then from the time picker; its text, not
     * appointmentDate, is what gets sent as birthday.
     */
    @Bind(R.id.TextView_date)
    TextView TextViewDate;
    @Bind(R.id.RelativeLayout_date)
    RelativeLayout RelativeLayoutDate;
    /**
     * Tapping it opens HeadActivity in view mode, or the camera/gallery popup in edit mode; a
     * freshly cropped image is shown here before it is uploaded.
     */
    @Bind(R.id.ImageView_head)
    CircleImageView ImageViewHead;
    /**
     * This arrow and the next two are made visible when entering edit mode and hidden again by
     * handleResponse after a successful save.
     */
    @Bind(R.id.ImageView_headrighthead)
    ImageView ImageViewHeadrighthead;
    @Bind(R.id.ImageView_sexrighthead)
    ImageView ImageViewSexrighthead;
    @Bind(R.id.ImageView_daterighthead)
    ImageView ImageViewDaterighthead;
    /**
     * Anchor view passed to both bottomwindow and bottomwindowsex.
     */
    @Bind(R.id.LinearLayout_persioncenter)
    LinearLayout LinearLayout_persioncenter;
    /**
     * Sex popup; the isShowing check in bottomwindowsex relies on this reference to avoid opening
     * a second popup.
     */
    private PopupWindow popWindow;
    /**
     * Built the first time the date row is tapped in edit mode, then reused for later taps.
     */
    TimePickerView timePickerView;
    private Date appointmentDate;
    /**
     * These four request codes are what onActivityResult switches on to tell gallery, camera,
     * system crop and custom crop results apart.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;
    private final int TAKE_PHOTO_REQUEST_CODE = 1;
    private final int CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE = 2;
    private final int CLIP_PHOTO_BY_SELF_REQUEST_CODE = 3;
    /**
     * Points first at the cache directory and then, after initHeadIconFile, at headIcon.jpg inside
     * it; the camera writes the photo there.
     */
    private File headIconFile = null;
    /**
     * Crop output file. It is decoded for display after cropping and uploaded by postPersionData
     * while isSelectHead is true.
     */
    private File headClipFile = null;
    /**
     * Camera output Uri, kept in a field because the TAKE_PHOTO result is cropped from this Uri
     * and not from anything in the returned intent.
     */
    Uri imageUri;
    /**
     * 缓存图片的文件夹名称
     */
    public String cacheDir;
    /**
     * 原始图片名称
     */
    private String headFileNameStr = "headIcon.jpg";
    /**
     * 剪切图片的名称
     */
    private String clipFileNameStr = "clipIcon.jpg";
    /**
     * 头像文件后缀名称
     */
    private String headFileSuffix = ".jpg";
    /**
     * Set to true only after a successful system crop, and cleared after a successful save, so a
     * later save without a new photo sends an empty file list.
     */
    private Boolean isSelectHead = false;

    /**
     * No extras are needed because the screen reads all of its data from Application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersionCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 手机SD卡的根目录
     */
    public String HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath();
    /**
     * MIME wildcard that clipPhotoBySystem1 passes as the type of the image to crop.
     */
    private final String IMAGE_TYPE = "image/*";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persion_center);
        // Binding must come after setContentView so the views exist, and before init, because init
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initHeadIconFile();
        init();

    }

    /**
     * Builds <external storage root>/Android/data/<package>/cache and creates it with mkdirs when
     * missing; the mkdirs result is only logged. Then it sets the two image files inside that
     * folder. For example, with root /storage/emulated/0 the photo path becomes
     * /storage/emulated/0/Android/data/com.selvotra.sharelife/cache/headIcon.jpg.
     */
    private void initHeadIconFile() {
        /**
         * 初始化头像文件路径
         * 在手机SD卡的"Android/data/包名/cache"目录下存放头像文件，目录不存在时创建
         */
        cacheDir = "/Android/data/" + getPackageName() + File.separator + "cache";
        HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath() + cacheDir;

        headIconFile = new File(HEAD_ICON_DIC);
        Log.e(TAG, "initHeadIconFile()---headIconFile.exists() : " + headIconFile.exists());
        if (!headIconFile.exists()) {
            boolean mkdirs = headIconFile.mkdirs();
            Log.e(TAG, "initHeadIconFile()---mkdirs : " + mkdirs);
        }

        // From here on headIconFile names the photo file and no longer the directory.
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);

        /**
         * 初始化头像剪切后的文件
         */
        headClipFile = new File(HEAD_ICON_DIC, clipFileNameStr);

    }

    /**
     * 初始化控件
     */
    public void init() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersionCenterActivity.this.finish();
            }
        });
        // The right text starts as "编辑"; its string value is the edit-mode flag that every click
        // handler below compares against.
        titleTv.setText("个人资料");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("编辑");
        // Fields are filled only when stored person info exists; an empty value leaves whatever
        // the layout shows by default.
        if (Application.getInstance().personInfo != null) {
            if (!Application.getInstance().personInfo.getHeadPortrait().isEmpty()) {
                loadCirclePic(PersionCenterActivity.this, Application.getInstance().personInfo.getHeadPortrait(), ImageViewHead);
            }
            if (!Application.getInstance().personInfo.getMobile().isEmpty()) {
                TextViewPhone.setText(Application.getInstance().personInfo.getMobile());
            }
            if (!Application.getInstance().personInfo.getName().isEmpty()) {
                TextViewName.setText(Application.getInstance().personInfo.getName());
            }
            if (!Application.getInstance().personInfo.getSex().isEmpty()) {
                TextViewSex.setText(Application.getInstance().personInfo.getSex());
            }
            if (!Application.getInstance().personInfo.getBirthday().isEmpty()) {
                TextViewDate.setText(Application.getInstance().personInfo.getBirthday());
            }
        }
        RelativeLayoutSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex popup opens only in edit mode; in view mode the tap does nothing.
                if (TextViewRightTextView.getText().toString().equals("完成")) {
                    hideInput();
                    hideInput();
                    bottomwindowsex(LinearLayout_persioncenter);
                }
            }
        });
        ImageViewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode the tap opens HeadActivity, but only when a stored avatar URL
                // exists. Any other right-text value counts as edit mode and opens the photo
                // source popup.
                if (TextViewRightTextView.getText().toString().equals("编辑")) {
                    if (Application.getInstance().personInfo != null) {
                        if (!Application.getInstance().personInfo.getHeadPortrait().isEmpty()) {
                            HeadActivity.start(PersionCenterActivity.this);
                        }
                    }
                } else {
                    hideInput();
                    bottomwindow(LinearLayout_persioncenter);
                }
            }
        });
        RelativeLayoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date row acts only in edit mode, and the picker is created once and then
                // reused.
                if (TextViewRightTextView.getText().toString().equals("完成")) {
                    hideInput();
                    if (timePickerView == null) {
                        timePickerView = new TimePickerBuilder(PersionCenterActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(java.util.Date date, View v) {
                                // Accepts the chosen date only if date.getTime() is no later than
                                // what ServerTime.getTheCurrentTime returns. For example, picking
                                // tomorrow shows the toast and leaves the date text unchanged.
                                if (date.getTime() <= ServerTime.getTheCurrentTime()) {
                                    appointmentDate = new Date(date);
                                    TextViewDate.setText(appointmentDate.toDateString());
                                } else {
                                    T.showShort(PersionCenterActivity.this, "选择日期应该小于当前日期");
                                }
                            }
                        }).build();
                    }
                    // The title is set again on every show, so it holds even on reuse of the
                    // picker.
                    timePickerView.setTitleText("选择出生日期");
                    timePickerView.show();
                }

            }
        });
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode this switches to edit mode by changing the text, showing the arrows
                // and enabling the name field. In edit mode it submits. The return to view mode
                // happens only in handleResponse, so a failed save leaves the screen editable.
                if (TextViewRightTextView.getText().toString().equals("编辑")) {
                    TextViewRightTextView.setText("完成");
                    ImageViewHeadrighthead.setVisibility(View.VISIBLE);
                    ImageViewSexrighthead.setVisibility(View.VISIBLE);
                    ImageViewDaterighthead.setVisibility(View.VISIBLE);
                    TextViewName.setEnabled(true);
                } else {
                    postPersionData();
                }
            }
        });

    }

    /**
     * Sends the edited profile in one request. The file list holds the crop file only when a new
     * avatar was cropped, and is otherwise empty. userId and token come from the stored person
     * info; name, sex and birthday are read from the on-screen texts at the time of the call.
     */
    public void postPersionData() {
        List<File> listFile = new ArrayList<>();
        if (isSelectHead) {
            {
                if (headClipFile != null) {
                    File logFile = new File(headClipFile.getAbsolutePath());
                    listFile.add(logFile);
                }
            }
        }
        OkGo.post("http://api.service.example/interface.php/wh/1/version/new_version?")
                .tag(this)
                .addUrlParams1("interfaceName", "editUserInfo")
                .addUrlParams1("userId", Application.getInstance().personInfo.getUserId())
                .addUrlParams1("token", Application.getInstance().personInfo.getToken())
                .addUrlParams1("name", TextViewName.getText().toString())
                .addUrlParams1("sex", TextViewSex.getText().toString())
                .addUrlParams1("birthday", TextViewDate.getText().toString())
                .addFileParams("headPortrait", listFile)
                .execute(new DialogCallback<OryResponse<PersonInfo>>(this, true) {
                    @Override
                    public void onSuccess(OryResponse<PersonInfo> response, Call call, okhttp3.Response rawResponse) {
                        // Code 1 is success. Code 2 means the token is invalid: the stored id and
                        // token are overwritten with "-1" and "0", saved, and the login screen is
                        // started, while this screen stays open. Any other code shows the server's
                        // msg.
                        if (response.code == 1) {//请求成功
                            isSelectHead = false;
                            handleResponse(response.data, call, rawResponse);
                        } else if (response.code == 2) {//token失效
                            T.showLong(PersionCenterActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(PersionCenterActivity.this);
                        } else {
                            T.showShort(PersionCenterActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A timeout is recognised only by the exception text containing "10000ms";
                        // every other failure goes to handleError.
                        if (e.toString().contains("10000ms")) {
                            T.showShort(PersionCenterActivity.this, "请求超时");
                        } else {
                            handleError(call, response);
                        }
                    }
                });
    }

    /**
     * Acts only when the data is a PersonInfo. It stores that data as the new person info and puts
     * the screen back into view mode; any other data type is ignored without a message.
     */
    protected <T> void handleResponse(T data, Call call, Response response) {
        if (data instanceof PersonInfo) {
            Application.getInstance().setPersion((PersonInfo) data);
            TextViewRightTextView.setText("编辑");
            ImageViewHeadrighthead.setVisibility(View.GONE);
            ImageViewSexrighthead.setVisibility(View.GONE);
            ImageViewDaterighthead.setVisibility(View.GONE);
            TextViewName.setEnabled(false);
            com.selvotra.sharelife.utils.T.showShort(PersionCenterActivity.this, "修改成功");
        }
    }

    /**
     * A null response means the request never got an HTTP reply. A reply of 200 "OK" that still
     * ended in onError is reported as a parsing error. Any other reply is reported as a failed
     * request.
     */
    protected void handleError(Call call, Response response) {
        if (response == null) {
            T.showShort(PersionCenterActivity.this, "网络错误");
        } else {
            if (response.code() == 200 && response.message().equals("OK")) {
                T.showShort(PersionCenterActivity.this, "数据解析错误");
            } else {
                T.showShort(PersionCenterActivity.this, "请求失败");
            }

        }
    }


    /**
     * Photo source popup, kept separate from popWindow so each popup's isShowing guard checks only
     * its own window.
     */
    PopupWindow popupWindow;

    /**
     * 网络请求方式加载图片
     *
     * @param activity
     * @param url
     * @param imageView
     */
    public void loadCirclePic(final Context activity, String url, final ImageView imageView) {

        // Loads the URL as a Bitmap, with headmr shown while loading and on error, and caches the
        // downloaded source data on disk. setResource is overridden so the bitmap is wrapped in a
        // circular RoundedBitmapDrawable instead of being set directly.
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.headmr)//在加载时显示
                .error(R.mipmap.headmr)//加载出错时显示
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * 弹出性别
     */
    public void bottomwindowsex(View v) {
        // Returns early when the sex popup is already showing, so repeated taps do not stack
        // popups.
        if (popWindow != null && popWindow.isShowing()) {
            return;
        } else {
            // The window is dimmed before the popup opens, and the dismiss listener below restores
            // alpha to 1.
            setPingmu();
            View contentView = LayoutInflater.from(this).inflate(R.layout.sex_popup, null);
            // The width is 120dp converted with dip2px, and the height wraps the content.
            popWindow = new PopupWindow(contentView, dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
            handleListView(contentView);
            popWindow.setFocusable(true);
            // A focusable popup with a background drawable is dismissed by outside taps and the
            // back key.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.style.Popupwindow);
            //确定控件位置
            int[] location = new int[2];
            //控件获取location
            v.getLocationOnScreen(location);
            //2参数为控件的location，location0控件左上角x，location1,控件左上角y
            popWindow.showAtLocation(v, Gravity.CENTER, 0, -location[1]);
            handleListView(contentView);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = PersionCenterActivity.this.getWindow()
                            .getAttributes();
                    lp.alpha = 1f;
                    PersionCenterActivity.this.getWindow().setAttributes(lp);
                }
            });
        }

    }

    /**
     * 设置屏幕暗
     */
    public void setPingmu() {
        // Dims the whole activity window to 70% alpha; only the popups' dismiss listeners set it
        // back to 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 弹出照相
     */
    public void bottomwindow(View v) {
        // 判断PopupWindow是否已经显示，已经显示就不再打开
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // Same flow as the sex popup, except that it is full width, anchored to the
            // bottom-left, and its buttons are wired up after it is shown.
            setPingmu();
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.window_popup, null);

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            //获取该控件的绝对位置
            v.getLocationOnScreen(location);
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            // 关闭时恢复屏幕亮度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = PersionCenterActivity.this.getWindow()
                            .getAttributes();
                    lp.alpha = 1f;
                    PersionCenterActivity.this.getWindow().setAttributes(lp);
                }
            });
            /**
             * 设置window事件监听
             */
            setButtonListeners(layout);
        }
    }

    /**
     * 选择对话框的监听
     *
     * @param layout
     */
    private void setButtonListeners(LinearLayout layout) {
        // Each button acts only while the popup is showing. Camera and gallery start their intent
        // first and then dismiss the popup, and dismissing also restores the screen brightness.
        Button camera = (Button) layout.findViewById(R.id.camera);
        Button gallery = (Button) layout.findViewById(R.id.gallery);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {// 关闭popupWindow
                    openCamera();
                    popupWindow.dismiss();
                }

            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {// 关闭popupWindow
                    PersionCenterActivity.this.choosePhoto();
                    popupWindow.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {// 关闭popupWindow
                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * 打开相机处理事件
     */
    private void openCamera() {
        //激活系统的照相程序
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Does nothing unless external storage is mounted. The photo is written to
            // headIconFile through EXTRA_OUTPUT, and the result comes back under
            // TAKE_PHOTO_REQUEST_CODE.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            /**
             * 7.0 以上通过FileProvider共享拍照文件
             */
            if (Build.VERSION.SDK_INT <= 23) {
                imageUri = Uri.fromFile(headIconFile);
            } else {
                // Above API 23 the file is shared as a content Uri; the authority string must
                // match a FileProvider declared in the manifest, or getUriForFile throws.
                imageUri = FileProvider.getUriForFile(this, "com.selvotra.sharelife.provider", headIconFile);
            }

            //加入uri读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //指定照片保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }

    }

    /**
     * 选择图库图片
     */
    private void choosePhoto() {
        // Like openCamera, this silently does nothing when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            //跳转界面，获取图片
            startActivityForResult(intent, CHOOSE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * 图片返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results are both sent to the system crop. The system crop result sets
        // isSelectHead and shows headClipFile. The custom crop result shows headClipFile but
        // leaves isSelectHead unchanged.
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            // 如果是直接从相册获取
            case CHOOSE_PHOTO_REQUEST_CODE:
                Log.i(TAG, "从相册选取照片后返回....");
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = "";
                    Uri originalUri = data.getData();//获取图片的uri
                    Log.i(TAG, "originalUri : " + originalUri);
                    if (originalUri != null) {
                        //获取图片的原始路径
                        filePath = GetImagePath.getPath(this, originalUri);
                    }
                    Log.i(TAG, "filePath : " + filePath);
                    // The resolved path is only checked to be non-empty; the crop receives the
                    // original Uri, and clipPhotoBySystem resolves it again below API 24.
                    if (null != filePath && filePath.length() > 0) {
                        //图片裁剪、压缩处理
                        clipPhotoBySystem(originalUri);
                    }
                }
                break;
            // 如果是调用相机拍照时
            case TAKE_PHOTO_REQUEST_CODE:
                Log.i(TAG, "拍照后返回.........");
                if (resultCode == Activity.RESULT_OK) {
                    //通过系统图片裁剪
                    clipPhotoBySystem(imageUri);
                }
                break;
            // 调用系统裁剪后返回
            case CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE:
                Log.d(TAG, "调用系统剪辑照片后返回.........");
                if (resultCode == Activity.RESULT_OK) {
                    isSelectHead = true;
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded, in
                    // which case the avatar view is cleared.
                    Bitmap bm = BitmapFactory.decodeFile(headClipFile.getAbsolutePath());
                    ImageViewHead.setImageBitmap(bm);
                    Log.e(TAG, "onActivityResult()---bm : " + bm);
                } else {
                    Log.e(TAG, "onActivityResult()---resultCode : " + resultCode);
                }
                break;
            //调用自定义裁剪后，从自定义裁剪页面返回
            case CLIP_PHOTO_BY_SELF_REQUEST_CODE:
                Log.i(TAG, "从自定义切图返回..........");
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bm = BitmapFactory.decodeFile(headClipFile.getAbsolutePath());
                    ImageViewHead.setImageBitmap(bm);
                    Log.i(TAG, "onActivityResult()---bm : " + bm);
                } else {
                    Log.i(TAG, "onActivityResult()---resultCode : " + resultCode);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    public void clipPhotoBySystem1(Uri uri) {
        // Asks the crop activity for a 1:1, 320x320 result returned as data in the result intent
        // rather than written to a file. The result arrives under the same request code as
        // clipPhotoBySystem.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_TYPE);
        // 开启裁剪
        intent.putExtra("crop", "true");
        //这两项为裁剪框的比例 宽高
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);


        intent.putExtra("return-data", true);

        startActivityForResult(intent, CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE);
    }

    /**
     * 通过系统裁剪功能裁剪图片 返回
     *
     * @param uri
     */
    public void clipPhotoBySystem(Uri uri) {
        // A null Uri ends the call with only a log line, so no crop starts and nothing comes back.
        Log.i(TAG, "clipPhoneBySystem()---uri : " + uri);
        if (uri == null) {
            Log.i(TAG, "clipPhoneBySystem()--The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");

        // From API 24 the Uri is passed as given, with temporary read and write grants so the crop
        // app can open it. Below that, on KitKat and later it is turned into a file Uri through
        // GetImagePath, and older versions pass it unchanged. Every branch writes the output to
        // headClipFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headClipFile));
            intent.putExtra("noFaceDetection", false); // 不关闭人脸识别
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 临时加入写权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String url = GetImagePath.getPath(this, uri);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
            //给定裁剪之后生成文件的保存位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headClipFile));
        }

        //设置宽高比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置裁剪的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        //允许缩放
        intent.putExtra("scale", true);
        //是否返回数据
        intent.putExtra("return-data", false);

        // JPEG output matches the .jpg name of headClipFile.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        //调用系统自带裁剪
        startActivityForResult(intent, CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE);

    }

    /**
     * 通过自定义方式去剪辑这个照片
     */
    protected void clipPhotoBySelf(String originalPath) {
        // Hands the source path and the target crop path to ClipPictureActivity; the result comes
        // back under CLIP_PHOTO_BY_SELF_REQUEST_CODE, and the image is then read from
        // headClipFile.
        Log.i(TAG, "通过自定义方式去剪辑这个照片");
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image_path_original", originalPath);
        intent.putExtra("image_path_after_crop", headClipFile.getAbsolutePath());

        startActivityForResult(intent, CLIP_PHOTO_BY_SELF_REQUEST_CODE);
    }

    //显示选择性别视图
    private void handleListView(View contentView) {
        // The male and female buttons set the sex text and close the popup, and cancel only closes
        // it. Nothing is sent until the user saves.
        Button listview = (Button) contentView.findViewById(R.id.Button_nan);
        Button listview1 = (Button) contentView.findViewById(R.id.Button_nv);
        Button cancel = (Button) contentView.findViewById(R.id.cancel);
        listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextViewSex.setText("男");
                popWindow.dismiss();
            }
        });
        listview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextViewSex.setText("女");
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @Override
    public int dip2px(float dpValue) {
        // Multiplies by the screen density and adds 0.5 so the int cast rounds to the nearest
        // value. For example, 120dp at density 1.33 gives 159.6 + 0.5 = 160.1, which becomes 160
        // instead of 159.
        final float scale = this.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    InputMethodManager inputMethodManager = null;

    /**
     * 隐藏输入法
     */
    @Override
    public void hideInput() {
        // The InputMethodManager is fetched once and cached in the field. The keyboard is hidden
        // only when some view currently has focus; otherwise the call does nothing.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
        View v = getCurrentFocus();
        if (v != null)
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
