/*
 * Shows the goods categories as a three-column grid and opens a category's goods list when a cell
 * is tapped. onCreateView inflates the layout once and keeps it, binds the views, sets up the
 * title bar and builds the grid, adapter and pull-to-refresh. Categories are fetched on every
 * onResume and on each pull-down, both through getdata. Its response fills the adapter, signs the
 * user out locally, or shows the server's message.
 */
package com.selvotra.sharelife.catagory;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseFragment;
import com.selvotra.sharelife.bean.CatagoryListBean;
import com.selvotra.sharelife.catagory.adapter.CatagoryListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类
 */
public class CatagoryFragment extends BaseFragment {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.rlv)
    RecyclerView RecyclerViewList;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;

    /**
     * Cached root view: onCreateView reuses it when the fragment's view is created again, so the
     * same RecyclerView survives between view creations.
     */
    private View view;
    private GridLayoutManager m_LayoutManager;
    CatagoryListAdapter m_ListAdapter;
    CatagoryListBean m_ListBean;
    /**
     * Ensures the item decoration is added only once; the RecyclerView is kept with the cached
     * view, so adding it on each onCreateView would stack the 5dp spacing.
     */
    private boolean isset = true;
    private boolean isfresh = true;

    public static CatagoryFragment newInstance() {
        return new CatagoryFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_catagory, container, false);
        }
        // Binding runs on every call, even with the reused view, because onDestroyView unbinds and
        // nulls the fields.
        ButterKnife.bind(this, view);
        init();
        setRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and passes true as the observer's isload flag, whereas
        // pull-to-refresh passes false.
        getdata(true);
    }

    public void init() {
        backIv.setVisibility(View.GONE);
        titleTv.setText("分类");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setRecyclerView() {
        // A new adapter is built each time the view is created, so categories loaded earlier
        // appear again only after the next fetch.
        m_ListBean = new CatagoryListBean();
        m_ListAdapter = new CatagoryListAdapter(getContext());
        m_LayoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerViewList.setLayoutManager(m_LayoutManager);
        RecyclerViewList.setAdapter(m_ListAdapter);
        if (isset) {
            isset = false;
            RecyclerViewList.addItemDecoration(new RecyclerItemDecoration(dp2px(5), 3));
        }
        //下拉刷新条高度
        risSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, //加载颜色
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);//设置背景色
        m_ListAdapter.setOnItemClickListener(new CatagoryListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CatagoryListBean.CategoryListBean data, int position) {
                CaGoodsListActivity.start(getContext(), data.getCategoryId(), data.getName());

            }
        });
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresh = true;
                getdata(false);
            }
        });
        // getdata sends no page parameter, so the adapter's load-more state is fixed at
        // NO_MORE_DATA.
        m_ListAdapter.changeMoreStatus(CatagoryListAdapter.NO_MORE_DATA);
    }

    public void getdata(Boolean isload) {
        Map<String, String> map = new HashMap<>();
        //接口名
        map.put("interfaceName", "goodsCategory");
        // userId and token are added only for a signed-in user. That means personInfo is present,
        // the userId is neither null nor -1, and the token is not 0; these are the values a code 2
        // response writes back.
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        // The shared CompositeDisposable from RetrofitFactory is handed to the observer along with
        // the isload flag.
        RetrofitFactory.getInstence()
                .API()
                .postGoodsCategory(map)
                .compose(setThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CatagoryListBean>(getContext(), isload, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<CatagoryListBean> CategoryListBean) throws Exception {
                        // The refresh spinner is stopped before the code is checked, so it clears
                        // on every server reply, just as it does in onFailure.
                        risSwipeRefreshLayout.setRefreshing(false);
                        if (CategoryListBean.getCode() == 1) {
                            handleResponse(CategoryListBean.getData());
                        } else if (CategoryListBean.getCode() == 2) {
                            // Code 2 resets the stored user to the signed-out values -1 and 0 and
                            // saves it. The next getdata then sends no userId or token, and the
                            // list is not reloaded here.
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                        } else {
                            com.selvotra.sharelife.utils.T.showShort(getContext(), CategoryListBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        com.selvotra.sharelife.utils.T.showShort(getContext(), msg);
                    }
                });
    }

    protected <T> void handleResponse(T response) {
        // Only a non-empty category list replaces the adapter's data; a null or empty list leaves
        // the grid showing what it already held.
        if (response instanceof CatagoryListBean) {
            CatagoryListBean bean = (CatagoryListBean) response;
            if (bean.getCategoryList() != null && bean.getCategoryList().size() > 0) {
                m_ListAdapter.setData(bean.getCategoryList(), true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, while the cached view is kept for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
