/*
 * Holds app-wide state in the single process-wide Application object. onCreate sets up the
 * database, the map SDK, the HTTP client, WeChat, leak detection and push registration, then
 * restores the logged-in person, main-page data, payment beans, configuration and flags from
 * Shared, and creates fresh objects for anything not stored. Most setters update a field and write
 * it back to Shared under the same key onCreate reads, and onTrimMemory saves the beans and the
 * new-message flag again. MyNetworkReceiver rewrites m_wifiinfo on each connectivity change and
 * reports the result as a NETSTATUS broadcast whose updatenet extra is netwifi, netll or neterror.
 */
package com.selvotra.sharelife;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.selvotra.sharelife.bean.Configure;
import com.selvotra.sharelife.bean.MainData;
import com.selvotra.sharelife.bean.NewMainData;
import com.selvotra.sharelife.bean.PayOrderInfoBean;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.WeixinPayTmpBean;
import com.selvotra.sharelife.bean.Wifiinfo;
import com.selvotra.sharelife.bean.WxPayType;
import com.selvotra.sharelife.main.MsgListActivity;
import com.selvotra.sharelife.utils.L;
import com.selvotra.sharelife.utils.Log;
import com.selvotra.sharelife.utils.Shared;
import com.selvotra.sharelife.utils.T;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import org.litepal.LitePal;

/**
 * Android的一个全局管理类,它管理着整个应用程序 它内部的方法在程序加载时即在任何其它的Activity组件被创建之前被创建
 */
public class Application extends MultiDexApplication {
    public static final String TAG = "--" + Application.class.getSimpleName();

    /**
     * Never null once onCreate has run: when nothing was stored, a blank PersonInfo with user id
     * "-1" is used instead.
     */
    public PersonInfo personInfo;// 当前登录用户的人员信息
    public NewMainData m_MainData;// 主页面所需的信息
    public WeixinPayTmpBean m_WeixinPayTmpBean;// 微信支付信息
    public PayOrderInfoBean m_PayOrderInfoBean;// 订单信息
    public Configure configure;
    public String m_addurl;
    public String m_flag;// 微信支付标志
    public Boolean isFirst = false;
    public Boolean isHasNewMsg = false;
    public Wifiinfo m_wifiinfo;
    public IWXAPI api;// 微信API
    /**
     * Kept in a field so onTerminate can unregister the same instance that onCreate registered.
     */
    MyNetworkReceiver receiver;
    private Message m;
    private SDKReceiver mReceiver;
    private WxPayType m_paytype;

    /**
     * Set at the start of onCreate, so getInstance returns null for any caller that runs before
     * that.
     */
    private static Application myApplication;

    private int allRecorders = 0;
    public String m_token = "";

    // 统计 str2 在 str1 中出现的次数
    public static int countStr(String str1,String str2){
        // Counts matches that do not overlap by cutting str1 just past each one. For str1 "abab"
        // and str2 "ab", the first cut leaves "ab" (count 1) and the second leaves "" (count 2),
        // so the result is 2. For "aaa" and "aa" the result is 1.
        int allRecorders = 0;
        // The empty-str2 check is needed: indexOf("") is always 0, so substring would never
        // shorten str1 and the loop would never end. A null argument throws NullPointerException
        // here.
        if (str2.isEmpty() || str1.indexOf(str2)==-1){
            return 0;
        }
        while ((str1.indexOf(str2)!=-1)){
            allRecorders++;
            str1 = str1.substring(str1.indexOf(str2)+str2.length());

        }

        return allRecorders;
    }

