/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list. The user can pick one,
 * open one for editing, add a new one, or tick several and delete them in one request. The TYPE
 * extra set in start decides whether a row tap returns that address to the caller as result 1. The
 * right-hand title label doubles as the mode flag: while it reads "完成", rows carry delete flags,
 * ticked ids collect in mDeletelist, and the bottom button deletes instead of adding. getdata and
 * delAddress both post to the shared Retrofit API and pass successful payloads to handleResponse,
 * which either refreshes the list or, after a delete, resets the mode and fetches again.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.AddressListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.AddressList;
import com.selvotra.sharelife.bean.PersionAddress;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.view.KqRecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rlv)
    RecyclerView rlv;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.sure_btn)
    Button sureBtn;
    AddressListAdapter blAdapter;

    /**
     * Backing list handed to the adapter. It is created once in initTitle and then refilled in
     * place by handleResponse, so the same instance is kept for the activity's life.
     */
    private List<PersionAddress> mlist;
    /**
     * Ids of the addresses ticked for deletion. It is emptied whenever the list reloads or a
     * delete succeeds.
     */
    private List<String> mDeletelist;
    /**
     * Read from the TYPE extra. Only the value "select" changes behaviour, turning on the return
     * of a picked address.
     */
    String m_type;
private  Context m_Context;
    /**
     * type travels as the TYPE extra and is read back into m_type in onCreate.
     */
    public static void start(Context act,String type) {
        Intent intent;
        intent = new Intent(act, AddressActivity.class);
        intent.putExtra("TYPE",type);


        act.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        m_type=this.getIntent().getStringExtra("TYPE");
        m_Context=this.getApplicationContext();
        // initTitle must run before setRecyclerView. It creates mlist and mDeletelist, which the
        // adapter callbacks and the first getdata from onResume rely on.
        initTitle();
        setRecyclerView();
    }

    private void initTitle() {
        mlist = new ArrayList<>();
        mDeletelist = new ArrayList<>();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode, an empty list still returns result 1 with a blank
                // PersionAddress, so the caller gets an address extra even when none exist. With a
                // non-empty list, no result is set before finishing.
                if(m_type.equals("select")) {
                    if(mlist!=null&&mlist.size()==0){
                        Intent inte=new Intent();
                        PersionAddress ca=new PersionAddress();
                        inte.putExtra(PersionAddress.class.getName(),ca);
                        AddressActivity.this.setResult(1, inte);
                    }
                    finish();
                }else
                finish();
            }
        });
        titleTv.setText("我的收货地址");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("管理");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage mode can only be entered when there are addresses. It sets each entry's
                // is_delete flag and calls setData with false, rather than the true used after a
                // fresh load.
                if (TextViewRightTextView.getText().toString().equals("管理")) {
                    if (mlist != null && mlist.size() > 0) {
                        for (int i = 0; i < mlist.size(); i++) {
                            mlist.get(i).setIs_delete(true);
                        }
                        TextViewRightTextView.setText("完成");
                        blAdapter.setData(mlist, false);
                        sureBtn.setText("删除地址");
                    }
                } else {
                    // Leaving manage mode restores both labels even for an empty list, then clears
                    // the flags so rows draw normally again.
                    TextViewRightTextView.setText("管理");
                    sureBtn.setText("+新增地址");
                    if (mlist != null && mlist.size() > 0) {
                        for (int i = 0; i < mlist.size(); i++) {
                            mlist.get(i).setIs_delete(false);
                        }
                        blAdapter.setData(mlist, false);
                    }

                }
            }
        });
    }


    /**
     * Mirrors the back arrow's handler so the hardware back key returns the same result in select
     * mode. Returning true consumes the key, so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(m_type.equals("select")) {
                if(mlist!=null&&mlist.size()==0){
                    Intent inte=new Intent();
                    PersionAddress ca=new PersionAddress();
                    inte.putExtra(PersionAddress.class.getName(),ca);
                    AddressActivity.this.setResult(1, inte);
                }
                finish();
            }else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void setRecyclerView() {

        blAdapter = new AddressListAdapter(getApplicationContext());
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(blAdapter);
        // Rows are separated by a 1dp divider in the background colour, and the refresh spinner is
        // offset 24dp from the top.
        rlv.addItemDecoration(new KqRecycleViewDivider(this, LinearLayoutManager.VERTICAL, dip2px(1), getResources().getColor(R.color.background)));
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                .getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        blAdapter.setOnItemClickListener(new AddressListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PersionAddress data) {
                // Row taps do nothing outside select mode. In select mode the tapped address is
                // returned as result 1 and the screen closes.
                if (m_type.equals("select")) {
                    Intent intent = new Intent();
                    intent.putExtra(PersionAddress.class.getName(), data);
                    AddressActivity.this.setResult(1, intent);
                    AddressActivity.this.finish();
                }
            }

            @Override
            public void onEditClick(View view, PersionAddress data) {
                // Editing only opens while the label reads "管理", so it is blocked during manage
                // mode.
                if(TextViewRightTextView.getText().toString().equals("管理")){
                    EditAddressActivity.start(m_Context.getApplicationContext(),data);
                }
            }

            @Override
            public void onDeleteItemClick(View view, PersionAddress data, Boolean isChecked) {
                // Checking appends the row's addrId. Unchecking scans for the first equal id,
                // removes it and stops.
                if (isChecked) {
                    mDeletelist.add(data.getAddrId());
                } else {
                    if (mDeletelist != null && mDeletelist.size() > 0) {
                        for (int i = 0; i < mDeletelist.size(); i++) {
                            if (data.getAddrId().equals(mDeletelist.get(i))) {
                                mDeletelist.remove(i);
                                break;
                            }
                        }
                    }
                }
            }


        });
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false, so the callbacks stop the spinner themselves.
                getdata(false);

            }
        });
        // The list is fetched in one request with no paging parameter, so the load-more state is
        // set to NO_MORE_DATA once, here.
        blAdapter.changeMoreStatus(AddressListAdapter.NO_MORE_DATA);
    }


    /**
     * isdialog is handed to BaseObserver and also decides whether the callbacks stop the swipe
     * spinner. Only the pull-to-refresh path passes false; onResume and the post-delete reload
     * pass true.
     */
    public void getdata(final boolean isdialog) {

        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deliveryAddressList");
        // userId and token are sent only for a signed-in user. A userId of "-1" or a token of "0"
        // marks the signed-out state, and then the request carries just interfaceName.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }


        RetrofitFactory.getInstence().API().postGetAddress(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AddressList>(this, isdialog, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<AddressList> t) throws Exception {
                        if (!isdialog) {
                            if (risSwipeRefreshLayout.isRefreshing()) {
                                risSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Code 1 is success. Code 2 means the session was taken by another device:
                        // the stored user is reset to the "-1"/"0" signed-out values, saved with
                        // setPersion, and the login screen is opened. Any other code shows the
                        // server's message.
                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        } else if(t.getCode()==2){
                            T.showLong(AddressActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(AddressActivity.this);
                        }else  {
                            T.showShort(AddressActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String e, boolean isNetWorkError) throws Exception {
                        if (!isdialog) {
                            if (risSwipeRefreshLayout.isRefreshing()) {
                                risSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        T.showShort(AddressActivity.this, e);
                    }
                });



    }

    /**
     * addrid may hold several ids joined by commas, as built in toAddAddress. The observer always
     * gets true for its dialog flag, and result codes are handled as in getdata.
     */
    public void delAddress(String addrid){
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "deleteDeliveryAddress");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && Application.getInstance().personInfo.getToken() != null && !Application.getInstance().personInfo.getToken().equals("0") && !Application.getInstance().personInfo.getUserId().equals("-1")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        map.put("addrId", addrid);



        RetrofitFactory.getInstence().API().postDelAddress(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Tmp>(this, true, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<Tmp> t) throws Exception {

                        if (t.getCode() == 1) {
                            handleResponse(t.getData());
                        }else if(t.getCode()==2){
                            T.showLong(AddressActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(AddressActivity.this);
                        } else {
                            T.showShort(AddressActivity.this, t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String e, boolean isNetWorkError) throws Exception {
                        T.showShort(AddressActivity.this, e);
                    }
                });
    }


    /**
     * Both requests feed this method, so it dispatches on the payload's runtime type: an
     * AddressList refreshes the list, and a Tmp marks a finished delete.
     */
    protected <T> void handleResponse(T response) {
        if (response instanceof AddressList) {
            // Refills mlist in place, drops any ticked ids and clears every is_delete flag before
            // handing the list to the adapter.
            mlist.clear();
            mlist.addAll(((AddressList) response).getList());
            if (mDeletelist != null && mDeletelist.size() > 0) {
                mDeletelist.clear();
            }
            if (mlist != null && mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    mlist.get(i).setIs_delete(false);
                }
            }

            blAdapter.setData(mlist, true);
        }
        if (response instanceof Tmp) {
            // the type parameter T hides the toast utility here, so it is named in full
            com.selvotra.sharelife.utils.T.showShort(AddressActivity.this, "删除成功");
            // After a delete, both labels return to their normal text and the list is reloaded
            // with getdata(true), whose response clears the remaining flags.
            TextViewRightTextView.setText("管理");
            sureBtn.setText("+新增地址");
            if (mDeletelist != null && mDeletelist.size() > 0) {
                mDeletelist.clear();
            }
            getdata(true);

        }
    }

    @OnClick(R.id.sure_btn)
    public void toAddAddress(View v) {
        // The button's label, not a separate flag, decides between deleting the ticked addresses
        // and opening the add screen.
        if (sureBtn.getText().toString().equals("删除地址")) {
            if (mDeletelist != null && mDeletelist.size() > 0) {
                String str = "";
                // Joins the ids with commas and no trailing comma: ["12","15","20"] gives
                // "12,15,20", and a single id is sent as-is.
                for (int i = 0; i < mDeletelist.size(); i++) {
                    if (i < mDeletelist.size() - 1) {
                        str += mDeletelist.get(i) + ",";
                    } else {
                        str += mDeletelist.get(i);

                    }
                }
                delAddress(str);
            }else {
                T.showShort(AddressActivity.this, "请选择要删除的地址");
            }
        } else
            AddAddresActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so additions and edits
        // made on other screens show up on return.
        getdata(true);
    }

    @Override
    public int dip2px(float dpValue) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
