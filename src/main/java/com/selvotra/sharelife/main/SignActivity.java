/*
 * Daily sign-in screen. On creation it binds its views, wires the back arrow and fetches the
 * user's sign-in log; tapping the sign button posts a sign-in and then fetches the log again.
 * getdata and getSign build the same parameter map from the user held by Application and send it
 * through RetrofitFactory. Each routes the server's reply code to handleResponse, to a forced
 * re-login, or to a message. handleResponse picks its work by the payload's runtime type: it
 * renders a SignBean into the totals, today's status, seven day slots and the rule text, and
 * treats a Tmp as the cue to reload.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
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
import com.selvotra.sharelife.bean.SignBean;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

public class SignActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.ll)
    RelativeLayout ll;
    /**
     * TextViewSignOne through Seven and ImageViewSignOne through Seven form seven day slots.
     * handleResponse fills them from list indexes 0 through 6.
     */
    @Bind(R.id.TextView_sign_one)
    TextView TextViewSignOne;
    @Bind(R.id.TextView_sign_two)
    TextView TextViewSignTwo;
    @Bind(R.id.TextView_sign_three)
    TextView TextViewSignThree;
    @Bind(R.id.TextView_sign_four)
    TextView TextViewSignFour;
    @Bind(R.id.TextView_sign_five)
    TextView TextViewSignFive;
    @Bind(R.id.TextView_sign_six)
    TextView TextViewSignSix;
    @Bind(R.id.TextView_sign_seven)
    TextView TextViewSignSeven;
    @Bind(R.id.ImageView_sign_one)
    ImageView ImageViewSignOne;
    @Bind(R.id.ImageView_sign_two)
    ImageView ImageViewSignTwo;
    @Bind(R.id.ImageView_sign_three)
    ImageView ImageViewSignThree;
    @Bind(R.id.ImageView_sign_four)
    ImageView ImageViewSignFour;
    @Bind(R.id.ImageView_sign_five)
    ImageView ImageViewSignFive;
    @Bind(R.id.ImageView_sign_six)
    ImageView ImageViewSignSix;
    @Bind(R.id.ImageView_sign_seven)
    ImageView ImageViewSignSeven;
    SignBean m_SignBean;
    @Bind(R.id.TextView_total_jifen)
    TextView TextViewTotalJifen;
    @Bind(R.id.TextView_sign_days)
    TextView TextViewSignDays;
    @Bind(R.id.TextView_to_change)
    TextView TextViewToChange;
    @Bind(R.id.TextView_today_sign_status)
    TextView TextViewTodaySignStatus;
    @Bind(R.id.Button_sign)
    Button ButtonSign;
    @Bind(R.id.TextView_rule)
    TextView TextViewRule;

    /**
     * Opens the screen with no extras, since everything it shows is loaded from the server in
     * onCreate.
     */
    public static void start(Context mcontext) {


        Intent intent = new Intent(mcontext, SignActivity.class);
        mcontext.startActivity(intent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @Bind field in it.
        // bind in turn must come before initTitle and getdata, since both touch the bound views.
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initTitle();
        // The first load passes true through to BaseObserver as its isshowdialog argument.
        getdata(true);
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the sign-in log with interfaceName getSignLog and feeds a successful SignBean to
     * handleResponse. Called from onCreate, and again from handleResponse after each successful
     * sign-in.
     */
    public void getdata(boolean isshowdialog) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "getSignLog");
        // userId and token are sent only for a logged-in user: personInfo present, userId non-null
        // and not "-1", and token not "0". Those two values are exactly what the code-2 branch
        // below writes, so after a forced logout the request carries only interfaceName.
        if (Application.getInstance().personInfo != null) {

            if (Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }

        }


        // The observer is given RetrofitFactory's shared composite disposable, and the chain is
        // composed with the base activity's thread and lifecycle transformers.
        RetrofitFactory.getInstence().API().getSignLog(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<SignBean>(this, isshowdialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SignBean> t) throws Exception {

                        // Reply code 1 is success, 2 means the account was signed in on another
                        // device, and any other code shows the server's message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(SignActivity.this, "您的账号已在其他设备登录");
                            // Writes the logged-out values into the shared personInfo and stores
                            // it through setPersion before opening LoginActivity. Later requests
                            // from any screen using the same check then omit userId and token.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SignActivity.this);
                        } else {
                            T.showShort(SignActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // Only the message is shown here, so the screen keeps whatever it
                        // displayed before the failed request.
                        T.showShort(SignActivity.this, msg);
                    }
                });
    }

    /**
     * Posts a sign-in with interfaceName addSignLog, using the same user parameters and reply-code
     * handling as getdata. On code 1 its Tmp payload goes to handleResponse, which reloads the log
     * so the screen shows the new state from the server.
     */
    public void getSign(boolean isshowdialog) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("interfaceName", "addSignLog");
        if (Application.getInstance().personInfo != null) {

            if (Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
                map.put("userId", Application.getInstance().personInfo.getUserId());
                map.put("token", Application.getInstance().personInfo.getToken());
            }

        }


        RetrofitFactory.getInstence().API().addSignLog(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(this, isshowdialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> t) throws Exception {

                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if (t.getCode() == 2) {
                            T.showLong(SignActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(SignActivity.this);
                        } else {
                            T.showShort(SignActivity.this, t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        T.showShort(SignActivity.this, msg);
                    }
                });
    }

    /**
     * Dispatches on the payload's runtime class through two separate instanceof checks. A payload
     * of any other type, or null, changes nothing.
     */
    protected <T> void handleResponse(T object) {
        if (object instanceof SignBean) {

            TextViewTotalJifen.setText((((SignBean) object).getIntegralNum()));
            // todayIsSign "0" means not yet signed today, and the button is enabled with a white
            // label. Any other value greys and disables the button, which blocks further sign-in
            // taps until a later load reports "0" again.
            if (((SignBean) object).getTodayIsSign().equals("0")) {
                TextViewTodaySignStatus.setText("今日未签到");
                ButtonSign.setBackgroundResource(R.drawable.sign_circle_background);
                ButtonSign.setEnabled(true);
                ButtonSign.setTextColor(getResources().getColor(R.color.white));
            } else {
                ButtonSign.setTextColor(getResources().getColor(R.color.textcolorq));
                ButtonSign.setBackgroundResource(R.drawable.sign_gary_circle_background);
                ButtonSign.setEnabled(false);
                // The prefix is five characters, so index 5 is the space after it. With
                // todayGetIntegral "10" the text is 8 long, and the colour and double size cover "
                // 10".
                SpannableString spannableString = new SpannableString("今日已签到 " + ((SignBean) object).getTodayGetIntegral());
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 5, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                spannableString.setSpan(sizeSpan, 5, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextViewTodaySignStatus.setText(spannableString);
            }
            // The span runs from 5 to length - 1 so the closing 天 stays plain. With signNum 3 the
            // text is 9 long, and indices 5 up to 8 cover " 3 ".
            SpannableString spannableString = new SpannableString("已连续签到 " + ((SignBean) object).getSignNum() + " 天");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolorg)), 5, spannableString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            spannableString.setSpan(sizeSpan, 5, spannableString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextViewSignDays.setText(spannableString);
            // The seven slots are filled only when the list is present and has at least seven
            // entries. Otherwise they keep whatever they showed before, and entries past index 6
            // are never read.
            if (((SignBean) object).getList() != null) {

                if (((SignBean) object).getList().size() > 6) {
                    // Each slot reads the list entry at its own index. Sign "0" gives white text
                    // on signback with the slot's ImageView hidden; any other value gives
                    // textcolorr on signedbacn with the ImageView shown. The label is "+" plus the
                    // entry's integral, e.g. integral 5 shows "+5".
                    if (((SignBean) object).getList().get(0).getSign().equals("0")
                            ) {
                        TextViewSignOne.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignOne.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignOne.setVisibility(View.GONE);
                    } else {
                        TextViewSignOne.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignOne.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignOne.setVisibility(View.VISIBLE);
                    }
                    TextViewSignOne.setText("+" + ((SignBean) object).getList().get(0).getIntegral());


                    if (((SignBean) object).getList().get(1).getSign().equals("0")
                            ) {
                        TextViewSignTwo.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignTwo.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignTwo.setVisibility(View.GONE);
                    } else {
                        TextViewSignTwo.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignTwo.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignTwo.setVisibility(View.VISIBLE);
                    }
                    TextViewSignTwo.setText("+" + ((SignBean) object).getList().get(1).getIntegral());


                    if (((SignBean) object).getList().get(2).getSign().equals("0")
                            ) {
                        TextViewSignThree.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignThree.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignThree.setVisibility(View.GONE);
                    } else {
                        TextViewSignThree.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignThree.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignThree.setVisibility(View.VISIBLE);
                    }
                    TextViewSignThree.setText("+" + ((SignBean) object).getList().get(2).getIntegral());
                    if (((SignBean) object).getList().get(3).getSign().equals("0")
                            ) {
                        TextViewSignFour.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignFour.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignFour.setVisibility(View.GONE);
                    } else {
                        TextViewSignFour.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignFour.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignFour.setVisibility(View.VISIBLE);
                    }
                    TextViewSignFour.setText("+" + ((SignBean) object).getList().get(3).getIntegral());
                    if (((SignBean) object).getList().get(4).getSign().equals("0")
                            ) {
                        TextViewSignFive.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignFive.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignFive.setVisibility(View.GONE);
                    } else {
                        TextViewSignFive.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignFive.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignFive.setVisibility(View.VISIBLE);
                    }
                    TextViewSignFive.setText("+" + ((SignBean) object).getList().get(4).getIntegral());
                    if (((SignBean) object).getList().get(5).getSign().equals("0")
                            ) {
                        TextViewSignSix.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignSix.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignSix.setVisibility(View.GONE);
                    } else {
                        TextViewSignSix.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignSix.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignSix.setVisibility(View.VISIBLE);
                    }
                    TextViewSignSix.setText("+" + ((SignBean) object).getList().get(5).getIntegral());

                    if (((SignBean) object).getList().get(6).getSign().equals("0")
                            ) {
                        TextViewSignSeven.setTextColor(getResources().getColor(R.color.white));
                        TextViewSignSeven.setBackgroundResource(R.mipmap.signback);
                        ImageViewSignSeven.setVisibility(View.GONE);
                    } else {
                        TextViewSignSeven.setTextColor(getResources().getColor(R.color.textcolorr));
                        TextViewSignSeven.setBackgroundResource(R.mipmap.signedbacn);
                        ImageViewSignSeven.setVisibility(View.VISIBLE);
                    }
                    TextViewSignSeven.setText("+" + ((SignBean) object).getList().get(6).getIntegral());
                }
            }


            // The rule text is set whether or not the day slots were filled.
            TextViewRule.setText(((SignBean) object).getSignRule());
        }
        // A successful sign-in triggers a fresh getdata with the dialog flag set. This is how the
        // total, status, button and slots update after signing.
        if (object instanceof Tmp) {
            getdata(true);
        }

    }

    @OnClick(R.id.TextView_to_change)
    public void toJifen(View view) {
        // Passes the application context, not this activity, to JfGoodsListActivity.start.
        JfGoodsListActivity.start(getApplicationContext());
    }

    @OnClick(R.id.Button_sign)
    public void toSign(View view) {
        // Sends one sign-in request per call. The button stops accepting taps only once a reload
        // renders the signed state and disables it.
        getSign(true);


    }
}
