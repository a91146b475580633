/*
 * Shows a list of activities in a three-column grid whose first item spans the whole row, loaded
 * from the server's activityList call and reloaded on pull-to-refresh. onCreate binds the views,
 * sets up the title bar and the list, then starts the first request with showLoading true. The
 * response observer passes successful data to handleResponse, which feeds the adapter. Tapping an
 * item opens HdGoodsListActivity for that activity. Sign-in state is read from the shared
 * Application instance, and reset there on a code 2 reply.
 */
package com.selvotra.sharelife.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.ActivityDataBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.main.adapter.HdongListAdapter;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class HdongActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;

    @Bind(R.id.RecyclerView_list)
    RecyclerView RecyclerViewList;

    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;

    private GridLayoutManager m_GridLayoutManager;
    private String szImei;
    private HdongListAdapter m_HdongListAdapter;
    private ActivityDataBean m_ActivityDataBean;

    /**
     * Launches this screen from any context; it takes no extras, since all data is fetched in
     * onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HdongActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdong);
        // Must follow setContentView so the bound views exist, because initTitle and
        // setRecyclerView dereference them.
        ButterKnife.bind(this);
        initTitle();
        setRecyclerView();
        getActivitydata(true);
    }



    private void initTitle() {
        // Starts with an empty bean so the field is non-null before the first response replaces
        // it.
        m_ActivityDataBean = new ActivityDataBean();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("活动专区");
        TextViewRightTextView.setVisibility(View.GONE);
    }


    private void setRecyclerView() {
        m_HdongListAdapter = new HdongListAdapter(getApplicationContext());
        m_GridLayoutManager = new GridLayoutManager(this, 3);

        // 第一项占满整行
        m_GridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize( int position) {

                // With three spans per row, position 0 takes all 3 and every other item takes 1,
                // so items 1 to 3 share the second row, items 4 to 6 the third, and so on.
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }

            }
        });



        RecyclerViewList.setLayoutManager(m_GridLayoutManager);
        RecyclerViewList.setAdapter(m_HdongListAdapter);



        //添加Item分割线
        RecyclerItemDecoration decoration =  new RecyclerItemDecoration(dp2px(6) ,3);
        RecyclerViewList.addItemDecoration(decoration);


        // 设置下拉圆圈颜色变化
        risSwipeRefreshLayout.setProgressViewOffset(false,
                0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);

        
        m_HdongListAdapter.setOnItemClickListener(new HdongListAdapter.OnRecyclerViewItemClickListener(){

            @Override
            public void onItemClick(View view, ActivityDataBean.ActivityListBean data) {
                
                HdGoodsListActivity.start(getApplicationContext() , data.getActivityId() , data.getName());
            }
        });

        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false for showLoading, so only the swipe circle is expected; the
                // circle is stopped in both onSuccees and onFailure.
                getActivitydata(false);
            }
        });

        // NO_MORE_DATA is set once here and never changed in this class, because the list is
        // loaded in a single request without pages.
        m_HdongListAdapter.changeMoreStatus(HdongListAdapter.NO_MORE_DATA);
    }

    @Override
    public int dp2px(float dipValue) {
        // Converts with the platform's applyDimension and truncates on the cast, so 6dp at density
        // 1.75 is 10.5, giving 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, getResources().getDisplayMetrics());
    }

    @Override
    public int dip2px(float dipValue) {
        // Rounds instead of truncating by adding 0.5 before the cast, so 6dp at density 1.75 gives
        // 10.5 + 0.5 = 11. It reads the density through the application's resources rather than
        // this activity's.
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    public void getActivitydata(boolean showLoading) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("interfaceName", "activityList");
        
        // userId and token are sent only for a signed-in user; "-1" and "0" are the values written
        // back below when the server replies with code 2.
        if(Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")){
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        RetrofitFactory.getInstence().API()
                .postGetactivityList(params)
                .compose(this.<BaseEntity<ActivityDataBean>>setThread())
                .compose(this.<BaseEntity<ActivityDataBean>>bindToLifecycle())
                .subscribe(new BaseObserver<ActivityDataBean>
                (this, showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {

            @Override
            protected void onSuccees(BaseEntity<ActivityDataBean> t) throws Exception {
                risSwipeRefreshLayout.setRefreshing(false);
                // Code 1 is success, code 2 forces sign-out, and any other code shows the server's
                // message.
                if (t.getCode() == 1) {
                    handleResponse(t.getData());

                }else if(t.getCode() == 2){
                    com.selvotra.sharelife.utils.T.showLong(HdongActivity.this,"您的账号已在其他设备登录");
                    // Marks the shared person as signed out, saves it through setPersion and opens
                    // the login screen.
                    Application.getInstance().personInfo.setUserId("-1");
                    Application.getInstance().personInfo.setToken("0");
                    Application.getInstance().setPersion(Application.getInstance().personInfo);
                    LoginActivity.start(HdongActivity.this);
                }
                else {
                    com.selvotra.sharelife.utils.T.showShort(HdongActivity.this, t.getMsg());
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                risSwipeRefreshLayout.setRefreshing(false);
                com.selvotra.sharelife.utils.T.showShort(HdongActivity.this, msg);
            }

        });
    }


    protected <T> void handleResponse(T response) {

        // The instanceof check makes this generic method ignore any other response type.
        if (response instanceof ActivityDataBean) {
            m_ActivityDataBean = (ActivityDataBean) response;

            // An empty or missing list leaves the adapter with whatever it showed before, so a
            // refresh that returns nothing does not touch the grid.
            if (m_ActivityDataBean.getActivityList() != null && m_ActivityDataBean.getActivityList().size() > 0) {

                m_HdongListAdapter.setData(m_ActivityDataBean.getActivityList(),m_ActivityDataBean.getActivityPic());

            }
        }
    }
}
