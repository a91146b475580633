/*
 * Detail screen for one service: it shows the service's web page and lets the user dial its phone
 * number, change whether the service is collected, and go on to order it. start packs the name,
 * page address, service id, phone and comment-page address into the Intent. onCreate reads them,
 * binds the views, configures the WebView and asks the server at once for the current collected
 * status. Both server calls build their parameters the same way, treat response codes the same way
 * and pass their data to handleResponse. handleResponse tells the two result types apart and
 * restyles TextViewSc. Page scripts can open the comment list through the bridge registered as
 * android.
 */
package com.selvotra.sharelife.fuwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.FwSureOrderActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务详情页
 */
public class FwDetialActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.WebView_rule)
    WebView WebViewRule;
    @Bind(R.id.TextView_kefu)
    TextView TextViewKefu;
    @Bind(R.id.TextView_sc)
    TextView TextViewSc;
    @Bind(R.id.sure_btn)
    Button sureBtn;
    /**
     * All five are set once from the Intent extras in onCreate. mid is the service id sent to both
     * server calls and to the order screen, and mcomment is the address handed to CommentActivity.
     */
    String mname;
    String murl;
    String mid;
    String mphone;
    String mcomment;

    /**
     * These keys must match the ones onCreate reads. A caller that leaves an extra out gets null
     * in the matching field.
     */
    public static void start(Context context, String name, String url,String id,String phone,String mcomment) {
        Intent starter = new Intent(context, FwDetialActivity.class);
        starter.putExtra("NAME", name);
        starter.putExtra("URL", url);
        starter.putExtra("ID",id);
        starter.putExtra("PHONE",phone);
        starter.putExtra("COMMENT",mcomment);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fw_detial);
        ButterKnife.bind(this);
        mname = getIntent().getStringExtra("NAME");
        murl = getIntent().getStringExtra("URL");
        mid = getIntent().getStringExtra("ID");
        mphone=getIntent().getStringExtra("PHONE");
        mcomment=getIntent().getStringExtra("COMMENT");
        initTitle();
        setWebView();
        // The status query runs only after binding, so TextViewSc exists when the reply restyles
        // it. The request carries user credentials only when a user is logged in.
        this.collectServiceStatus(mid);
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(mname);
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setWebView() {
        WebSettings websettings = WebViewRule.getSettings();
        websettings.setDefaultTextEncodingName("utf-8");
        websettings.setJavaScriptEnabled(true);//启用js
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setAllowFileAccess(false);
        websettings.setNeedInitialFocus(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        // Registers JSInterface for page scripts under the name android, so the page can call
        // android.commentList(...). Only methods annotated with @JavascriptInterface are reachable
        // from the page.
        WebViewRule.addJavascriptInterface(new JSInterface(), "android");
        WebViewRule.setWebViewClient(new WebViewClient() {
        });
        if (murl != null && !murl.isEmpty() && isWebUrl(murl)) {
            WebViewRule.loadUrl(murl+"&type=android");
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    @OnClick(R.id.TextView_kefu)
    public void toKefu(View view) {
        //拨打电话
        callPhone(mphone);
    }

    /**
     * The user is treated as logged out if personInfo, its user id or its token is null, or if the
     * id is "-1" or the token is "0". Those are the values written when the server reports a login
     * elsewhere. A logged-out user is sent to login instead of the collect request.
     */
    @OnClick(R.id.TextView_sc)
    public void toCollect(View view) {
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getToken() == null || Application.getInstance().personInfo.getUserId().equals("-1") || Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getApplicationContext());
        } else {
            this.getcollect(mid);
        }

    }

    /**
     * Only personInfo and the user id are checked here, not the token. A user with id "-1" goes to
     * login, and anyone else goes to the order screen for mid.
     */
    @OnClick(R.id.sure_btn)
    public void toPay(View view) {
        if (Application.getInstance().personInfo==null || Application.getInstance().personInfo.getUserId() == null || Application.getInstance().personInfo.getUserId().equals("-1")) {
            LoginActivity.start(this);
        } else {
            FwSureOrderActivity.start(this,mid);
        }
    }

    //主要用于和js交互的类
    private class JSInterface {
        /**
         * The page script calls this over the bridge. Its argument is ignored: the comment page
         * always opens with the mcomment address passed in through start.
         */
        @JavascriptInterface
        public void commentList(String mid) {
            CommentActivity.start(FwDetialActivity.this, "服务评价", mcomment);
        }
    }


    /**
     * For a phone value of 12345, the dialer opens on tel:12345.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Asks the server to change this service's collected state. userId and token are added only
     * when both are present and not the logged-out values "-1" and "0". Otherwise the request
     * still goes out with just interfaceName and serviceId.
     */
    public void getcollect(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "collectService");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId()!=null)
            {
                if(Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    params.put("userId", Application.getInstance().personInfo.getUserId());
                    params.put("token", Application.getInstance().personInfo.getToken());
                }
            }

        }
        params.put("serviceId", serviceId);
        // bindToLifecycle ends the subscription at the matching lifecycle event of this activity,
        // so a late reply does not reach the views of a closed screen.
        RetrofitFactory.getInstence().API().postCollectFuwu(params)
                .compose(this.<BaseEntity<CollectStatus>>setThread())
                .compose(this.<BaseEntity<CollectStatus>>bindToLifecycle())
                .subscribe(new BaseObserver<CollectStatus>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CollectStatus> t) throws Exception {
                // Code 1 carries the new state. Code 2 means the account was logged in on another
                // device. Any other code shows the server's own message.
                if (t.getCode()==1){
                    handleResponse(t.getData());
                }else if(t.getCode() == 2)
                {
                    com.selvotra.sharelife.utils.T.showLong(FwDetialActivity.this, "您的账号已在其他设备登录");
                    // Writing "-1" and "0" makes every login check in this class see the user as
                    // logged out. setPersion stores that state before the login screen opens.
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(getApplicationContext());
                }else{
                    com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,t.getMsg());
                }
                    }
                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,msg);
                    }
                });
    }

    /**
     * Builds the same request shape as getcollect but only reads the current state. The reply is a
     * Status, which handleResponse applies without a toast; codes 1, 2 and others are handled as
     * in getcollect.
     */
    public void collectServiceStatus(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "collectServiceStatus");
        if (Application.getInstance().personInfo != null) {
            if (Application.getInstance().personInfo.getUserId()!=null)
            {
                if(Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
                    params.put("userId", Application.getInstance().personInfo.getUserId());
                    params.put("token", Application.getInstance().personInfo.getToken());
                }
            }
        }
        params.put("serviceId", serviceId);
        RetrofitFactory.getInstence().API().collectServiceStatus(params)
                .compose(this.<BaseEntity<Status>>setThread())
                .compose(this.<BaseEntity<Status>>bindToLifecycle())
                .subscribe(new BaseObserver<Status>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if (t.getCode()==1){
                            handleResponse(t.getData());
                        }else if(t.getCode() == 2)
                        {
                            com.selvotra.sharelife.utils.T.showLong(FwDetialActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(getApplicationContext());
                        }else{
                            com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,msg);
                    }
                });

    }
    /**
     * Dispatches on the runtime type of the result. A CollectStatus comes from the toggle and also
     * shows a confirmation toast. A Status comes from the initial query and only sets the look.
     * Status "1" gives the textcolor colour with the fwscd icon, and any other value gives
     * textcolorb with fwsc.
     */
    protected <T> void handleResponse(T result) {
        if (result instanceof CollectStatus) {
            if (((CollectStatus) result).getStatus().equals("1")) {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                // The drawable goes in the top slot, above the text, sized to its intrinsic
                // bounds; the other slots are cleared with null.
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,"收藏成功");
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
                com.selvotra.sharelife.utils.T.showShort(FwDetialActivity.this,"取消收藏");
            }
        }
        if(result instanceof Status)
        {
            if (((Status) result).getStatus().equals("1")) {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolor));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwscd);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
            } else {
                TextViewSc.setTextColor(getResources().getColor(R.color.textcolorb));
                Drawable drawable = getResources().getDrawable(R.mipmap.fwsc);
                TextViewSc.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
            }
        }
    }
}