    /**
     * 重载Context的方法
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes held in secondary dex files
        // can be loaded by everything that runs afterwards.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code reached through the calls below can already use getInstance.
        myApplication = this;
        LitePal.initialize(this); //初始化 数据库
        SDKInitializer.initialize(this);   //在使用 SDK 各组间之前初始化 context 信息
        SDKInitializer.setCoordType(CoordType.BD09LL); //设置使用的坐标类型(BD09LL)
        initOkgo();
        L.isDebug = true;

        // Must run before any Shared.get or getBoolean call below, because each bean is read back
        // through Shared.
        Shared.init(this);
        // Each bean is stored under its class name as the key, which is the same key its setter
        // and onTrimMemory write to.
        this.personInfo = (PersonInfo) Shared.get(PersonInfo.class.getName(),PersonInfo.class); //全局变量 个人数据
        this.m_MainData = (NewMainData) Shared.get(NewMainData.class.getName(),NewMainData.class); //全局变量 主页面数据
        this.m_WeixinPayTmpBean = (WeixinPayTmpBean) Shared.get(WeixinPayTmpBean.class.getName(),WeixinPayTmpBean.class); //全局变量 微信支付数据
        this.m_PayOrderInfoBean = (PayOrderInfoBean) Shared.get(PayOrderInfoBean.class.getName(),PayOrderInfoBean.class); //全局变量 订单数据
        this.m_addurl=Shared.getString("ADDURL"); //全局变量

        if(personInfo == null){ //如果对象为空,重新实例化,并设置默认用户id为-1
            this.personInfo = new PersonInfo();
            this.personInfo.setUserId("-1");
        }

        if(m_MainData == null){
            this.m_MainData = new NewMainData();
        }

        if(m_WeixinPayTmpBean==null){
            this.m_WeixinPayTmpBean = new WeixinPayTmpBean();
        }

        if(m_PayOrderInfoBean==null){
            this.m_PayOrderInfoBean = new PayOrderInfoBean();
        }
        // After this line configure is never null, which setNotice relies on when it calls
        // setVoicePrompt without a check.
        configure = (Configure) Shared.get(Configure.class.getName(),Configure.class);
        if(configure == null){
            configure = new Configure();
        }

        //获取是否是第一次启动
        this.isFirst = Shared.getBoolean("IsFirst");
        // A null Boolean from Shared is treated as false for both flags, so later unboxing will
        // not throw.
        if(isFirst==null){
            isFirst = false;
        }
        //获取是否收到新的消息
        this.isHasNewMsg = Shared.getBoolean("isHasNewMsg");
        if(isHasNewMsg==null){
            isHasNewMsg = false;
        }
         //获取全局WIFI的参数
        if(m_wifiinfo == null){
            // The field starts out null and is only filled in here, so empty name and MAC mean "no
            // Wi-Fi" until MyNetworkReceiver updates them.
            this.m_wifiinfo = new Wifiinfo();
            this.m_wifiinfo.setWifimac("");
            this.m_wifiinfo.setWifiname("");
        }

        receiver = new MyNetworkReceiver();
        // 动态注册广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings are the ones SDKReceiver compares against.
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
        // Fills in api, which other code reaches through the public field.
        registerWeChat(Application.this);
        //内存 泄漏检测
        initLeakCanary();
        registerXg();
    }


    //注册扫描安卓机扫描广播
    private void registerScanBroadcast()
    {
        //注册
        IntentFilter filter = new IntentFilter();
        // Matches the action that scanDataReceiver checks. Only registerScanBroadcast registers
        // this receiver.
        filter.addAction("SCANDATA");
        this.registerReceiver(scanDataReceiver, filter);
    }
    // 闪灯扫描 注册广播.
    private BroadcastReceiver scanDataReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            if("SCANDATA".equals(intent.getAction())){
               // The barcode is read from the ScannerData extra of the intent.
               String m_barcode = intent.getStringExtra("ScannerData");
               //扫描得到条码
            }
        }


    };


    public void registerXg(){
        //注册信鸽服务的接口
        XGPushManager.registerPush(getApplicationContext());
    }
    /**
     * Posts a fixed notification under id 1, so each repeat call replaces the earlier one instead
     * of adding another. Tapping it opens MsgListActivity, and setAutoCancel removes it after the
     * tap.
     */
    public void test(){
        // 1.获取通知管理器
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 启动一个意图
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                new Intent(this, MsgListActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT); // 跳转的Activity

        // 2. 创建Notification对象
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle("重庆现最苗条电梯")
                .setContentText("宽度仅容纳一人爆红网络")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pi)
                .setAutoCancel(true) // 自动消失
                .build();


