/*
 * Runs the main screen: a five-tab bottom bar whose selection swaps one lazily created, reused
 * fragment into frame_content, with tabs 3 and 4 open only to a logged-in user. On creation it
 * compares the server's version with the installed versionName and, on a mismatch, offers a
 * download that OkGo writes under the app's external files directory behind a progress dialog. The
 * shared isCancle flag and m_path tie the dialog, the download callbacks, the install-permission
 * flow and installApk together. The back key needs two presses within two seconds to leave for the
 * home screen.
 */
package com.selvotra.sharelife;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.selvotra.sharelife.Mine.MineFragment;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Version;
import com.selvotra.sharelife.buycar.BuycarFragment;
import com.selvotra.sharelife.catagory.CatagoryFragment;
import com.selvotra.sharelife.fuwu.ServiceFragment;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.MainNewFragment;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.ServerTime;
import com.selvotra.sharelife.widget.PromptDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @Bind(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;


    /**
     * Each fragment is created on first use and then kept. Returning to a tab reuses the same
     * instance instead of building a new one.
     */
    MainNewFragment mHomeFragment;
    CatagoryFragment mCatagoryFragment;
    MineFragment mPersonFragment;
    BuycarFragment m_BuycarFragment;
    ServiceFragment m_ServiceFragment;
    @Bind(R.id.frame_content)
    FrameLayout frameContent;
    @Bind(R.id.drawer_layout)
    LinearLayout drawerLayout;
    /**
     * Set by the dialog's cancel button and by onError. Once it is true, the progress and success
     * callbacks skip their work, so no install starts after a cancel or a failure.
     */
    private boolean isCancle = false;

    private Dialog progressDialog;
    TextView mProgressTextView;
    ProgressBar mProgress;
    String localVersion;
    /**
     * Download directory chosen in fileDownload. The success callback, the permission result and
     * the settings result all append "sharelife.apk" to it, so it has to be set before any of them
     * runs.
     */
    private String m_path;
    /**
     * Time of the last back press that showed the exit toast, taken from ServerTime. It starts at
     * 0.
     */
    private long clickTime = 0;// 记录第一次点击的时间
    /**
     * LOCATION is read as a string in onCreate. "0" opens the home tab, and any other value loads
     * the service fragment. The bar highlights Integer.parseInt of the same string, so pass "2" to
     * keep the highlight and the fragment in step.
     */
    public static void start(Context context,String is) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("LOCATION", is);
        context.startActivity(intent);
    }

    /**
     * Index of the tab whose fragment is showing. A login-gated tab that is refused reselects this
     * index, so it only changes when a fragment is actually shown.
     */
    int lastSelectedPosition = 0;

    private String m_location = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        m_location = getIntent().getStringExtra("LOCATION");
        // With no extra the screen opens on the home tab.
        if (m_location == null) m_location = "0";
        bottomNavigationBar.setBackgroundStyle(0);
        bottomNavigationBar.setMode(1);
      BottomNavigationItem bottomNavigationItem1 =  new BottomNavigationItem(R.mipmap.shouyeb, getString(R.string.shouye))
                .setInactiveIconResource(R.mipmap.shouyea)
                .setActiveColorResource(R.color.textcolor)
                .setInActiveColorResource(R.color.textcolorb);
        BottomNavigationItem bottomNavigationItem2 = new BottomNavigationItem(R.mipmap.fenleib, getString(R.string.fenlei))
                .setInactiveIconResource(R.mipmap.fenleia)
                .setActiveColorResource(R.color.textcolor)
                .setInActiveColorResource(R.color.textcolorb);
        BottomNavigationItem bottomNavigationItem3 = new BottomNavigationItem(R.mipmap.fuwub, getString(R.string.fuwu))
                .setInactiveIconResource(R.mipmap.fuwua)
                .setActiveColorResource(R.color.textcolor)
                .setInActiveColorResource(R.color.textcolorb);
        BottomNavigationItem bottomNavigationItem4 = new BottomNavigationItem(R.mipmap.cheb, getString(R.string.buycar))
                .setInactiveIconResource(R.mipmap.chea)
                .setActiveColorResource(R.color.textcolor)
                .setInActiveColorResource(R.color.textcolorb);
        BottomNavigationItem bottomNavigationItem5 = new BottomNavigationItem(R.mipmap.mineb, getString(R.string.mine))
                .setInactiveIconResource(R.mipmap.minea)
                .setActiveColorResource(R.color.textcolor)
                .setInActiveColorResource(R.color.textcolorb);
        // The order of the addItem calls fixes the tab indexes 0 to 4 that onTabSelected switches
        // on: home, category, service, cart, mine. A non-numeric LOCATION makes parseInt throw
        // here.
        bottomNavigationBar.addItem(bottomNavigationItem1
        ).addItem(bottomNavigationItem2
        ) .addItem(bottomNavigationItem3
        ) .addItem(bottomNavigationItem4
        ) .addItem(bottomNavigationItem5
        ).setFirstSelectedPosition(Integer.parseInt(m_location)).initialise();
        // Runs after initialise() so the tab container already holds the item views it resizes.
        // With the arguments 10, 20 and 12 the labels get a 3 dp bottom padding, as worked out in
        // setBottomNavigationItem.
        setBottomNavigationItem(bottomNavigationBar, 10, 20, 12);
        bottomNavigationBar.setTabSelectedListener(this);
        // The first fragment is placed directly here rather than waiting for a tab callback.
        setDefaultFragment();
        getVersion();
    }

    /**
     * Mirrors the LOCATION rule: "0" shows home and records position 0, and every other value
     * shows the service fragment and records position 2.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction;
        if (m_location.equals("0")) {
             lastSelectedPosition = 0;
             transaction = getSupportFragmentManager().beginTransaction();
            if (mHomeFragment == null) {
                mHomeFragment = MainNewFragment.newInstance();
            }
            transaction.replace(R.id.frame_content, mHomeFragment).commit();
        } else {
            lastSelectedPosition = 2;
            transaction = getSupportFragmentManager().beginTransaction();
            if (m_ServiceFragment == null) {
                m_ServiceFragment = ServiceFragment.newInstance();
            }
            transaction.replace(R.id.frame_content, m_ServiceFragment).commit();
        }


    }

    @Override
    public void onTabSelected(int position) {
        // One transaction per call. It is committed at the end even when a refused login-gated tab
        // adds nothing to it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                lastSelectedPosition = position;
                if (mHomeFragment == null) {
                    mHomeFragment = MainNewFragment.newInstance();
                }
                transaction.replace(R.id.frame_content, mHomeFragment);
                break;
            case 1:
                lastSelectedPosition = position;

                if (mCatagoryFragment == null) {
                    mCatagoryFragment = CatagoryFragment.newInstance();
                }
                transaction.replace(R.id.frame_content, mCatagoryFragment);
                break;
            case 2:
                lastSelectedPosition = position;

                if (m_ServiceFragment == null) {
                    m_ServiceFragment = ServiceFragment.newInstance();
                }
                transaction.replace(R.id.frame_content, m_ServiceFragment);
                break;
            case 3:
                // A user counts as logged in only when personInfo and its userId are non-null and
                // userId is not "-1". "-1" is the value installApk writes when it logs the user
                // out.
                if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    if (m_BuycarFragment == null) {
                        m_BuycarFragment = BuycarFragment.newInstance();
                    }
                    lastSelectedPosition = position;
                    transaction.replace(R.id.frame_content, m_BuycarFragment);

                } else {
                    // lastSelectedPosition still holds the tab that was showing, so the bar moves
                    // its highlight back there before login opens.
                    bottomNavigationBar.selectTab(lastSelectedPosition);
                    LoginActivity.start(this);
                }

                break;
            case 4:
                // Same login test as the cart tab.
                if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1")) {

                    if (mPersonFragment == null) {
                        mPersonFragment = MineFragment.newInstance();
                    }
                    lastSelectedPosition = position;
                    transaction.replace(R.id.frame_content, mPersonFragment);
                } else {
                    bottomNavigationBar.selectTab(lastSelectedPosition);
                    LoginActivity.start(this);

                }

                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Uses reflection to reach the bar's private field mTabContainer. getDeclaredFields only lists
     * fields declared on the bar's own runtime class, so if no field has that name the loop ends
     * and the tabs keep their default layout.
     */
    private void setBottomNavigationItem(BottomNavigationBar bottomNavigationBar, int paddingBottom, final int IconSize, final int FontSize) {
        Class barClass = bottomNavigationBar.getClass();
        Field[] fields = barClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    // Each child of the container is one tab view. Its container, title and icon
                    // are looked up by the bar's own ids and resized in turn.
                    LinearLayout ll_tabContainer = (LinearLayout) field.get(bottomNavigationBar);
                    for (int j = 0; j < ll_tabContainer.getChildCount(); j++) {
                        View view = ll_tabContainer.getChildAt(j);
                        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(56));
                        //第一行获取的是整个container的区域，所以这里设置container，而不是设置第一个item
                        FrameLayout fixed_bottom_navigation_container = (FrameLayout) view.findViewById(R.id.fixed_bottom_navigation_container);
                        fixed_bottom_navigation_container.setLayoutParams(containerParam);
                        fixed_bottom_navigation_container.setPadding(dip2px(12), dip2px(0), dip2px(12), dip2px(0));
                        //设置文字到容器底部位置、文字大小,paddingBottom、FontSize单位dp
                        TextView title = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize);
                        title.setIncludeFontPadding(false);
                        // In dp: 20 - FontSize - paddingBottom / 2 uses integer division. With 10,
                        // 20, 12 this gives 20 - 12 - 5 = 3 dp below the title.
                        title.setPadding(0, 0, 0, dip2px(20 - FontSize - paddingBottom / 2));
                        //设置图片大小,单位dp
                        ImageView icon = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(dip2px(IconSize), dip2px(IconSize));
                        // setMargins takes pixels, so with the call in onCreate the icon sits
                        // paddingBottom / 2 = 5 px above the bottom. The icon itself is 20 dp
                        // square.
                        iconParam.setMargins(0, 0, 0, paddingBottom / 2);
                        iconParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        icon.setLayoutParams(iconParam);

                    }
                } catch (IllegalAccessException e) {
                    // A failed reflective read is only printed, and the tabs keep their default
                    // layout.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px(像素)
     */
    @Override
    public int dip2px(float dpValue) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 13 dp at density 1.5 gives 19.5 + 0.5 = 20.0, so 20 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 检查更新
     */
    public void getVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed versionName is kept in localVersion for the string comparison in
        // handleResponse.
        localVersion = packageInfo.versionName;
        Map<String, String> map = new HashMap<>();
        // The server selects the operation by this interfaceName entry.
        map.put("interfaceName", "getVersion");
        RetrofitFactory.getInstence().API()
                .getVersion(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Version>(this, false,
                        RetrofitFactory.getInstence().getCompositeDisposable()) {

                    @Override
                    protected void onSuccees(BaseEntity<Version> t) throws Exception {
                        // Only code 1 counts as success. Any other code and every failure are
                        // dropped without telling the user.
                        if (t.getCode() == 1) {
                            MainActivity.this.handleResponse(t.getData());

                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * The test is string equality, not ordering. Any server version that differs from the local
     * one prompts, so a local "1.2.0" against a server "1.1.9" still offers the download.
     */
    protected <T> void handleResponse(final T data) {
        if (data instanceof Version) {//版本返回的处理
            if (!((Version) data).getVersion().equals(localVersion)) {
                new PromptDialog(MainActivity.this).setTitle("提示").setContent("有新的版本，是否更新?").setOkText("确定", false).setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The download URL comes from the same Version object that triggered the
                        // prompt.
                        downloadapk(((Version) data).getUrl());
                    }
                }).show();
            }
        }
    }


    /**
     * The progress views are looked up before fileDownload starts, so the progress callback has
     * mProgress and mProgressTextView to write to.
     */
    public void downloadapk(String downloapapkdress) {
        //创建对话筐
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载新版本");
        //创建一个布局文件
        View v = LayoutInflater.from(this).inflate(R.layout.update_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        mProgressTextView = (TextView) v.findViewById(R.id.update_progress_text);
        //把布局文件设置到对话筐中
        builder.setView(v);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting the flag before cancelling the "version" tag keeps any callback
                        // that still arrives from updating the dialog or installing.
                        isCancle = true;
                        dialog.dismiss();
                        //停止之前进行文件的下载
                        OkGo.getInstance().cancelTag("version");
                    }
                });
        progressDialog = builder.create();
        // Back and outside taps cannot close the dialog. Only the cancel button, a finished
        // download or an error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        //点击下载
        fileDownload(downloapapkdress);
    }

    public void fileDownload(String url) {
        String path = "/Android/data/" + getPackageName() + "/files/";
        // m_path already ends with "/", so the later m_path + File.separator + "sharelife.apk"
        // holds a doubled separator, which java.io.File normalizes.
        m_path = Environment.getExternalStorageDirectory().getPath() + path;
        ((GetRequest) OkGo.get(url)
                .tag("version")).
                execute(new FileCallback(m_path, "sharelife.apk") {
                    @Override
                    public void onBefore(BaseRequest request) {


                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //下载成功之后之后的处理
                        progressDialog.dismiss();
                        // The dialog is dismissed first and the install is skipped when the user
                        // cancelled.
                        if (!isCancle) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From Android O the app needs the user's leave to install
                                // packages. Without it, a runtime request is sent with code 0,
                                // matching INSTALL_PACKAGES_REQUESTCODE, and
                                // onRequestPermissionsResult continues the flow.
                                if (!getPackageManager().canRequestPackageInstalls()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 0);
                                    }
                                } else {
                                    installApk(m_path + File.separator + "sharelife.apk", MainActivity.this);
                                }
                            } else {
                                installApk(m_path + File.separator + "sharelife.apk", MainActivity.this);
                            }
                        }

                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //正在下载 进度的处理
                        if (!isCancle) {
                            String progressCurrent = Formatter.formatFileSize(getApplicationContext(), currentSize);
                            String progressTotal = Formatter.formatFileSize(getApplicationContext(), totalSize);
                            String progressSpeed = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
                            // progress is a 0 to 1 fraction scaled to a whole percent, so 0.374
                            // becomes 37.
                            mProgress.setProgress((int) (progress * 100));
                            // Shows downloaded size, total size and speed, for example "1.2 MB/5.0
                            // MB  300 KB/S".
                            mProgressTextView.setText(progressCurrent + "/" + progressTotal + "  " + progressSpeed + "/S");
                        }

                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(call, response, e);
                        //下载失败的处理
                        //下载失败 进行弹窗，点击确定之后 停止下载文件
                        progressDialog.dismiss();
                        // Marking the download as cancelled keeps later callbacks from acting. A
                        // toast appears only when there is no response or the error is a socket
                        // timeout. Other errors that carry a response close the dialog silently.
                        isCancle = true;
                        if (response == null) {
                            Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        } else {
                            if (e instanceof java.net.SocketTimeoutException) {
                                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download tagged "version" when the activity goes away.
        OkGo.getInstance().cancelTag("version");
    }

    private void installApk(String filedress, Context context) {
        // The user is logged out and the change is saved before the file checks. A missing file or
        // a failed signature check therefore still leaves the user logged out.
        Application.getInstance().personInfo.setUserId("-1");
        Application.getInstance().personInfo.setToken("0");
        Application.getInstance().setPersion(Application.getInstance().personInfo);
        File file = new File(filedress);
        if (!file.exists()) return;
        // Install proceeds only when the downloaded archive carries this app's package name and
        // signatures.
        if (!matchesInstalledPackage(file)) return;
        Intent intent = new Intent();
        //执行动作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the file is shared through FileProvider with a read grant.
            // getUriForFile throws if the provider's configured paths do not cover the file's
            // directory.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.selvotra.sharelife.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + file.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, carries no signatures or names another package is
        // refused before the installed package is queried.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each equal by
            // content.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never reaches super and never finishes this activity
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 再按一次返回桌面
     */
    private void exit() {

        // First press shows the toast and records the time. A second press within 2000 ms opens
        // the launcher and leaves this activity alive. For example, presses at 10000 and 11500 go
        // home, since 1500 ≤ 2000, while a second press at 12500 shows the toast again.
        if (ServerTime.getTheCurrentTime() - clickTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次返回桌面",
                    Toast.LENGTH_SHORT).show();
            clickTime = ServerTime.getTheCurrentTime();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }
    /**
     * Must equal the literal 0 passed to requestPermissions in the success callback.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE =0;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted: install from m_path. Refused: offer the system's unknown-sources settings
        // screen for this package, started with request code 1, which onActivityResult handles.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(m_path + File.separator + "sharelife.apk", this);
            } else {
                new PromptDialog(this).setTitle("提示").setContent("为了正常升级新版本APP，请点击设置按钮，允许安装未知来源应用").setCancelText("取消").setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setOkText("设置", false).setOkOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen, the grant is judged by whether the app may now install packages.
        if (requestCode == 1) {
            // The SDK check comes first because canRequestPackageInstalls exists only from Android
            // O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
                installApk(m_path + File.separator + "sharelife.apk", this);
            } else {
                com.selvotra.sharelife.utils.T.showShort(this, "授权失败");
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back to the front.
        hideInput();
    }

    /**
     * Fetched on the first hideInput call and then reused.
     */
    InputMethodManager inputMethodManager = null;
    @Override
    public void hideInput() {
        if(inputMethodManager == null)
            inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if(v == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
    }

}
