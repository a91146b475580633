/*
 * Lets the user write a text review and give three ratings for the order whose trade number
 * arrives in the launching intent, then submits them. start stores the number under the "TradeNo"
 * extra, and onCreate reads it back after binding the views. Publishing checks the text and each
 * rating in turn, and only when all of them pass does getdata send them to the serviceComment
 * call. A result code of 1 closes the screen, 2 signs the user out and opens login, and any other
 * code shows the server's message.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class ServicePingJiaActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.EditText_note)
    EditText EditTextNote;
    @Bind(R.id.ImageView_picone)
    ImageView ImageViewPicone;
    @Bind(R.id.ImageView_delone)
    ImageView ImageViewDelone;
    @Bind(R.id.RelativeLayout_picone)
    RelativeLayout RelativeLayoutPicone;
    @Bind(R.id.ImageView_pictwo)
    ImageView ImageViewPictwo;
    @Bind(R.id.ImageView_deltwo)
    ImageView ImageViewDeltwo;
    @Bind(R.id.RelativeLayout_pictwo)
    RelativeLayout RelativeLayoutPictwo;
    @Bind(R.id.ImageView_picthree)
    ImageView ImageViewPicthree;
    @Bind(R.id.ImageView_delthree)
    ImageView ImageViewDelthree;
    @Bind(R.id.RelativeLayout_picthree)
    RelativeLayout RelativeLayoutPicthree;
    @Bind(R.id.ImageView_picfour)
    ImageView ImageViewPicfour;
    @Bind(R.id.ImageView_delfour)
    ImageView ImageViewDelfour;
    @Bind(R.id.RelativeLayout_picfour)
    RelativeLayout RelativeLayoutPicfour;
    @Bind(R.id.RatingBar_one)
    RatingBar RatingBarOne;
    @Bind(R.id.RatingBar_two)
    RatingBar RatingBarTwo;
    @Bind(R.id.RatingBar_three)
    RatingBar RatingBarThree;


    /**
     * Holds the trade number read from the intent. It is null if the activity was started without
     * the "TradeNo" extra, and it is then sent as null.
     */
    String outTradeNo;

    /**
     * The extra key must match the key that onCreate reads back.
     */
    public static void start(Context context ,String outTradeNo){
        Intent starter = new Intent(context,ServicePingJiaActivity.class);
        starter.putExtra("TradeNo", outTradeNo);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_service_jia);
        // Binding must follow setContentView, because the views are found in the inflated layout.
        // It must also come before initTitle, which uses those views at once.
        ButterKnife.bind(this);
        outTradeNo = getIntent().getStringExtra("TradeNo");
        initTitle();
    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("发表评价");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("发布");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and only the first failure is reported, so a
                // user missing both text and ratings sees only the text prompt. Because the text
                // is trimmed, input made only of spaces counts as empty.
                if(EditTextNote.getText().toString().trim().length() == 0){
                    com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,"请输入评价内容");
                }else if(RatingBarOne.getRating() == 0){
                    com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,"请评价综合评分");
                }else if(RatingBarTwo.getRating() == 0){
                    com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,"请评价商品");
                }else if(RatingBarThree.getRating() == 0){
                    com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,"请评价服务态度");
                }else{
                    getdata(true,outTradeNo);
                }
            }
        });

    }

    public void getdata(Boolean hasDialog, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "serviceComment");
        // Credentials are added only for a signed-in user. "-1" as the user id and "0" as the
        // token are the signed-out values that the code-2 branch writes, so after a forced
        // sign-out the request is sent without credentials.
        if(Application.getInstance().personInfo != null){
            if(Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")){
                map.put("userId",Application.getInstance().personInfo.getUserId());
                map.put("token",Application.getInstance().personInfo.getToken());
            }
        }
        map.put("outTradeNo",outTradeNo);
        map.put("content",EditTextNote.getText().toString().trim());
        // The float ratings are turned into text, so 4 stars is sent as "4.0" and 3.5 stars as
        // "3.5".
        map.put("composite", String.valueOf(RatingBarOne.getRating()));//综合评分
        map.put("quality", String.valueOf(RatingBarTwo.getRating()));//商品评分
        map.put("attitude", String.valueOf(RatingBarThree.getRating()));//服务态度
        RetrofitFactory.getInstence().API()
                .serviceComment(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Status>(ServicePingJiaActivity.this, hasDialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Status> t) throws Exception {
                        if(t.getCode() == 1){
                            handleResponse(t.getData());
                        }else if (t.getCode() == 2){
                            com.selvotra.sharelife.utils.T.showLong(ServicePingJiaActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ServicePingJiaActivity.this);
                        }else {
                            com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkAvailable) throws Exception {
                        // On failure the message is shown and the entered text and ratings stay in
                        // place, so the user can publish again.
                        com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,msg);
                    }
                });
    }

    /**
     * Only a Status payload closes the screen. A null payload or any other payload leaves it open
     * with no message.
     */
    protected <T> void handleResponse(T data) {
        if(data instanceof Status){
            com.selvotra.sharelife.utils.T.showShort(ServicePingJiaActivity.this,"提交成功");
            finish();
        }
    }
}
