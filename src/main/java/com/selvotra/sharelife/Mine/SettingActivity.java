/*
 * Runs the settings screen: it shows the installed version, asks the server for the latest one
 * and, when they differ, lets the user download, check and install a new APK, besides clearing
 * caches, toggling message alerts, opening password screens and logging out. onCreate binds the
 * views and calls init, which reads localVersion before getVersion, whose response reaches
 * handleResponse to store the download URL in mNewversion and make the version row clickable. A
 * click then runs through forgetPsw, downloadapk and fileDownload, and on success through the
 * install-permission check to installApk, which launches the installer only if isSignedAsThisApp
 * passes. The download callbacks, the cancel button and onDestroy share isCancle, m_path and
 * downloadDialog.
 */
package com.selvotra.sharelife.Mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.MainActivity;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Version;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.DataCleanManager;
import com.selvotra.sharelife.utils.ImageCatchUtil;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.PromptDialog;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listens to its own message checkbox; onCheckedChanged dispatches on the view id.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_loginpsw)
    TextView TextViewLoginpsw;
    @Bind(R.id.TextView_paypsw)
    TextView TextViewPaypsw;
    @Bind(R.id.TextView_address)
    TextView TextViewAddress;
    @Bind(R.id.CheckBox_new_message)
    CheckBox CheckBoxNewMessage;
    @Bind(R.id.TextView_clear)
    TextView TextViewClear;
    @Bind(R.id.TextView_room)
    TextView TextViewRoom;
    @Bind(R.id.activity_settings_clear)
    LinearLayout activitySettingsClear;
    @Bind(R.id.TextView_version)
    TextView TextViewVersion;
    @Bind(R.id.TextView_versionupdate)
    TextView TextViewVersionupdate;
    @Bind(R.id.TextView_new)
    TextView TextViewNew;
    @Bind(R.id.activity_settings_version)
    LinearLayout activitySettingsVersion;
    @Bind(R.id.Button_quit)
    Button ButtonQuit;
    /**
     * Both views are assigned in downloadapk from a freshly inflated dialog layout, so they refer
     * to the current download dialog only.
     */
    ProgressBar mProgress;
    TextView mProgressTextView;
    //安装包所存路径
    private String m_path;
    //下载Dialog
    private Dialog downloadDialog;
    //是否取消下载的标识
    private boolean isCancle = false;
    /**
     * The installed versionName, filled in init and compared string for string with the server's
     * version in handleResponse.
     */
    String localVersion;

    public static void start(Context context){
        Intent intent = new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        TextViewNew.setText("当前是最新版本");
        // Runs after ButterKnife.bind because binding sets a click listener, which makes the row
        // clickable; turning it off here keeps forgetPsw unreachable until handleResponse finds a
        // differing version.
        activitySettingsVersion.setClickable(false);
        init();
    }

    public void toAddress(View view){
        AddressActivity.start(this,"normal");
    }
    public void toFinish(View view){
        finish();
    }
    /**
     * localVersion is read before getVersion is issued so the asynchronous response has a value to
     * compare against.
     */
    public void init() {
        PackageInfo pi = null;
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        localVersion = pi.versionName;
        TextViewVersionupdate.setText("(版本号："+localVersion+")");
        getVersion();

        // The stored value is applied before the listener is attached, so showing the saved state
        // does not call setNotice again.
        CheckBoxNewMessage.setChecked(Application.getInstance().configure.isVoicePrompt());
        CheckBoxNewMessage.setOnCheckedChangeListener(this);
        TextViewRoom.setText(DataCleanManager.getTotalCacheSize(this));
        activitySettingsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the image disk cache and application data, then recomputes the size so
                // the label shows what is left instead of the old total.
                ImageCatchUtil.getInstance().clearImageDiskCache();
                DataCleanManager.cleanApplicationData(SettingActivity.this, null);
                TextViewRoom.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                T.showShort(SettingActivity.this, "清除缓存成功");
            }
        });
        ButtonQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PromptDialog(SettingActivity.this).setTitle("提示")
                        .setContent("确定退出账号?").setOkText("确定", false).setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logging out marks the user with id and token "-1", saves that profile
                        // through setPersion, then returns to MainActivity with "0" and closes
                        // this screen.
                        Application.getInstance().personInfo.setUserId("-1");
                        Application.getInstance().personInfo.setToken("-1");
                        Application.getInstance().setPersion(Application.getInstance().personInfo);
                        MainActivity.start(SettingActivity.this, "0");
                        finish();
                    }
                }).show();
            }
        });
    }
    @OnClick({R.id.activity_settings_version})
    public void forgetPsw(View view) {
        // mNewversion holds the download URL set by handleResponse; an empty URL starts nothing.
        if (!mNewversion.isEmpty()) {
            downloadapk(mNewversion);
        }
    }

    @OnClick({R.id.TextView_paypsw})
    public void setPayPsw(View view){
        // The label doubles as state: onResume writes "支付密码修改" only when the profile has a pay
        // password, so this text leads to the modify screen and any other text to
        // ForPayPswActivity with "SETPAYPSW".
        if(TextViewPaypsw.getText().toString().equals("支付密码修改")){
            ModifyPayPswActivity.start(this);
        }else{
            ForPayPswActivity.start(this,"SETPAYPSW");
        }
    }
    @OnClick({R.id.TextView_loginpsw})
    public void setLoginPsw(View view){
        ModifyPswActivity.start(this,"","");
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the message checkbox is handled; the new checked state goes straight to setNotice,
        // so each toggle is saved at once.
        switch (compoundButton.getId()) {
            case R.id.CheckBox_new_message:
                Application.getInstance().setNotice(b);
                break;
        }
    }
    /**
     * 查询版本信息
     */
    public void getVersion(){
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "getVersion");
        // Only interfaceName "getVersion" is sent; bindToLifecycle is composed in so the
        // subscription ends with this activity's lifecycle.
        RetrofitFactory.getInstence().API().getVersion(map).compose(this.<BaseEntity<Version>>setThread()).compose(this.bindToLifecycle()).
                subscribe(new BaseObserver<Version>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Version> bean) throws Exception {
                        // Code 1 is success and goes to handleResponse; code 2 means the account
                        // signed in on another device, so the profile is reset (user id "-1",
                        // token "0"), saved and the login screen opened; any other code shows the
                        // server's message.
                        if(bean.getCode() == 1){
                            handleResponse(bean.getData());
                        }else if(bean.getCode() == 2){
                            T.showLong(SettingActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SettingActivity.this);
                        }else{
                            T.showShort(SettingActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(SettingActivity.this, msg);
                    }
                });
    }
    /**
     * Download URL of the newer APK, set only when the server's version string differs from
     * localVersion.
     */
    private String mNewversion;
    /**
     * Anything other than a Version is ignored. The test is exact string equality: server "1.3"
     * against local "1.2" marks the row New and clickable and stores the URL, while a match
     * restores the label, its colour and the unclickable row.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof Version) {
            Version vsion = (Version) response;
            if (!vsion.getVersion().equals(localVersion)) {
                TextViewNew.setText("New");
                TextViewNew.setTextColor(getResources().getColor(R.color.textcolord));
                activitySettingsVersion.setClickable(true);
                mNewversion = vsion.getUrl();
            } else {
                activitySettingsVersion.setClickable(false);
                TextViewNew.setText("当前是最新版本");
                TextViewNew.setTextColor(getResources().getColor(R.color.textcolora));
            }
        }
    }
    public void downloadapk(String url) {
        // Cleared for each new download so a cancel or error from an earlier attempt does not
        // suppress this one's progress and install.
        isCancle = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载新版本");
        LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
        View view = inflater.inflate(R.layout.update_progress, null);
        mProgress = view.findViewById(R.id.update_progress);
        mProgressTextView = view.findViewById(R.id.update_progress_text);
        builder.setView(view);
        // With the dialog not cancelable, this button is how the user stops the download: it sets
        // isCancle first so late callbacks do nothing, then aborts every request tagged "version".
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                isCancle = true;
                dialog.dismiss();
                OkGo.getInstance().cancelTag("version");
            }
        });
        downloadDialog = builder.create();
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // The dialog is shown before the request starts because onSuccess and onError dismiss it.
        fileDownload(url);
    }
    public void fileDownload(String url) {
        // The APK goes to external storage under /Android/data/<package>/files/sharelife.apk;
        // m_path is kept in a field because onSuccess, onRequestPermissionsResult and
        // onActivityResult each rebuild the full file path from it.
        String apkPath = "/Android/data/" + getPackageName() + "/files/";
        m_path = Environment.getExternalStorageDirectory().getPath()
                + apkPath;
        GetRequest request = OkGo.get(url);
        // The "version" tag is what the cancel button and onDestroy cancel.
        request.tag("version")
                .execute(new FileCallback(m_path, "sharelife.apk") {
                             @Override
                             public void onBefore(BaseRequest request) {
                                 // UI线程 请求之前的回调
                             }
                             @Override
                             public void onSuccess(File file, Call call, Response response) {
                                 // The dialog closes even after a cancel, but the APK is installed
                                 // only while isCancle is still false.
                                 downloadDialog.dismiss();
                                 if (!isCancle) {
                                     // From API 26 the app must be allowed to install packages;
                                     // without that, permission is requested with
                                     // INSTALL_PACKAGES_REQUESTCODE and installing continues in
                                     // onRequestPermissionsResult.
                                     if(Build.VERSION.SDK_INT>=26){
                                         if(!getPackageManager().canRequestPackageInstalls()){
                                             if(Build.VERSION.SDK_INT>=26) {
                                                 ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
                                             }
                                         }else{
                                             installApk(m_path + File.separator + "sharelife.apk", SettingActivity.this);
                                         }
                                     }else{
                                         installApk(m_path + File.separator + "sharelife.apk", SettingActivity.this);
                                     }
                                 }
                             }
                             @Override
                             public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                 // 下载进度回调
                                 if (!isCancle) {
                                     String currentSize2 = Formatter.formatFileSize(getApplicationContext(), currentSize);
                                     String totalSize2 = Formatter.formatFileSize(getApplicationContext(), totalSize);
                                     String speed = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
                                     mProgress.setProgress((int) (progress * 100));
                                     mProgressTextView.setText(currentSize2 + "/" + totalSize2 + "  " + speed + "/S");
                                 }
                             }
                             @Override
                             public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                                 super.onError(call, response, e);
                                 // isCancle is set so any progress callback arriving after the
                                 // failure leaves the closed dialog's views alone. A missing
                                 // response or a socket timeout is reported as a network error,
                                 // anything else as a failed download.
                                 downloadDialog.dismiss();
                                 isCancle = true;
                                 if (response == null) {
                                     Toast.makeText(SettingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                 } else {
                                     if (e instanceof SocketTimeoutException) {
                                         Toast.makeText(SettingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                     } else {
                                         Toast.makeText(SettingActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                     }
                                 }
                             }
                         }
                );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tagged download and flags it so any callback still delivered skips its
        // progress update and install.
        isCancle = true;
        OkGo.getInstance().cancelTag("version");
    }
    public static final int INSTALL_PACKAGES_REQUESTCODE = 0;
    /**
     * A missing file ends quietly; a file that fails isSignedAsThisApp is deleted so it is never
     * handed to the installer.
     */
    private void installApk(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!isSignedAsThisApp(file)) {
            file.delete();
            return;
        }
        Intent intent=new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction("android.intent.action.VIEW");
            Uri contentUri = FileProvider.getUriForFile(SettingActivity.this, "com.selvotra.sharelife.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Reads the archive's package name and signatures without installing it and requires the same
     * package name and at least one signature on both sides. The two signature arrays are compared
     * as sets, so order and duplicates do not matter but any extra or missing signature gives
     * false; a failed lookup of this app also gives false.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (self.signatures == null || self.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(self.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the label updates after returning from the pay password screens; only
        // an isHavePayPassword of exactly "1" counts as having one, and a null profile or value
        // counts as not.
        if(Application.getInstance().personInfo != null && Application.getInstance().personInfo.getIsHavePayPassword()
                != null && !Application.getInstance().personInfo.getIsHavePayPassword().isEmpty() && Application.getInstance().personInfo.getIsHavePayPassword().equals("1")){
            TextViewPaypsw.setText("支付密码修改");
        }else{
            TextViewPaypsw.setText("支付密码设置");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant installs the downloaded file right away; a refusal offers to open this app's
        // unknown-sources settings with request code 1, whose return is handled in
        // onActivityResult.
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk(m_path + File.separator + "sharelife.apk", SettingActivity.this);
                } else {
                    new PromptDialog(SettingActivity.this).setTitle("提示")
                            .setContent("为了正常升级新版本APP，请点击设置按钮，允许安装未知来源应用")
                            .setCancelText("取消").setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setOkText("设置", false).setOkOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" +getPackageName()));
                            startActivityForResult(intent,1);
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Matches the request code used when opening the unknown-sources settings.
            case 1:
                // The settings screen returns cancelled even after a grant, so the grant itself is checked.
                if(Build.VERSION.SDK_INT>=26 && getPackageManager().canRequestPackageInstalls()) {
                    installApk(m_path + File.separator + "sharelife.apk", this);
                }else{
                    T.showShort(this,"授权失败");
                }
                break;
        }
    }
}