        // The OR adds the default sound to whatever defaults the builder already set, instead of
        // replacing them.
        notification.defaults |= Notification.DEFAULT_SOUND; // 默认声音
        // 3.显示通知
        manager.notify(1, notification);
    }
    //微信注册
    public void registerWeChat(Context context){
        // The same app id string is passed to both createWXAPI and registerApp. The true argument
        // asks the SDK to check the signature.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void setPaytype(WxPayType paytype){
        this.m_paytype= paytype;
    }

    //获取 paytype
    public WxPayType getPaytype(){
        // Creates the object lazily, so getPaytype never returns null, even after
        // setPaytype(null).
        if(m_paytype==null){
           this.m_paytype= new WxPayType();
       }
        return m_paytype;
    }

    private void initLeakCanary() {
        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application, so install is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return; // This process is dedicated to running the LeakCanary heap analyzer, Do not init anything here.
        }
        LeakCanary.install(this);
    }

    /**
     * 设置个人数据
     */
    public void setPersion(PersonInfo person){
        this.personInfo = person;
        // Saved at once, so the new person survives a process restart without waiting for
        // onTrimMemory.
        Shared.save(PersonInfo.class.getName(),this.personInfo);
    }

    public void setOrderType(PayOrderInfoBean orderInfoBean){
        this.m_PayOrderInfoBean = orderInfoBean;
        Shared.save(PayOrderInfoBean.class.getName(),this.m_PayOrderInfoBean);
    }

    /**
     * 设置主页面信息
     */
    public void setMaindata(NewMainData maindata){
        this.m_MainData = maindata;
        Shared.save(NewMainData.class.getName(),this.m_MainData);
    }

    /**
     * 设置url
     */
    public void setAddurl(String url){
        this.m_addurl = url;
        Shared.save("ADDURL",this.m_addurl);
    }
    /**
     * 设置微信支付信息
     */
    public void setWeixindata(WeixinPayTmpBean weixindata){
        this.m_WeixinPayTmpBean = weixindata;
        Shared.save(WeixinPayTmpBean.class.getName(),this.m_WeixinPayTmpBean);
    }

    /**
     * Persists the whole configure object after changing only its voice-prompt setting.
     */
    public void setNotice(Boolean isNotice){
        this.configure.setVoicePrompt(isNotice);
        Shared.save(Configure.class.getName(),this.configure);
    }

    /**
     * 设置是否第一次启动
     */
    public void setIsFirst(Boolean isFirst){
        this.isFirst = isFirst;
        Shared.putBoolean("IsFirst",this.isFirst);
    }

    public void setIsHasNewMsg(Boolean isHasNewMsg){
        this.isHasNewMsg = isHasNewMsg;
        Shared.putBoolean("isHasNewMsg",this.isHasNewMsg);
    }
    /**
     * 设置微信支付的标志
     */
    public void setWXpaytype(String paytype){
        // Kept only in memory, unlike the other setters, so m_flag is null again after the process
        // restarts.
        this.m_flag = paytype;
    }

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    public static Application getInstance(){
        return myApplication;
    }

    /**
     * OkGo.init must come before getInstance is configured. Any exception thrown while configuring
     * is printed and dropped, so startup goes on.
     */
    public void initOkgo(){
        //必须调用初始化
        OkGo.init(this);
        // 60 * 500 works out to 30000 for each timeout. With three retries, one request can make
        // up to four attempts.
        try {
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance()
                    // 最后的true表示是否打印okgo的内部异常，一般打开方便调试错误
                    .debug("OkGo", Level.INFO, true)//
                    .setConnectTimeout(60 * 500)  //全局的连接超时时间
                    .setReadTimeOut(60 * 500)     //全局的读取超时时间
                    .setWriteTimeOut(60 * 500)    //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)           //全局的缓存模式
                    .setCacheTime(-1L)    //该参数缓存时间为永久缓存，把参数设置为-1即可
                    .setRetryCount(3)                               //全局的超时重试次数
                    .setCookieStore(new PersistentCookieStore());    //使用sp保持cookie，如果cookie不过期，则一直有效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands each check to the platform's default HttpsURLConnection verifier and returns its
     * answer unchanged.
     */
    private class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
    /**
     * Client chains are accepted without checks. Server chains pass when every certificate is
     * within its validity dates, and getAcceptedIssuers reports no issuers.
     */
    private class SafeTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                for (X509Certificate cert : chain) {
                    cert.checkValidity();
                }
            } catch (Exception e) {
                // Any failure, such as an expired or not-yet-valid certificate, is wrapped so
                // callers only ever see CertificateException.
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * 当程序终止的时候执行
     */
    @Override
    public void onTerminate(){
        Log.d(TAG,"onTerminate");
        super.onTerminate();
        // Only the connectivity receiver is unregistered here.
        this.unregisterReceiver(receiver);
    }

    /**
     * 系统内存不足的时候执行
     */
    @Override
    public void onLowMemory(){
        Log.d(TAG,"onLowMemory");
        super.onLowMemory();
    }

    /**
     * 当系统想要提醒 RAM 不足的时候调用，这里保存全局数据
     * @param level
     */
    @Override
    public void onTrimMemory(int level){
        Log.d(TAG,"onTrimMemory");
        super.onTrimMemory(level);
        // Saves the same keys onCreate restores, so data changed in memory survives if the process
        // is killed after trimming. isFirst and m_addurl are not saved here because their setters
        // already save them.
        Shared.save(PersonInfo.class.getName(),this.personInfo);
        Shared.save(Configure.class.getName(),this.configure);//保存配置信息
        Shared.save(NewMainData.class.getName(),this.m_MainData);
        Shared.save(WeixinPayTmpBean.class.getName(),this.m_WeixinPayTmpBean);
        Shared.save(PayOrderInfoBean.class.getName(),this.m_PayOrderInfoBean);
        Shared.putBoolean("isHasNewMsg",this.isHasNewMsg);
    }

    /**
     * 当configuration发生变化时
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        Log.d(TAG,"onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 网络状态监听广播接收器
     * @see android.content.BroadcastReceiver
     */
    public class MyNetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is read once into net. The final check at the bottom of this
            // method uses this value.
            NetworkInfo net = manager.getActiveNetworkInfo();
            // The Wi-Fi branch runs only when the active network is of type TYPE_WIFI. Any other
            // case, including no active network, goes to the else branch.
            if(manager!=null && manager.getActiveNetworkInfo()!=null
                    && (manager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) ) {
                //这里表示是wifi模式
                //获取WiFiManager 对象,加下来就可以获取当前连接wifi所对应的名字以及mac
                WifiManager wm = (WifiManager) context.getSystemService(WIFI_SERVICE);
                if(wm.isWifiEnabled()){
                    //有wifi 连接.
                    WifiInfo wifiInfo = wm.getConnectionInfo();
                    // The platform returns the SSID in quotes, so "\"HomeNet\"" (length 9) becomes
                    // HomeNet through substring(1, 8). A value of length 2 or less, such as an
                    // empty quoted name, leaves the old name and MAC in place.
                    if(wifiInfo.getSSID().length() >2){
                        //设置WIFI的名称,去掉其中的"
                        m_wifiinfo.setWifiname(wifiInfo.getSSID().substring(1,wifiInfo.getSSID().length()-1));
                        // For example, aa:bb:cc:dd:ee:ff is stored as AA-BB-CC-DD-EE-FF.
                        m_wifiinfo.setWifimac(wifiInfo.getBSSID().toUpperCase().replace(":","-")); //得到的MAC地址是小写,并且":"格式的数据
                        m_wifiinfo.setIs4gnet(false);
                    }

                    //发出通知,变更通知
                    Intent intent1 = new Intent("NETSTATUS");
                    intent1.putExtra("updatenet", "netwifi");
                    sendBroadcast(intent1);
                }

            } else{
                //非wifi网络,检查是否有可用的非回环地址
                try {
                    // The name and MAC are cleared first, so they are empty for mobile data and
                    // for no connection alike.
                    m_wifiinfo.setWifiname("");
                    m_wifiinfo.setWifimac("");
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // One netll broadcast is sent for each address that is not a loopback
                            // address, so a device with two such addresses sends two broadcasts.
                            // When net is null or unavailable, none are sent.
                            if (!inetAddress.isLoopbackAddress()
                                    && net != null
                                    && net.isAvailable()) {
                                m_wifiinfo.setIs4gnet(true);
                                //发出通知,变更通知
                                Intent intent1 = new Intent("NETSTATUS");
                                intent1.putExtra("updatenet", "netll");
                                sendBroadcast(intent1);
                            }
                        }
                    }

                } catch (SocketException ex) {
                    Log.e("哎呀，出错了...", ex.toString());
                }
            }

            // Runs after either branch. When there is no usable network, it resets every Wi-Fi
            // field, sends neterror and shows a toast.
            if( net == null ||   !net.isAvailable()){
                m_wifiinfo.setWifimac("");
                m_wifiinfo.setWifiname("");
                m_wifiinfo.setIs4gnet(false);
                //发出通知,变更通知
                Intent intent1 = new Intent("NETSTATUS");
                intent1.putExtra("updatenet", "neterror");
                sendBroadcast(intent1);
                //网络断开了
                T.showShort(context,"网络断开");
            }
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // 目前对各广播不做处理
            if (s.equals("permission check error")) {
            } else if (s
                    .equals("permission check ok")) {
            } else if (s
                    .equals("network error")) {
            }
        }
    }
}
