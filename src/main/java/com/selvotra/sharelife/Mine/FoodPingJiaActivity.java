/*
 * Collects a written review, three star ratings and up to four photos for the order whose trade
 * number arrives in the "TradeNo" extra, then posts them together as one multipart request.
 * onCreate prepares a cache folder on external storage and wires up the title bar and a
 * four-column photo grid. The grid list m_piclist holds picked images (type "1") followed by one
 * add slot (type "0") while fewer than four images exist. Adding a photo runs bottomwindow, then
 * the camera or gallery, then onActivityResult, getBitmapFormUri (downsample plus JPEG quality
 * loop) and saveBitmapFile, which appends the file before the add slot. The publish button checks
 * the input and calls getdata, whose server code decides between finishing, forcing a new login,
 * or showing the server message.
 */
package com.selvotra.sharelife.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.selvotra.sharelife.widget.GetImagePath;
import com.selvotra.sharelife.widget.MyRecycleView;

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

public class FoodPingJiaActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.EditText_note)//填写文字喽
            EditText EditTextNote;
    @Bind(R.id.RecyclerView_data)//图片数据
            MyRecycleView RecyclerViewData;
    @Bind(R.id.RatingBar_one)//综合评分
            RatingBar RatingBarOne;
    @Bind(R.id.RatingBar_two)//商品评价
            RatingBar RatingBarTwo;
    @Bind(R.id.RatingBar_three)//服务态度
            RatingBar RatingBarThree;
    @Bind(R.id.LinearLayout_Data)//底下的父类布局
            LinearLayout LinearLayoutData;


    /**
     * Trade number read from the "TradeNo" extra in onCreate and sent unchanged as the outTradeNo
     * parameter; it is null if the activity was started without that extra.
     */
    String m_outTradeNo;

    private LinearLayoutManager m_LinearLayoutManagerGoods;
    /**
     * Backing list of the photo grid and the source of the upload files; getdata sends only
     * entries of type "1", in list order.
     */
    List<ShouhouBean> m_piclist;
    ShouhouPicListAdapter m_ShouhouPicListAdapter;

    String m_sku;
    String m_goodsStatus;
    String m_totalprice;
    String m_type;
    SqshBean m_SqshBean;

    private PopupWindow popupWindow;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches only on the
     * choose-photo and take-photo codes.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;
    private final int TAKE_PHOTO_REQUEST_CODE = 1;
    private final int CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE = 2;
    private final int CLIP_PHOTO_BY_SELF_REQUEST_CODE = 3;
    /**
     * Fixed camera output file, pointed at headIcon.jpg inside the cache folder by
     * initHeadIconFile; every photo taken overwrites this same file.
     */
    private File headIconFile = null;
    /**
     * Replaced by a fresh temp file each time saveBitmapFile stores an image in the matching grid
     * position.
     */
    private File headClipFile1 = null;
    private File headClipFile2 = null;
    private File headClipFile3 = null;
    private File headClipFile4 = null;
    private String headFileNameStr = "headIcon.jpg";
    private String clipFileNameStr1 = "clipIcon1.jpg";
    private String clipFileNameStr2 = "clipIcon2.jpg";
    private String clipFileNameStr3 = "clipIcon3.jpg";
    private String clipFileNameStr4 = "clipIcon4.jpg";
    /**
     * Starts as the external storage root; initHeadIconFile extends it with the app cache path
     * before any file is created.
     */
    public String HEAD_ICON_DIC = android.os.Environment.getExternalStorageDirectory().getPath();
    public String cacheDir;
    private final String IMAGE_TYPE = "image/*";
    Uri imageUri;

    /**
     * Example: start(ctx, "A123") opens this screen with "A123" stored under the "TradeNo" key
     * that onCreate reads back.
     */
    public static void start(Context context,String TradeNo) {
        Intent intent = new Intent(context,FoodPingJiaActivity.class);
        intent.putExtra("TradeNo",TradeNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_ping_jia);
        ButterKnife.bind(this);
        m_outTradeNo = getIntent().getStringExtra("TradeNo");
        // Must run before the camera can be opened, since openCamera builds its output Uri from
        // headIconFile.
        initHeadIconFile();
        initTitle();

        }
    private void initHeadIconFile() {
        // Gives a path such as /Android/data/<package name>/cache, which is appended to the
        // external storage root.
        cacheDir = File.separator + "Android" + File.separator + "data" + File.separator + getPackageName() + File.separator + "cache";
        HEAD_ICON_DIC = android.os.Environment.getExternalStorageDirectory().getPath() + cacheDir;
        // headIconFile briefly names the folder itself so mkdirs can create it, then is pointed at
        // headIcon.jpg inside that folder.
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists()) {
            headIconFile.mkdirs();
        }
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        headClipFile1 = new File(HEAD_ICON_DIC, clipFileNameStr1);
        headClipFile2 = new File(HEAD_ICON_DIC, clipFileNameStr2);
        headClipFile3 = new File(HEAD_ICON_DIC, clipFileNameStr3);
        headClipFile4 = new File(HEAD_ICON_DIC, clipFileNameStr4);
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
                // Checks run in order (text, overall, goods, service) and the first failure stops
                // the submit; trim makes text made only of spaces count as empty.
                if (EditTextNote.getText().toString().trim().length()==0){
                    com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this,"请输入评价内容");
                    return;
                }
                // getRating returns a float and 0 means no star was chosen, so each of the three
                // ratings needs at least one star.
                if (RatingBarOne.getRating()==0){
                    com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this,"请评价综合评分");
                    return;
                }
                if (RatingBarTwo.getRating()==0){
                    com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this,"请评价商品");
                    return;
                }
                if (RatingBarThree.getRating()==0){
                    com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this,"请评价服务态度");
                    return;
                }

                getdata(true,m_outTradeNo);
            }
        });

        // The grid starts with only the add slot, so its first tile offers adding a photo.
        m_piclist = new ArrayList<>();
        ShouhouBean bean = new ShouhouBean();
        bean.setType("0");
        m_piclist.add(bean);

        // A GridLayoutManager fits the LinearLayoutManager field because it extends that class;
        // its four columns match the four-photo limit.
        m_LinearLayoutManagerGoods = new GridLayoutManager(this, 4);
        m_ShouhouPicListAdapter = new ShouhouPicListAdapter(this);
        RecyclerViewData.setLayoutManager(m_LinearLayoutManagerGoods);
        RecyclerViewData.setAdapter(m_ShouhouPicListAdapter);
        RecyclerViewData.addItemDecoration(new RecyclerItemDecoration(dp2px(6), 4));
        m_ShouhouPicListAdapter.setData(m_piclist, true);
        // The adapter reports three kinds of tap: on a stored image, on the add slot, and on an
        // image's delete control.
        m_ShouhouPicListAdapter.setOnItemClickListener(new ShouhouPicListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ShouhouBean bean, int postion) {
                BendiPicActivity.start(FoodPingJiaActivity.this, bean);
            }

            @Override
            public void onAddClick(View view, ShouhouBean bean, int postion) {
                // The photo-source popup is anchored to the bottom layout of the screen.
                bottomwindow(LinearLayoutData);
            }

            @Override
            public void onDeldataClick(View view, ShouhouBean bean, int postion) {
                // A full grid holds four images and no add slot, so removing one must append a new
                // add slot: [img,img,img,img] minus position 1 gives [img,img,img,add]. Otherwise
                // the add slot is already last, and [img,img,add] minus position 0 simply gives
                // [img,add].
                if (m_piclist.size() == 4) {
                    if (m_piclist.get(3).getType().equals("1")) {
                        m_piclist.remove(postion);
                        ShouhouBean bean1 = new ShouhouBean();
                        bean1.setType("0");
                        m_piclist.add(bean1);
                    } else {
                        m_piclist.remove(postion);
                    }
                } else {
                    m_piclist.remove(postion);
                }

                // The whole list is handed to the adapter again after every change.
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            }
        });
    }


    public void bottomwindow(View view) {
        // Ignores a second tap while the popup is still showing, so two popups are never stacked.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the activity window to 70% alpha; the dismiss listener below restores it to full
        // alpha whether the popup closes by a button or by a tap outside.
        setPingmu();
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.window_popup, null);
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Listeners go on the buttons of the layout just inflated, which is the content of the
        // popup now showing.
        setButtonListeners(layout);
    }

    public void setPingmu() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void setButtonListeners(LinearLayout layout) {
        Button photo = (Button) layout.findViewById(R.id.camera);
        Button gallery = (Button) layout.findViewById(R.id.gallery);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts only while the popup is showing, starts its action and then
                // dismisses the popup, which also undims the window.
                if (popupWindow != null && popupWindow.isShowing()) {
                    openCamera();
                    popupWindow.dismiss();
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    choosePhoto();
                    popupWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Does nothing unless external storage is mounted. The camera writes straight into
     * headIconFile through EXTRA_OUTPUT, so the result intent carries no image. That is why
     * imageUri is kept in a field for onActivityResult.
     */
    private void openCamera(){
        String state1 = android.os.Environment.getExternalStorageState();
        if (state1.equals(android.os.Environment.MEDIA_MOUNTED)) {
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT <= 23) {
                imageUri = Uri.fromFile(headIconFile);
            } else {
                imageUri = FileProvider.getUriForFile(FoodPingJiaActivity.this, "com.selvotra.sharelife.provider", headIconFile);
            }
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent1, TAKE_PHOTO_REQUEST_CODE);
        }
    }


    /**
     * Like openCamera, this silently does nothing when external storage is not mounted.
     */
    private void choosePhoto() {
        String state2 = Environment.getExternalStorageState();
        if (state2.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  // 激活系统图库，选择一张图片
            startActivityForResult(intent2, CHOOSE_PHOTO_REQUEST_CODE); // 开启一个带有返回值的Activity
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            //从相册选择照片完成回调
            case CHOOSE_PHOTO_REQUEST_CODE:
                Log.i(TAG, "从相册选取照片后返回....");
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // filePath only decides whether to go on: the image itself is decoded from
                        // originalUri, and a null or empty path drops the pick with no message.
                        String filePath = "";
                        Uri originalUri = data.getData();
                        Log.i(TAG, "originalUri : " + originalUri);
                        if (originalUri != null) {
                            filePath = GetImagePath.getPath(FoodPingJiaActivity.this, originalUri);
                        }
                        Log.i(TAG, "filePath : " + filePath);
                        if (filePath != null && filePath.length() > 0) {
                            try {
                                Bitmap imageBitmap = getBitmapFormUri(this, originalUri);
                                saveBitmapFile(imageBitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                                com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this, "图片读取失败");
                            }
                        }
                    }
                }
                break;
            //拍照完成回调
            case TAKE_PHOTO_REQUEST_CODE:
                Log.i(TAG, "拍照后返回.........");
                // The photo is read back from the imageUri saved by openCamera; a cancelled
                // capture leaves the grid unchanged.
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap imageBitmap = getBitmapFormUri(this, imageUri);
                        saveBitmapFile(imageBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this, "图片读取失败");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 加载图片
     */
    public Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        // Two passes over the same Uri: the first decodes only the bounds, without pixels, and
        // consumes the stream, so it is closed and reopened for the real decode.
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the data could not be decoded; the IOException reaches
        // onActivityResult, which reports the read failure.
        if ((originalWidth == -1) || (originalHeight == -1))
            throw new IOException("无法解析图片");

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Worked examples: 3000x2000 is landscape, so be = (int)(3000/480) = 6; 1080x1920 is
        // portrait, so be = (int)(1920/800) = 2; 400x300 fits and keeps be = 1. BitmapFactory
        // rounds inSampleSize down to a power of two, so 6 acts as 4 and 3000x2000 decodes to
        // 750x500.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap);
    }


    /**
     * Re-encodes as JPEG until the byte count divided by 1024 (integer division) is at most 300,
     * so up to 307199 bytes passes. The first loop pass encodes at 100 again, then at 90, 80 and
     * so on. Only the decoded Bitmap is returned, and saveBitmapFile encodes it again at quality
     * 100.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法

        while (baos.toByteArray().length / 1024 > 300) { //循环判断如果压缩后图片是否大于300KB,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * The list size shows how many images exist: sizes 1 to 3 end in the add slot, which is
     * swapped for the new image before a new add slot is appended, so [img,add] becomes
     * [img,img,add]. With size 4 and a trailing add slot the image takes that slot and no new slot
     * is added, which fills the grid. When the fourth entry is already an image, nothing is
     * stored.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        if (m_piclist.size() == 1) {
            try {
                // createTempFile gives each picture a unique clipIcon*.jpg name in the cache
                // folder, so earlier pictures are not overwritten even though the camera always
                // reuses headIconFile.
                headClipFile1 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile1));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // The list changes only after the file is written and closed; an IOException
                // leaves the grid as it was and only prints the stack trace.
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean bean = new ShouhouBean();
                bean.setType("1");
                bean.setUrl(headClipFile1);
                m_piclist.add(bean);
                ShouhouBean bean1 = new ShouhouBean();
                bean1.setType("0");
                m_piclist.add(bean1);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (m_piclist.size() == 2) {
            try {
                headClipFile2 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile2));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean bean = new ShouhouBean();
                bean.setType("1");
                bean.setUrl(headClipFile2);
                m_piclist.add(bean);
                ShouhouBean bean1 = new ShouhouBean();
                bean1.setType("0");
                m_piclist.add(bean1);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (m_piclist.size() == 3) {
            try {
                headClipFile3 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile3));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();

                m_piclist.remove(m_piclist.size() - 1);
                ShouhouBean bean = new ShouhouBean();
                bean.setType("1");
                bean.setUrl(headClipFile3);
                m_piclist.add(bean);
                ShouhouBean bean1 = new ShouhouBean();
                bean1.setType("0");
                m_piclist.add(bean1);
                m_ShouhouPicListAdapter.setData(m_piclist, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (m_piclist.size() == 4) {
            if (!m_piclist.get(3).getType().equals("1")) {
                try {
                    headClipFile4 = File.createTempFile("clipIcon", ".jpg", new File(HEAD_ICON_DIC));
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headClipFile4));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();

                    m_piclist.remove(m_piclist.size() - 1);
                    ShouhouBean bean = new ShouhouBean();
                    bean.setType("1");
                    bean.setUrl(headClipFile4);
                    m_piclist.add(bean);

                    m_ShouhouPicListAdapter.setData(m_piclist, true);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects the image files in grid order and sends them under "images[]", with the text and
     * ratings as URL parameters. With no photos the file list is empty. Ratings go out as
     * String.valueOf(float), so four stars becomes "4.0".
     */
    public void getdata(Boolean dialog, String TradeNo){
        List<File> fileList = new ArrayList<>();
        if (m_piclist!=null && m_piclist.size()>0){
            for (int i = 0; i < m_piclist.size(); i++) {
                if (m_piclist.get(i).getType().equals("1")){
                    fileList.add((File) m_piclist.get(i).getUrl());
                }
            }
        }
        OkGo.post("http://www.app.example/interface.php/wh/1/version/new_version?")
                .tag(this)
                .addUrlParams1("interfaceName", "foodComment")
                .addUrlParams1("userId", Application.getInstance().personInfo.getUserId())
                .addUrlParams1("token", Application.getInstance().personInfo.getToken())
                .addUrlParams1("outTradeNo", TradeNo)
                .addUrlParams1("content", EditTextNote.getText().toString())
                .addUrlParams1("composite",String.valueOf(RatingBarOne.getRating()))
                .addUrlParams1("quality",String.valueOf(RatingBarTwo.getRating()))
                .addUrlParams1("attitude",String.valueOf(RatingBarThree.getRating()))
                .addFileParams("images[]",fileList)
                .execute(new DialogCallback<OryResponse<Status>>(FoodPingJiaActivity.this,true) {
                    @Override
                    public void onSuccess(OryResponse<Status> result, Call call, Response response) {
                        // Code 1 is success. Code 2 means the account signed in elsewhere: the
                        // stored user id and token are reset to "-1" and "0", saved through
                        // setPersion, and the login screen opens. Any other code shows the
                        // server's msg.
                        if (result.code == 1) {
                            handleResponse(result.data, call, response);
                        } else if (result.code == 2) {
                            com.selvotra.sharelife.utils.T.showLong(FoodPingJiaActivity.this, "您的账号已在其他设备登录");
                            Application.getInstance().personInfo.setUserId("-1");
                            Application.getInstance().personInfo.setToken("0");
                            Application.getInstance().setPersion(Application.getInstance().personInfo);
                            LoginActivity.start(FoodPingJiaActivity.this);
                        }else {
                            com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this, result.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A timeout is recognised only by "10000ms" appearing in the exception
                        // text; every other failure goes to handleError, after the superclass
                        // handler has run.
                        if (e.toString().contains("10000ms")){
                            com.selvotra.sharelife.utils.T.showShort(FoodPingJiaActivity.this, "请求超时");
                        }else {
                            handleError(call, response);
                        }
                    }
                });
    }

    /**
     * Finishes only when the payload is a Status; a null payload fails instanceof, so the screen
     * stays open without a success message.
     */
    protected <T> void handleResponse(T data, Call call, Response response) {
        if (data instanceof Status) {
            com.selvotra.sharelife.utils.T.showShort(this,"提交成功");
            finish();
        }
    }

    /**
     * No response at all counts as a network error. HTTP 200 with "OK" means the server answered
     * but the body could not be parsed. Any other status is a general request failure.
     */
    protected void handleError(Call call, okhttp3.Response response) {
        if (response == null) {
            com.selvotra.sharelife.utils.T.showShort(this,"网络错误");
            return;
        }
        if (response.code() == 200 && response.message().equals("OK")) {
            //解析异常
            com.selvotra.sharelife.utils.T.showShort(this,"数据解析错误");
        } else {
            com.selvotra.sharelife.utils.T.showShort(this,"请求失败");
        }
    }

}
