/*
 * Shows a service category browser: a vertical list of top-level categories beside a two-column
 * grid of the selected category's children. onCreateView inflates the layout once and reuses it,
 * binds the views, configures adapters and listeners, then asks the server for the category tree;
 * pull-to-refresh repeats that request without the loading dialog. A successful response fills the
 * category list, selects its first entry and shows that entry's children. Tapping a category swaps
 * the grid's data, and tapping a child opens ServiceListActivity. The view and isset fields
 * outlive onDestroyView, so the cached layout and its single grid decoration carry over when the
 * view is recreated.
 */
package com.selvotra.sharelife.fuwu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selvotra.sharelife.bean.ServiceCatagooryListBean;
import com.selvotra.sharelife.fuwu.adapter.ServiceCatagoryListAdapter;
import com.selvotra.sharelife.fuwu.adapter.ServiceCatagorySubListAdapter;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.utils.T;

import java.util.HashMap;
import java.util.Map;

public class ServiceFragment extends BaseFragment {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.RecyclerView_datalist)
    RecyclerView RecyclerViewDatalist;
    ServiceCatagoryListAdapter m_ListAdapter;
    ServiceCatagorySubListAdapter m_SubListAdapter;
    @Bind(R.id.RecyclerView_data_sublist)
    RecyclerView RecyclerViewDataSublist;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    /**
     * Kept after onDestroyView, so a recreated view reuses this layout instead of inflating it
     * again.
     */
    private View view;
    private GridLayoutManager m_LayoutManager;
    /**
     * isset stays true only until the first setRecyclerView call. The reused layout keeps its item
     * decorations, and adding another decoration on each onCreateView would stack the spacing.
     */
    private boolean isfresh=true,isset=true;
    @Bind(R.id.risSwipeRefreshLayout)
    SwipeRefreshLayout risSwipeRefreshLayout;
    ServiceCatagooryListBean m_ListBean;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_service_catagory, container, false);
        }
        // Binding must come before init and setRecyclerView, because both read the bound fields.
        ButterKnife.bind(this, view);
        init();
        setRecyclerView();
        // Passes true for the first load so a loading dialog shows; a refresh passes false because
        // the swipe spinner is already visible.
        getdata(true);
        return view;
    }

    public void init() {
        // The title bar keeps only its title text; GONE also removes the back icon and right text
        // from the layout.
        backIv.setVisibility(View.GONE);
        titleTv.setText("服务");
        TextViewRightTextView.setVisibility(View.GONE);
    }

    private void setRecyclerView() {
        m_ListBean = new ServiceCatagooryListBean();
        m_ListAdapter = new ServiceCatagoryListAdapter(getContext());
        m_SubListAdapter = new ServiceCatagorySubListAdapter(getContext());
        // The grid's span count of 2 must match the span passed to RecyclerItemDecoration below,
        // so change both together.
        m_LayoutManager = new GridLayoutManager(getContext(), 2);
        RecyclerViewDataSublist.setLayoutManager(m_LayoutManager);
        RecyclerViewDataSublist.setAdapter(m_SubListAdapter);
        if(isset) {
            isset=false;
            RecyclerViewDataSublist.addItemDecoration(new RecyclerItemDecoration(dp2px(5), 2));
        }
        // Both adapters are set to their no-more-data state once, since getdata requests the whole
        // tree in one call with no paging parameter.
        m_SubListAdapter.changeMoreStatus(ServiceCatagorySubListAdapter.NO_MORE_DATA);
        RecyclerViewDatalist.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDatalist.setAdapter(m_ListAdapter);
        m_ListAdapter.changeMoreStatus(ServiceCatagoryListAdapter.NO_MORE_DATA);

        m_ListAdapter.setOnItemClickListener(new ServiceCatagoryListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ServiceCatagooryListBean.CategoryListBean data, int position) {
                // Marks the tapped row as selected, then passes null for a category without
                // children instead of leaving the previous category's children in the grid.
                m_ListAdapter.setTarget(position);
                if(data.getChild()!=null) m_SubListAdapter.setData(data.getChild(), true);
                else m_SubListAdapter.setData(null, true);

            }
        });
        m_SubListAdapter.setOnItemClickListener(new ServiceCatagorySubListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ServiceCatagooryListBean.CategoryListBean.ChildBean data, int position) {
                // Opens the service list for the tapped child, passing its category id and name.
                ServiceListActivity.start(getContext(), data.getCategoryId(), data.getChildName());
            }

        });
        // The spinner travels from the top edge to 24dp below it; applyDimension converts the dp
        // value to pixels, e.g. 24dp becomes 72px at a density of 3.0.
        risSwipeRefreshLayout.setProgressViewOffset(false,
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        risSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_orange_dark);
        risSwipeRefreshLayout.setProgressBackgroundColor(R.color.transparent);
        risSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfresh=true;
                getdata(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Builds the request map. userId and token are added only for a logged-in user: personInfo and
     * its userId are non-null, userId is not "-1" and token is not "0". Those two values are the
     * logged-out markers written when the server returns code 2.
     */
    public void getdata(Boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("interfaceName", "serviceCategory");
        if (Application.getInstance().personInfo != null && Application.getInstance().personInfo.getUserId() != null && !Application.getInstance().personInfo.getUserId().equals("-1") && !Application.getInstance().personInfo.getToken().equals("0")) {
            map.put("userId", Application.getInstance().personInfo.getUserId());
            map.put("token", Application.getInstance().personInfo.getToken());
        }
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and the observer is
        // registered with the factory's shared composite disposable.
        RetrofitFactory.getInstence().API()
                .postServiceCategory(map)
                .compose(this.<BaseEntity<ServiceCatagooryListBean>>setThread())
                .compose(this.<BaseEntity<ServiceCatagooryListBean>>bindToLifecycle())
                .subscribe(new BaseObserver<ServiceCatagooryListBean>(getContext(), showLoading, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<ServiceCatagooryListBean> baseEntity) throws Exception {
                        // Both callbacks stop the swipe spinner first, so it ends whatever the
                        // result code or error.
                        risSwipeRefreshLayout.setRefreshing(false);
                        // Code 1 carries data, code 2 resets the stored user to the logged-out
                        // markers and saves it without showing a message, and any other code shows
                        // the server's message.
                        if (baseEntity.getCode() == 1) {
                            handleResponse(baseEntity.getData());
                        } else if (baseEntity.getCode() == 2) {
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                        } else {
                            T.showShort(ServiceFragment.this.getContext(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetError) throws Exception {
                        risSwipeRefreshLayout.setRefreshing(false);
                        T.showShort(ServiceFragment.this.getContext(), msg);
                    }
                });
    }

    /**
     * Only acts on a ServiceCatagooryListBean. A null or empty category list leaves both adapters
     * showing their previous data.
     */
    protected <T> void handleResponse(T data) {
        if (data instanceof ServiceCatagooryListBean) {
            ServiceCatagooryListBean itemBean = (ServiceCatagooryListBean) data;
            if (itemBean.getCategoryList() != null && itemBean.getCategoryList().size() > 0) {
                m_ListAdapter.setData(itemBean.getCategoryList(), true);
                // The grid starts with the first category's children, or null when that entry or
                // its children are missing. setTarget(0) then marks the same row as selected so
                // the list and grid agree.
                if(itemBean.getCategoryList().get(0)!=null&&itemBean.getCategoryList().get(0).getChild()!=null){
                    m_SubListAdapter.setData(itemBean.getCategoryList().get(0).getChild(),true);
                }else m_SubListAdapter.setData(null, true);
                m_ListAdapter.setTarget(0);
            }
        }
    }

}
