/*
 * Lets a user file an after-sale request for one ordered item (refund, return/refund or exchange,
 * chosen by the type extra) and attach up to four photos. start packs the order data into an
 * Intent; onCreate reads it back, and initTitle fills the item card and the photo grid. Photos
 * come from the camera or the gallery through a bottom popup and return via onActivityResult.
 * getBitmapFormUri and compressImage shrink them, and saveBitmapFile writes them to the cache
 * folder and adds them to m_piclist, which the grid adapter shows. toPost checks the chosen
 * labels, and getdata uploads the form, opening the detail screen on success.
 */
package com.selvotra.sharelife.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.Mine.adapter.ShouhouPicListAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.bean.ShouhouBean;
import com.selvotra.sharelife.bean.SqshBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.callback.DialogCallback;
import com.selvotra.sharelife.login.LoginActivity;
import com.selvotra.sharelife.model.OryResponse;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.RecyclerItemDecoration;
import com.selvotra.sharelife.utils.T;
import com.selvotra.sharelife.widget.GetImagePath;
import com.selvotra.sharelife.widget.HuoStatusDialog;
import com.selvotra.sharelife.widget.ReasonDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyServiceActivity extends BaseActivity {

    /**
     * The bound view fields are filled by the generated binder inside onCreate and are null before
     * ButterKnife.bind runs.
     */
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
    @Bind(R.id.TextView_name)
    TextView TextViewName;
    @Bind(R.id.TextView_note)
    TextView TextViewNote;
    @Bind(R.id.TextView_price)
    TextView TextViewPrice;
    @Bind(R.id.TextView_vipprice)
    TextView TextViewVipprice;
    @Bind(R.id.TextView_order_num)
    TextView TextViewOrderNum;
    @Bind(R.id.TextView_num)
    TextView TextViewNum;
    /**
     * The text of this label doubles as state: toPost compares it with the placeholder "请选择" to
     * decide whether a goods status has been chosen.
     */
    @Bind(R.id.TextView_status)
    TextView TextViewStatus;
    /**
     * The reason picked in ReasonDialog is written into this label, and getdata sends the label's
     * text as the reason parameter.
     */
    @Bind(R.id.TextView_resion)
    TextView TextViewResion;
    @Bind(R.id.TextView_tui_price)
    TextView TextViewTuiPrice;
    @Bind(R.id.TextView_note_tui)
    TextView TextViewNoteTui;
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
    @Bind(R.id.sure_btn)
    Button sureBtn;
    @Bind(R.id.EditText_note)
    EditText EditTextNote;
    @Bind(R.id.RecyclerView_data)
    RecyclerView RecyclerViewData;
    @Bind(R.id.View_line1)
    View ViewLine1;
    @Bind(R.id.View_line2)
    View ViewLine2;
    @Bind(R.id.View_line3)
    View ViewLine3;
    @Bind(R.id.LinearLayout_resation)
    LinearLayout LinearLayoutResation;
    @Bind(R.id.LinearLayout_tuikuan)
    LinearLayout LinearLayoutTuikuan;
    @Bind(R.id.LinearLayout_data)
    LinearLayout LinearLayoutData;
    @Bind(R.id.TextView_toalnum)
    TextView TextViewToalnum;
    @Bind(R.id.TextView_toalprice)
    TextView TextViewToalprice;

    /**
     * Declared as LinearLayoutManager but given a four-column GridLayoutManager in initTitle,
     * which is allowed because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager m_LinearLayoutManagerGoods;
    /**
     * The grid's backing list: picked photos (type "1") in order, followed by one add tile (type
     * "0") while fewer than four photos exist. With four photos there is no add tile, so the list
     * never grows beyond four entries.
     */
    List<ShouhouBean> m_piclist;
    ShouhouPicListAdapter m_ShouhouPicListAdapter;

    String m_sku;
    String m_outTradeNo;
    /**
     * Apply type from the launching Intent: "1" refund, "2" return and refund, "3" exchange; it
     * drives the title, the visible sections, the validation in toPost and the applyType
     * parameter.
     */
    String m_type;
    String m_totalprice;
    SqshBean m_SqshBean;
    /**
     * Goods status code sent to the server: "2" for not received and "1" for received. It is
     * assigned only from HuoStatusDialog, which toStatus opens only for type "1".
     */
    String m_goodsStatus;

    /**
     * The extra keys written here must match the ones onCreate reads. The SqshBean travels as a
     * Serializable extra under its class name.
     */
    public static void start(Context context, String mOutTradeNo, String sku, SqshBean mSqshBean, String orderType, String ttalprice) {
        Intent intent = new Intent(context, ApplyServiceActivity.class);
        intent.putExtra("TradeNo", mOutTradeNo);
        intent.putExtra("sku", sku);
        intent.putExtra("type", orderType);
        intent.putExtra("totalprice", ttalprice);//金额
        intent.putExtra(SqshBean.class.getName(), mSqshBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to come after setContentView and before any view field is touched,
        // because initTitle uses those fields right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_service);
        ButterKnife.bind(this);
        m_outTradeNo = getIntent().getStringExtra("TradeNo");
        m_sku = getIntent().getStringExtra("sku");
        m_type = getIntent().getStringExtra("type");
        m_totalprice = getIntent().getStringExtra("totalprice");
        m_SqshBean = (SqshBean) getIntent().getSerializableExtra(SqshBean.class.getName());
        // For return and exchange the status label is preset to received, and toStatus never opens
        // the status dialog for those types, so the label there cannot stay at the placeholder.
        if (!m_type.equals("1")) {
            TextViewStatus.setText("已收到货");
        }
        // The cache folder and file objects must exist before the camera can be opened, since
        // openCamera points the camera output at headIconFile.
        initHeadIconFile();
        initTitle();

    }

    private void initHeadIconFile() {
        // Builds the app's cache folder under external storage and creates it if it is missing;
        // this replaces the default that HEAD_ICON_DIC got from its field initializer.
        cacheDir = "/Android/data/" + getPackageName() + File.separator + "cache";

        HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath() + cacheDir;
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists()) {
            headIconFile.mkdirs();
        }

        // headIconFile is rebound from the folder to the fixed camera output file inside it. The
        // four clip files get fixed names here, but saveBitmapFile replaces each of them with a
        // fresh temp file when a photo is stored.
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        headClipFile1 = new File(HEAD_ICON_DIC, clipFileNameStr1);
        headClipFile2 = new File(HEAD_ICON_DIC, clipFileNameStr2);
        headClipFile3 = new File(HEAD_ICON_DIC, clipFileNameStr3);
        headClipFile4 = new File(HEAD_ICON_DIC, clipFileNameStr4);

    }

    private void initTitle() {
        // The back arrow just finishes the activity; no draft of the form is kept.
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (m_type.equals("1")) {
            titleTv.setText("申请退款");
        }
        if (m_type.equals("2")) {
            titleTv.setText("申请退货/退款");
        }
        if (m_type.equals("3")) {
            titleTv.setText("申请换货");
        }
        // The grid starts with a single add tile, so the user sees only the "+" cell until a photo
        // is added.
        TextViewRightTextView.setVisibility(View.GONE);
        m_piclist = new ArrayList<ShouhouBean>();
        ShouhouBean mShouhouBean0 = new ShouhouBean();
        mShouhouBean0.setType("0");
        m_piclist.add(mShouhouBean0);

        Glide.with(this)
                .load(m_SqshBean.getPic())
                .asBitmap()
                .placeholder(R.mipmap.goodmrd)
                .error(R.mipmap.goodmrd)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ImageViewGoods);
        // Price display depends on the order type: for "2" both prices are shown; for "3" the
        // second price is also struck through; for "6" the price is shown with a points suffix and
        // the second price is hidden.
        if (m_SqshBean.getOrderType().equals("2")) {
            TextViewPrice.setText("¥" + m_SqshBean.getPrice());
            TextViewVipprice.setText("¥" + m_SqshBean.getDiscount_price());
        }
        if (m_SqshBean.getOrderType().equals("3")) {
            TextViewPrice.setText("¥" + m_SqshBean.getPrice());
            TextViewVipprice.setText("¥" + m_SqshBean.getDiscount_price());
            // The strike-through flag is OR-ed into the paint's existing flags, so the other text
            // flags are kept.
            TextViewVipprice.getPaint().setFlags(TextViewVipprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (m_SqshBean.getOrderType().equals("6")) {
            TextViewPrice.setText(m_SqshBean.getPrice() + "积分");
            TextViewVipprice.setVisibility(View.GONE);
        }
        TextViewName.setText(m_SqshBean.getName());
        // The attribute line is hidden when its text is empty. getAttrDetail must not return null
        // here, or isEmpty would throw.
        if (!m_SqshBean.getAttrDetail().isEmpty()) {
            TextViewNote.setText(m_SqshBean.getAttrDetail());
        } else {
            TextViewNote.setVisibility(View.GONE);
        }

        // Only refund types show the refund amount and reason sections. The refund amount comes
        // from the totalprice extra, not from the SqshBean.
        if (m_type.equals("1") || m_type.equals("2")) {
            ViewLine1.setVisibility(View.VISIBLE);
            ViewLine3.setVisibility(View.VISIBLE);
            LinearLayoutTuikuan.setVisibility(View.VISIBLE);
            LinearLayoutResation.setVisibility(View.VISIBLE);
            TextViewTuiPrice.setText("¥" + m_totalprice);
        } else {
            ViewLine1.setVisibility(View.GONE);
            ViewLine3.setVisibility(View.GONE);
            LinearLayoutTuikuan.setVisibility(View.GONE);
            LinearLayoutResation.setVisibility(View.GONE);
        }
        TextViewOrderNum.setText("订单编号:" + m_SqshBean.getOutTradeNo());
        TextViewNum.setText("x" + m_SqshBean.getNum());
        TextViewToalnum.setText("共" + m_SqshBean.getGoodsCount() + "件商品");
        TextViewToalprice.setText("总计:¥" + m_SqshBean.getOrderPrice());

        // Four columns match the four-photo limit, so every photo and the add tile fit on one row.
        m_LinearLayoutManagerGoods = new GridLayoutManager(this, 4);
        m_ShouhouPicListAdapter =new ShouhouPicListAdapter(this);
        RecyclerViewData.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewData.setAdapter(m_ShouhouPicListAdapter);
        // Spacing between cells is 6 dp converted to pixels, spread across 4 columns.
        RecyclerViewData.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 4));
        m_ShouhouPicListAdapter.setData(m_piclist,true);
        // The adapter reports three kinds of tap: a photo opens BendiPicActivity to preview it,
        // the add tile opens the source popup, and the delete mark removes that photo.
        m_ShouhouPicListAdapter.setOnItemClickListener(new ShouhouPicListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ShouhouBean data, int position) {
                BendiPicActivity.start(ApplyServiceActivity.this,data);
            }

            @Override
            public void onAddClick(View view, ShouhouBean data, int position) {
                bottomwindow(LinearLayoutData);
            }

            // The add tile has to come back when a full list loses a photo. With four photos and
            // the last one a photo, the list is full, so one entry is removed and an add tile is
            // appended. In every other case the add tile is already at the end, and only the entry
            // is removed.
            @Override
            public void onDeldataClick(View view, ShouhouBean data, int position) {
                if(m_piclist.size()==4){
                    if(m_piclist.get(3).getType().equals("1")){
                        m_piclist.remove(position);
                        ShouhouBean mShouhouBean0 = new ShouhouBean();
                        mShouhouBean0.setType("0");
                        m_piclist.add(mShouhouBean0);
                    }else{
                        m_piclist.remove(position);
                    }
                }
                else{
                    m_piclist.remove(position);
                }

                // setData is called with the same list object after each change so that the grid
                // redraws.
                m_ShouhouPicListAdapter.setData(m_piclist,true);
            }
        });

    }

    //底部弹框的使用
    private PopupWindow popupWindow;

    /**
     * Shows the photo-source popup. The view passed in only gives the screen position that the
     * popup is placed against.
     */
    public void bottomwindow(View v) {
        // A second tap while the popup is already up is ignored, so two popups never stack.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        // The window is dimmed to 0.7 alpha, and the dismiss listener below restores it to 1; any
        // way of closing the popup goes through that listener.
        setPingmu(); //让背景变暗
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.window_popup, null);
        //显示popupWindow
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus a background drawable lets a touch outside the popup or the back key
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置进出动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        //设置位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Placed along the bottom edge of the window, shifted by the anchor view's negative y
        // position on screen.
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        //设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f; //1f为不透明，0f为完全透明
                getWindow().setAttributes(params);

            }
        });
        // The buttons get their listeners only after popupWindow is assigned, because each handler
        // checks that field.
        setButtonListeners(view);

    }

    //让Activity变暗
    public void setPingmu() {
        // Lowers the alpha of the whole activity window; this stays in place until the popup's
        // dismiss listener sets it back to 1.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f; //1f为不透明，0f为完全透明
        getWindow().setAttributes(params);

    }

    //设置popupwindow里的监听事件
    private void setButtonListeners(LinearLayout view) {
        //拍照
        Button btnCamera = (Button) view.findViewById(R.id.camera);
        //本地相册
        Button btnGallery = (Button) view.findViewById(R.id.gallery);
        //取消
        Button btnCancle = (Button) view.findViewById(R.id.cancel);
        //拍照、相应的点击监听
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is started before the popup is dismissed; both happen only while the
                // popup is still showing.
                if (null != popupWindow && popupWindow.isShowing()) {
                    openCamera(); //打开相机

                    //销毁弹出框
                    popupWindow.dismiss();

                }

            }
        });

        //本地相册对象的监听
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    choosePhoto(); //打开相册

                    //销毁弹出框
                    popupWindow.dismiss();

                }

            }
        });

        //取消按钮的监听
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                }
            }
        });


    }

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * gallery pick from a camera shot.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;	//本地相册
    private final int TAKE_PHOTO_REQUEST_CODE = 1;		//相机拍照

    private final int CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE = 2;//系统剪切
    private final int CLIP_PHOTO_BY_SELF_REQUEST_CODE = 3;	//自定义剪切

    /**
     * Camera output file; after initHeadIconFile it is the fixed file inside the cache folder, so
     * each new shot writes over the previous one.
     */
    private File headIconFile = null;	//头像文件
    private File headClipFile1 = null;	//剪切图片
    private File headClipFile2 = null;	//剪切图片
    private File headClipFile3 = null;	//剪切图片
    private File headClipFile4 = null;	//剪切图片

    //头像名称
    private String headFileNameStr = "headIcon.jpg";
    private String clipFileNameStr1 = "clipIcon1.jpg";
    private String clipFileNameStr2 = "clipIcon2.jpg";
    private String clipFileNameStr3 = "clipIcon3.jpg";
    private String clipFileNameStr4 = "clipIcon4.jpg";

    public String cacheDir;// 自定义缓存目录
    /**
     * Default is the external storage root; initHeadIconFile appends the app's cache path to it,
     * and saveBitmapFile creates its temp files there.
     */
    public String HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath(); //默认缓存目录

    private final String IMAGE_TYPE = "image/*";

    Uri imageUri;//照片路径

    /**
     * Nothing happens when external storage is not mounted, since the camera output file lives
     * there.
     */
    private void openCamera() {
        //Environment.getExternalStorageState() 获取状态      Environment.MEDIA_MOUNTED 已装载
        String state = Environment.getExternalStorageState();
        //已装载，就能操作，否则不能操作
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //创建Intent
            Intent takePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            //设置Uri
            if (Build.VERSION.SDK_INT <= 23) {
                // Up to API 23 a plain file Uri is handed to the camera; newer versions get a
                // content Uri from the FileProvider with this authority, which must match the
                // provider declared for the app.
                imageUri = Uri.fromFile(headIconFile);
            } else {
                imageUri = FileProvider.getUriForFile(this, "com.selvotra.sharelife.provider", headIconFile);
            }

            // The read grant lets the receiving app use the content Uri; the camera writes the
            // full photo to imageUri because EXTRA_OUTPUT is set, and onActivityResult later reads
            // it from the same field.
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //添加约束
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //打开相机
            startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    //选择图片
    private void choosePhoto() {
        // Like openCamera, the gallery is opened only when external storage is mounted; otherwise
        // the tap does nothing.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, CHOOSE_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case CHOOSE_PHOTO_REQUEST_CODE: //相册
                Log.i(TAG, "从相册选取照片后返回....");
                // A cancelled pick, a result with no data, or a Uri that gives no readable path
                // leaves the photo list unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filePath = "";
                    Uri originalUri = data.getData(); //获得返回照片的路径
                    Log.i(TAG, "originalUri : " + originalUri);
                    if (originalUri != null) {
                        // The resolved path only serves as a check that the pick points to a real
                        // image; the bitmap itself is read from originalUri.
                        filePath = GetImagePath.getPath(this, originalUri); //传过来的文件地址
                    }
                    Log.i(TAG, "filePath : " + filePath);

                    if (filePath != null && filePath.length() > 0) {

                        try {
                            // Any read or decode failure, including an image with no readable
                            // size, is caught here and ends with a short message instead of adding
                            // a photo.
                            Bitmap mbitmap = getBitmapFormUri(this, originalUri);
                            saveBitmapFile(mbitmap);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            T.showShort(this, "图片读取失败");
                        }
                    }
                }
                break;

            case TAKE_PHOTO_REQUEST_CODE: //相机
                Log.i(TAG, "拍照后返回.........");
                // The camera returns no data Intent when EXTRA_OUTPUT is used, so the photo is
                // read back from imageUri set in openCamera.
                if (resultCode == Activity.RESULT_OK) {//拍照
                    try {
                        Bitmap mbitmap = getBitmapFormUri(this, imageUri);
                        saveBitmapFile(mbitmap);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        T.showShort(this, "图片读取失败");
                    }
                }
                break;
        }
    }

    /**
     * Decodes the image in two passes: the first reads only the size, the second decodes with a
     * sample size that brings the longer side near 480x800. The result then goes through
     * compressImage.
     */
    public Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);//内容提供者
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        onlyBoundsOptions.inDither = true;//是否激活仿色，默认是False
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds no pixels are decoded, only outWidth and outHeight are filled
        // in; the stream is closed because it cannot be reused for the second pass.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);//解码
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;//原始宽高请保持默认值-1
        int originalHeight = onlyBoundsOptions.outHeight;

        // A size of -1 means the decoder could not read the image, and the IOException sends the
        // caller to its failure message.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            throw new IOException("无法解析图片");
        }
        // 图片分辩率以480x800为标准   根据标准计算图片的分辨率
        float hh = 800f;
        float ww = 480f;
        // 缩放比
        int be = 1;
        // The scale is based on the longer side. For 3000x2000 it is (int)(3000/480) = 6; for
        // 1200x1600 it is (int)(1600/800) = 2; for 400x300 neither branch matches, and it stays 1.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {
            be = (int) (originalHeight / hh);
        }
        // Guards the sample size against dropping to 0 or below.
        if (be <= 0) {
            be = 1;
        }

        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//是否抖动
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置格式

        // A new stream is opened because the first one was consumed and closed by the bounds pass.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    //质量压缩
    private Bitmap compressImage(Bitmap image) {


        // Keeps re-encoding the bitmap as JPEG until the bytes fit within 300 KB, then decodes
        // those bytes back into a new bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

        // Each pass encodes at the current quality and then lowers it by 10, so successive encodes
        // use 100, 100, 90, 80 and so on. For example, an image that is 420 KB at 100 and 280 KB
        // at 90 exits after the encode at 90.
        while (baos.toByteArray().length / 1024 > 300) {  //循环判断如果压缩后图片是否大于300kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * Stores a photo by its position in m_piclist. Sizes 1 to 3 mean photos followed by the add
     * tile; the add tile is replaced by the new photo and a fresh add tile is appended. Size 4
     * with a non-photo last entry fills the last slot without a new add tile. A full list of four
     * photos matches no branch, and the bitmap is dropped.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        if (m_piclist.size() == 1) {
            try {
                //保存图片
                headClipFile1 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile1));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // Removing the last entry takes off the add tile before the new photo goes in, so
                // the tile always stays at the end.
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean mShouhouBean1 = new ShouhouBean();
                mShouhouBean1.setType("1");
                mShouhouBean1.setUrl(headClipFile1);
                m_piclist.add(mShouhouBean1);
                ShouhouBean mShouhouBean0 = new ShouhouBean();
                mShouhouBean0.setType("0");
                m_piclist.add(mShouhouBean0);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (m_piclist.size() == 2) {
            try {
                //保存图片
                headClipFile2 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile2));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean mShouhouBean1 = new ShouhouBean();
                mShouhouBean1.setType("1");
                mShouhouBean1.setUrl(headClipFile2);
                m_piclist.add(mShouhouBean1);
                ShouhouBean mShouhouBean0 = new ShouhouBean();
                mShouhouBean0.setType("0");
                m_piclist.add(mShouhouBean0);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (m_piclist.size() == 3) {
            try {
                //保存图片
                headClipFile3 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile3));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean mShouhouBean1 = new ShouhouBean();
                mShouhouBean1.setType("1");
                mShouhouBean1.setUrl(headClipFile3);
                m_piclist.add(mShouhouBean1);
                ShouhouBean mShouhouBean0 = new ShouhouBean();
                mShouhouBean0.setType("0");
                m_piclist.add(mShouhouBean0);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (m_piclist.size() == 4 && !m_piclist.get(3).getType().equals("1")) {
            try {
                //保存图片
                headClipFile4 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile4));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean mShouhouBean1 = new ShouhouBean();
                mShouhouBean1.setType("1");
                mShouhouBean1.setUrl(headClipFile4);
                m_piclist.add(mShouhouBean1);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only refunds (type "1") let the user pick the goods status; for the other types the label
     * was fixed in onCreate.
     */
    @OnClick(R.id.TextView_status)
    public void toStatus(View view) {
        if (m_type.equals("1")) {
            HuoStatusDialog mHuoStatusDialog = new HuoStatusDialog(ApplyServiceActivity.this);
            mHuoStatusDialog.setOnItemClickListener(new HuoStatusDialog.OnRecyclerViewItemClickListener() {
                @Override
                public void onStatusOneClick(View view) {
                    TextViewStatus.setText("未收到货");
                    // The label text and m_goodsStatus are set together, so what is shown matches
                    // what getdata sends.
                    m_goodsStatus = "2";
                }

                @Override
                public void onStatusTwoClick(View view) {
                    TextViewStatus.setText("已收到货");
                    m_goodsStatus = "1";
                }
            });
            mHuoStatusDialog.show();
        }
    }

    /**
     * Opens ReasonDialog and copies the chosen reason text into the label, where toPost checks it
     * and getdata sends it.
     */
    @OnClick(R.id.TextView_resion)
    public void toReason(View view) {
        ReasonDialog mReasonDialog = new ReasonDialog(ApplyServiceActivity.this);
        mReasonDialog.setOnItemClickListener(new ReasonDialog.OnRecyclerViewItemClickListener() {
            @Override
            public void onStatusOneClick(View view, String str) {
                TextViewResion.setText(str);
            }
        });
        mReasonDialog.show();
    }

    /**
     * Both refund types need a goods status and a reason to differ from the placeholder; an
     * exchange needs only the goods status. The first missing choice produces a message, and
     * nothing is sent.
     */
    @OnClick(R.id.sure_btn)
    public void toPost(View view) {
        if (m_type.equals("1") || m_type.equals("2")) {
            if (TextViewStatus.getText().toString().equals("请选择")) {
                T.showShort(this, "请选择货物状态");
            } else if (TextViewResion.getText().toString().equals("请选择")) {
                T.showShort(this, "请选择退款原因");
            } else {
                getdata(true, m_outTradeNo, m_sku);
            }
        }
        if (m_type.equals("3")) {
            if (TextViewStatus.getText().toString().equals("请选择")) {
                T.showShort(this, "请选择货物状态");
            } else {
                getdata(true, m_outTradeNo, m_sku);
            }
        }
    }

    /**
     * Gathers the files of every photo entry, skipping the add tile, and posts the form as one
     * request with the photos attached under images[]. The user id and token come from the shared
     * person info in Application.
     */
    public void getdata(Boolean showDialog, String outTradeNo, String sku) {
        List<File> filelist = new ArrayList<>();
        if (m_piclist != null && m_piclist.size() > 0) {
            for (int i = 0; i < m_piclist.size(); i++) {
                if (m_piclist.get(i).getType().equals("1")) {
                    filelist.add(m_piclist.get(i).getUrl());
                }
            }
        }
        // Tagging the request with the activity lets it be found by that tag later; the status,
        // reason and description are read from the views at call time.
        OkGo.post("http://api.example/interface.php/wh/1/version/new_version?")
                .tag(this)

                .addUrlParams1("interfaceName", "applyAfterSale")
                .addUrlParams1("userId", Application.getInstance().personInfo.getUserId())
                .addUrlParams1("token", Application.getInstance().personInfo.getToken())
                .addUrlParams1("outTradeNo", outTradeNo)
                .addUrlParams1("applyType", m_type)
                .addUrlParams1("goodsStatus", m_goodsStatus)
                .addUrlParams1("reason", TextViewResion.getText().toString())
                .addUrlParams1("description", EditTextNote.getText().toString())
                .addFileParams("images[]", filelist)
                .execute(new DialogCallback<OryResponse<Status>>(this, true) {
                    @Override
                    public void onSuccess(OryResponse<Status> data, Call call, Response response) {
                        // Code 1 is success; code 2 means the session was taken over on another
                        // device, so the stored user id and token are reset, saved and the login
                        // screen is opened; any other code shows the server's message.
                        if (data.code == 1) {
                            handleResponse(data.data, call, response);
                        } else if (data.code == 2) {
                            T.showLong(ApplyServiceActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(ApplyServiceActivity.this);
                        } else {
                            T.showShort(ApplyServiceActivity.this, data.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure whose text contains "10000ms" is treated as a timeout; all
                        // other failures go to handleError.
                        if (e.toString().contains("10000ms")) {
                            T.showShort(ApplyServiceActivity.this, "请求超时");
                        } else {
                            handleError(call, response);
                        }
                    }

                });
    }

    protected <T> void handleResponse(T data, Call call, Response response) {
        // Only a Status payload leads on: the detail screen opens with its status and the apply
        // type, and this activity finishes so back does not return to the submitted form.
        if (data instanceof Status) {
            Status mStatus = (Status) data;
            ShouHouDetialActivity.start(this, mStatus.getStatus(), m_type);
            finish();
        }
    }

    /**
     * With no response the failure is a network error; an HTTP 200 "OK" whose body failed means a
     * parse error; anything else is a failed request.
     */
    protected void handleError(Call call, Response response) {
        if (response == null) {
            T.showShort(ApplyServiceActivity.this, "网络错误");
        } else {
            if (response.code() == 200 && response.message().equals("OK")) {
                T.showShort(ApplyServiceActivity.this, "数据解析错误");
            } else {
                T.showShort(ApplyServiceActivity.this, "请求失败");
            }
        }

    }
}
