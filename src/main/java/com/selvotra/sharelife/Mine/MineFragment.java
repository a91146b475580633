/*
 * Displays the account page: it inflates fragment_mine once, binds its views with ButterKnife, and
 * on each resume fills the avatar and name from the global Application.getInstance().personInfo.
 * Click handlers open other activities. Most of them first run the same login check and go to
 * LoginActivity when it fails. Otherwise they pass a web address built from the user id and the
 * URL-encoded token. The same global personInfo is read afresh on every resume and click, so
 * changes made elsewhere show up without this fragment being notified.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.widget.CodeDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.net.URLEncoder;

/**
 * RxFragment comes from RxLifecycle and exposes lifecycle events to Rx streams. Nothing in this
 * class subscribes to them.
 */
public class MineFragment extends RxFragment {
    /**
     * This field caches the inflated root so later onCreateView calls reuse the first layout
     * instead of inflating again. It survives onDestroyView, which only unbinds the fields.
     */
    private View view;
    /**
     * ButterKnife assigns the fields below through MineFragment$$ViewBinder, which is why they are
     * not private. They are null before onCreateView and again after onDestroyView.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.ImageView_setting)
    ImageView ImageViewSetting;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.ImageView_head)
    ImageView ImageViewHead;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_shoucang)
    TextView TextViewShoucang;
    @Bind(R.id.TextView_jifen)
    TextView TextViewJifen;
    @Bind(R.id.LinearLayout_top)
    LinearLayout LinearLayoutTop;
    @Bind(R.id.ImageView_righthead)
    ImageView ImageViewRighthead;
    @Bind(R.id.TextView_totaldd)
    TextView TextViewTotaldd;
    @Bind(R.id.TextView_dfk)
    TextView TextViewDfk;
    @Bind(R.id.TextView_dfh)
    TextView TextViewDfh;
    @Bind(R.id.TextView_dsh)
    TextView TextViewDsh;
    @Bind(R.id.TextView_ywc)
    TextView TextViewYwc;
    @Bind(R.id.TextView_shouh)
    TextView TextViewShouh;
    @Bind(R.id.ImageView_righthead1)
    ImageView ImageViewRighthead1;
    @Bind(R.id.TextView_totaldd1)
    TextView TextViewTotaldd1;
    @Bind(R.id.RelativeLayout_meishi)
    RelativeLayout RelativeLayoutMeishi;
    @Bind(R.id.ImageView_righthead2)
    ImageView ImageViewRighthead2;
    @Bind(R.id.TextView_totaldd2)
    TextView TextViewTotaldd2;
    @Bind(R.id.RelativeLayout_fuwu)
    RelativeLayout RelativeLayoutFuwu;
    @Bind(R.id.LinearLayout_one)
    LinearLayout LinearLayoutOne;
    @Bind(R.id.TextView_huiyuan)
    TextView TextViewHuiyuan;
    @Bind(R.id.TextView_yue)
    TextView TextViewYue;
    @Bind(R.id.TextView_yhq)
    TextView TextViewYhq;
    @Bind(R.id.TextView_aboutus)
    TextView TextViewAboutus;
    @Bind(R.id.RelativeLayout_good_order)
    RelativeLayout RelativeLayoutGoodOrder;
    @Bind(R.id.TextView_code)
    TextView TextViewCode;
    @Bind(R.id.TextView_shouyi)
    TextView TextViewShouyi;


    /**
     * No arguments bundle is set, so the fragment needs no saved input to be re-created.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        // Binding runs on every call, even when the cached view is reused, because onDestroyView
        // cleared the fields. init must run after binding because it uses the bound ImageViews.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // These two listeners are plain View.OnClickListener rather than @OnClick, so they get no
        // debouncing from the binder.
        ImageViewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getContext());
            }
        });
        ImageViewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersionCenterActivity.start(getContext());
            }
        });

    }

    /**
     * Glide decodes the url as a Bitmap and shows headmr while loading and on failure. It caches
     * the original source on disk. The overridden setResource replaces the default square image
     * with a RoundedBitmapDrawable made circular, and context supplies the Resources it needs.
     */
    public void loadCirclePic(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .placeholder(R.mipmap.headmr)
                .error(R.mipmap.headmr) //异常占位图，可选
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the view fields while the cached view object is kept for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // The header is refreshed on every resume, so edits made in other screens appear on
        // return. When personInfo is null nothing is changed and the previous avatar and name stay
        // on screen.
        super.onResume();
        if (Application.getInstance().personInfo != null) {
            if (!Application.getInstance().personInfo.getHeadPortrait().isEmpty()) {
                loadCirclePic(getActivity(), Application.getInstance().personInfo.getHeadPortrait(), ImageViewHead);

            } else {
                // An empty portrait address shows the bundled default avatar instead of starting a
                // Glide request.
                ImageViewHead.setImageResource(R.mipmap.headmr);
            }
            if (!Application.getInstance().personInfo.getName().isEmpty()) {
                TextViewName.setText(Application.getInstance().personInfo.getName());
            } else {
                // An empty name shows a fixed placeholder label instead of blank text.
                TextViewName.setText("昵称");
            }
        }
    }

