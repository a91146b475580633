/*
 * Displays one order's goods and totals, fetched from the afterSale endpoint, and offers three
 * option rows that each hand the order on to ApplyServiceActivity. start packs the trade number,
 * sku and total price into the intent. onCreate binds the views, reads those extras back and,
 * through initTitle, issues the request. A code-1 response is rendered by handleResponse, which
 * also greys out the first two rows for order types 3 and 6. The row handlers read the bean stored
 * by handleResponse, and each one that acts closes this screen after launching the next.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.SqshBean;
import com.selvotra.sharelife.http.RetrofitFactory;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.BaseEntity;
import com.selvotra.sharelife.model.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class ShTypeActivity extends BaseActivity {

    /**
     * Starts as an empty bean created in initTitle and is replaced by the server's bean in
     * handleResponse; the three click handlers read the order type and prices from it.
     */
    SqshBean m_SqshBean;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.ImageView_goods)
    ImageView ImageViewGoods;
    @Bind(R.id.TextView_num)
    TextView TextViewNum;
    @Bind(R.id.TextView_price)
    TextView TextViewPrice;
    /**
     * Read from the launching intent in onCreate; the click handlers forward the trade number and
     * sku.
     */
    String m_outTradeNo,m_sku,m_totalprice;
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_note)
    TextView TextViewNote;
    @Bind(R.id.TextView_order_num)
    TextView TextViewOrderNum;
    @Bind(R.id.ImageView_tuikuan)
    ImageView ImageViewTuikuan;
    @Bind(R.id.LinearLayout_tuikuan)
    LinearLayout LinearLayoutTuikuan;
    @Bind(R.id.ImageView_tuihtuik)
    ImageView ImageViewTuihtuik;
    @Bind(R.id.LinearLayout_tuihtuik)
    LinearLayout LinearLayoutTuihtuik;
    @Bind(R.id.ImageView_huan)
    ImageView ImageViewHuan;
    @Bind(R.id.LinearLayout_huan)
    LinearLayout LinearLayoutHuan;
    @Bind(R.id.TextView_jtk)
    TextView TextViewJtk;
    @Bind(R.id.TextView_noteone)
    TextView TextViewNoteone;
    @Bind(R.id.TextView_thtk)
    TextView TextViewThtk;
    @Bind(R.id.TextView_notetwo)
    TextView TextViewNotetwo;
    @Bind(R.id.TextView_huanh)
    TextView TextViewHuanh;
    @Bind(R.id.TextView_notehtree)
    TextView TextViewNotehtree;
    @Bind(R.id.TextView_vipprice)
    TextView TextViewVipprice;
    @Bind(R.id.TextView_toalnum)
    TextView TextViewToalnum;
    @Bind(R.id.TextView_toalprice)
    TextView TextViewToalprice;

    /**
     * The extra keys "TradeNo", "sku" and "totalprice" must match the reads in onCreate; all three
     * travel as strings, and a missing one reads back as null.
     */
    public static void start(Context context,String outTradeNo,String sku,String totalprice) {
        Intent starter = new Intent(context, ShTypeActivity.class);
        starter.putExtra("TradeNo",outTradeNo);
        starter.putExtra("sku",sku);
        starter.putExtra("totalprice",totalprice);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @Bind id in it; the
        // extras are read next, and initTitle, which uses them, runs last.
        setContentView(R.layout.activity_sh_type);
        ButterKnife.bind(this);
        m_outTradeNo = getIntent().getStringExtra("TradeNo");
        m_sku = getIntent().getStringExtra("sku");
        m_totalprice = getIntent().getStringExtra("totalprice");
        initTitle();
    }

    private void initTitle() {
        // The placeholder keeps m_SqshBean non-null until the response replaces it.
        m_SqshBean = new SqshBean();
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("选择服务类型");
        TextViewRightTextView.setVisibility(View.GONE);
        getdata(true,m_outTradeNo,m_sku);

    }

    /**
     * Sends the afterSale request keyed by outTradeNo and routes the reply by its code; isShow
     * goes to BaseObserver unchanged.
     */
    public void getdata(Boolean isShow, final String mouttrade, final String msku){

        Map<String, String> params = new HashMap<>();
        params.put("interfaceName", "afterSale");

        // userId and token are added only for a logged-in user: personInfo and its userId must be
        // non-null, and neither value may be one of the sentinels "-1" and "0" that the code-2
        // branch writes. A guest request therefore carries only interfaceName and outTradeNo.
        if (Application.getInstance().personInfo!=null&&Application.getInstance().personInfo.getUserId()!=null
                &&!Application.getInstance().personInfo.getUserId().equals("-1")&&!Application.getInstance().personInfo.getToken().equals("0")){
            params.put("userId", Application.getInstance().personInfo.getUserId());
            params.put("token", Application.getInstance().personInfo.getToken());
        }
        params.put("outTradeNo", mouttrade);

        RetrofitFactory.getInstence()
                .API()
                .afterSale(params)
                .compose(setThread())
                .compose(this.<BaseEntity<SqshBean>>bindToLifecycle())
                .subscribe(new BaseObserver<SqshBean>(this, isShow, RetrofitFactory.getInstence().getCompositeDisposable()) {
                    @Override
                    protected void onSuccees(BaseEntity<SqshBean> t)throws Exception {
                        // Code 1 carries the bean to render. Code 2 resets the stored user to the
                        // "-1"/"0" sentinels, saves it through setPersion and opens the login
                        // screen, while this activity stays on the stack. Any other code shows the
                        // server's message.
                        if (t.getCode()==1){
                            handleResponse(t.getData());
                        }else if (t.getCode()==2){
                            com.selvotra.sharelife.utils.T.showLong(ShTypeActivity.this,"您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ShTypeActivity.this);

                        }else {

                            com.selvotra.sharelife.utils.T.showShort(ShTypeActivity.this,t.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(String msg,boolean isNetWorkError)throws Exception {

                        // A failure only shows the message; the views keep their layout defaults.
                        com.selvotra.sharelife.utils.T.showShort(ShTypeActivity.this,msg);
                    }
                });
    }

    /**
     * Generic so any result can be passed; anything but a SqshBean is ignored. The order type
     * decides the price area. Type "2" shows price and discount price with a currency sign. Type
     * "3" does the same, greys the first two rows and strikes through the discount price. Type "6"
     * greys those rows, shows the price followed by a text suffix instead of the sign, and hides
     * the discount price. Any other type leaves both price views as the layout defines them.
     */
    protected <T> void handleResponse(T result) {
        if (result instanceof SqshBean) {
            m_SqshBean = (SqshBean) result;

            if (m_SqshBean.getOrderType().equals("2")){

                TextViewPrice.setText("¥"+m_SqshBean.getPrice());
                TextViewVipprice.setText("¥"+m_SqshBean.getDiscount_price());
            }
            if (m_SqshBean.getOrderType().equals("3")){
                // Greying swaps both icons for their alternate mipmaps and recolours both rows'
                // texts to line_view. The rows still take clicks, but tuikuan and tuihtuik act
                // only for type "2", so for this type only the third row does anything.
                ImageViewTuikuan.setImageResource(R.mipmap.tuikuanh);
                TextViewJtk.setTextColor(getResources().getColor(R.color.line_view));
                TextViewNoteone.setTextColor(getResources().getColor(R.color.line_view));
                ImageViewTuihtuik.setImageResource(R.mipmap.tuihuoh);
                TextViewThtk.setTextColor(getResources().getColor(R.color.line_view));
                TextViewNotetwo.setTextColor(getResources().getColor(R.color.line_view));
                TextViewPrice.setText("¥"+m_SqshBean.getPrice());
                TextViewVipprice.setText("¥"+m_SqshBean.getDiscount_price());
                // setFlags replaces all paint flags of this view, so the existing flags are kept.
                TextViewVipprice.getPaint().setFlags(TextViewVipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (m_SqshBean.getOrderType().equals("6")){
                ImageViewTuikuan.setImageResource(R.mipmap.tuikuanh);
                TextViewJtk.setTextColor(getResources().getColor(R.color.line_view));
                TextViewNoteone.setTextColor(getResources().getColor(R.color.line_view));
                ImageViewTuihtuik.setImageResource(R.mipmap.tuihuoh);
                TextViewThtk.setTextColor(getResources().getColor(R.color.line_view));
                TextViewNotetwo.setTextColor(getResources().getColor(R.color.line_view));
                TextViewPrice.setText(m_SqshBean.getPrice()+"积分");
                TextViewVipprice.setVisibility(View.GONE);
            }

            // Glide shows goodmrd while loading and on failure; DiskCacheStrategy.SOURCE keeps the
            // downloaded original on disk rather than resized copies.
            Glide.with(this).load(m_SqshBean.getPic()).asBitmap().placeholder(R.mipmap.goodmrd).error(R.mipmap.goodmrd).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageViewGoods);
            TextViewName.setText(m_SqshBean.getName());
            // An empty attribute string hides the line instead of leaving a blank gap.
            if (!m_SqshBean.getAttrDetail().isEmpty())
                TextViewNote.setText(m_SqshBean.getAttrDetail());
            else TextViewNote.setVisibility(View.GONE);

            TextViewOrderNum.setText("订单编号:"+m_SqshBean.getOutTradeNo());
            // These lines run for every order type; for example, a num of 2 renders as "x2".
            TextViewNum.setText("x"+m_SqshBean.getNum());
            TextViewToalnum.setText("共"+m_SqshBean.getGoodsCount()+"件商品");
            TextViewToalprice.setText("总计:¥"+m_SqshBean.getOrderPrice());


        }
    }
    /**
     * Acts only for order type "2". It opens ApplyServiceActivity with code "1" and the full order
     * price, then finishes, so Back skips this chooser. The codes 1, 2 and 3 are the same values
     * ShouHouDetialActivity uses to pick its title.
     */
    @OnClick(R.id.LinearLayout_tuikuan)
    public void tuikuan(View view) {

        if (m_SqshBean.getOrderType().equals("2")){
            ApplyServiceActivity.start(this, m_outTradeNo, m_sku, m_SqshBean, "1",m_SqshBean.getOrderPrice());

            finish();
        }


    }
    /**
     * Also limited to type "2", but passes code "2" and getOrderPriceNoFee instead of the full
     * order price.
     */
    @OnClick(R.id.LinearLayout_tuihtuik)
    public void tuihtuik(View view) {

        if (m_SqshBean.getOrderType().equals("2")){
        ApplyServiceActivity.start(this, m_outTradeNo, m_sku, m_SqshBean, "2",m_SqshBean.getOrderPriceNoFee());

        finish();
        }
    }
    /**
     * Not gated by order type, so this row also works for types 3 and 6; it passes code "3" with
     * the price from getOrderPriceNoFee.
     */
    @OnClick(R.id.LinearLayout_huan)
    public void huan(View view) {


        ApplyServiceActivity.start(this, m_outTradeNo, m_sku, m_SqshBean, "3",m_SqshBean.getOrderPriceNoFee());

        finish();


    }

}