    @OnClick(R.id.TextView_huiyuan)
    public void toMem(View view) {
        //判断是否登录
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else
            DealMemActivity.start(getContext());
    }

    @OnClick(R.id.TextView_aboutus)
    public void toAboutus(View view) {
        Aboutusctivity.start(getActivity(),"http://www.shop.example/Public/apphtml/about_us.html\n");
    }

    @OnClick(R.id.TextView_shoucang)
    public void toCollect(View view) {
        CollectActivity.start(getActivity());
    }

    @OnClick(R.id.RelativeLayout_good_order)
    public void toAllGoodsOrder(View view) {
        // "-1" and the status strings "0" to "3" used below are passed unchanged to
        // MineOrderActivity, which decides what each one selects.
        MineOrderActivity.start(getActivity(),"-1");
    }

    @OnClick(R.id.TextView_dfk)
    public void todfkGoodsOrder(View view) {
        MineOrderActivity.start(getActivity(),"0");
    }
    @OnClick(R.id.TextView_dfh)
    public void todfhGoodsOrder(View view) {
        MineOrderActivity.start(getActivity(),"1");

    }
    @OnClick(R.id.TextView_dsh)
    public void todshGoodsOrder(View view) {
        MineOrderActivity.start(getActivity(),"2");

    }
    @OnClick(R.id.TextView_ywc)
    public void todoneGoodsOrder(View view) {
        MineOrderActivity.start(getActivity(),"3");

    }

    @OnClick(R.id.RelativeLayout_fuwu)
    public void toServiceOrder(View view) {

        // The service-order list is opened with the same "-1" string as the all-orders row.
        MineServiceOrderListActivity.start(getActivity(),"-1");

    }

    @OnClick(R.id.RelativeLayout_meishi)
    public void toFoodOrder(View view) {

        FoodOrderActivity.start(getActivity());

    }


    @OnClick(R.id.TextView_jifen)
    public void toJifen(View view) {
        //判断是否登录
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else
            MineJifenActivity.start(getActivity(), "http://www.shop.example/Home/user/my_integral?userId=" + Application.getInstance().personInfo.getUserId() + "&token=" + toURLEncoded(Application.getInstance().personInfo.getToken()));
    }

    @OnClick(R.id.TextView_yue)
    public void toyue(View view) {
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else
            MineYueActivity.start(getActivity(), "http://www.shop.example/Home/user/my_balance?userId=" + Application.getInstance().personInfo.getUserId() + "&token=" + toURLEncoded(Application.getInstance().personInfo.getToken()));
    }

    @OnClick(R.id.TextView_yhq)
    public void toyhq(View view) {
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else MineYhqActivity.start(getActivity(), "http://www.shop.example/Home/user/my_coupon?userId=" + Application.getInstance().personInfo.getUserId() + "&token=" + toURLEncoded(Application.getInstance().personInfo.getToken()));
    }

    @OnClick(R.id.TextView_shouh)
    public void toshouhou(View view) {
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else MineShouhouActivity.start(getActivity(), "http://www.shop.example/Home/afterSale/lists?userId=" + Application.getInstance().personInfo.getUserId() + "&token=" + toURLEncoded(Application.getInstance().personInfo.getToken()));
    }


    /**
     * This returns "" for null or empty input. Otherwise it rebuilds the string from its
     * default-charset bytes read as UTF-8, then percent-encodes it as UTF-8. Any exception is
     * swallowed and also yields "", so callers cannot tell a failure from an empty token.
     */
    public static String toURLEncoded(String value) {
        if (value == null || value.equals("")) {
            return "";
        }
        try {
            String str = new String(value.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception e) {}
        return "";
    }

    @OnClick(R.id.TextView_code)
    public void toMineCode(View view) {
        // The QR value is read from personInfo directly and handed to CodeDialog, which is shown
        // on the activity.
        new CodeDialog(getActivity(),Application.getInstance().personInfo.getMyQrcode()).show();
    }

    @OnClick(R.id.TextView_shouyi)
    public void toMineShouyi(View view) {
        // The same four-part login check as toMem guards this handler. On success, MineSyActivity
        // receives the address with the user id and the encoded token appended.
        if (Application.getInstance().personInfo == null || Application.getInstance().personInfo.getUserId() == null|| Application.getInstance().personInfo.getUserId().equals("-1")|| Application.getInstance().personInfo.getToken().equals("0")) {
            LoginActivity.start(getContext());
        } else
            MineSyActivity.start(getActivity(), "http://www.shop.example/Home/user/myReward?userId=" + Application.getInstance().personInfo.getUserId() + "&token=" + toURLEncoded(Application.getInstance().personInfo.getToken()));
    }

}
