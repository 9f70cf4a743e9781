/*
 * Sets up process-wide services once per app start and holds static state the rest of the app
 * reads through this class. attachBaseContext installs MultiDex before onCreate runs, and onCreate
 * then sets up screen metrics, toasts, fonts, the shared HTTP client, the WeChat API handle and
 * the Fresco image pipeline. The static helpers (getContext, isAppExist) depend on mApplication,
 * which onCreate assigns. Activities register themselves with push and pop on a shared stack, and
 * exit finishes everything on that stack. Memory-pressure callbacks are passed on to Glide.
 */
package com.quaratra.lily.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.widget.controller.TextField;
import com.quaratra.praise.common_util.ScreenUtil;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.common_util.WindowDisplayManager;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {
    public static MyApplication mApplication;
    private Typeface mDinMediumTf;
    public static float ratio;

    public static Stack<Activity> atyStack = new Stack<>();
    public static IWXAPI mWxApi;

    public static boolean isRefesh = true;

    public static ToastUtils instant;

    public static boolean orderDetial=true;
    public static boolean orderListRefresh=false;
    public static boolean orderlistReceiver = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, because ScreenUtil.init and every static helper read
        // mApplication; getContext returns null until this line has run.
        mApplication = this;
        ScreenUtil.init(mApplication);
        initialize();
        ToastUtils.instant();
        instant = ToastUtils.init(mApplication);
        /**
         * 设置全局默认配置
         */
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .addCustomStyle(TextField.class, R.attr.textFieldStyle)
                .build()
        );
        // ShareSDK is initialized only when the stored first-show-protocol flag is false;
        // otherwise it is skipped for this start.
        if(!UserUtils.getInstance().getIsFirstShowProtocol()){
            ShareSDK.initSDK(this);
        }
        // Written as true on every launch, whatever its previous value.
        UserUtils.getInstance().saveIsFirstDirectShowDialog(true);


        // 60000 ms gives 60-second connect and read timeouts. Passing the client to
        // OkHttpUtils.getInstance makes later OkHttpUtils requests use these settings.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)

                .build();


        OkHttpUtils.getInstance(okHttpClient);


        mWxApi = WXAPIFactory.createWXAPI(this, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        //初始化Fresco
        DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(mApplication).setBaseDirectoryName("rsSystemPicCache")// 设置目录
                .setMaxCacheSize(200 * 1024 * 1024)                        // 缓存空间
                .setMaxCacheSizeOnLowDiskSpace(100 * 1024 * 1024)           // 当机内剩余空间较少时的缓存空间
                .setMaxCacheSizeOnVeryLowDiskSpace(50 * 1024 * 1024)        // 当机内剩余空间很少时的缓存空间
                .setMaxCacheSize(80 * 1024 * 1024)                          // 缓存空间（覆盖上面的设置）
                .build();
        // The disk cache built above becomes the main disk cache. Downsampling is enabled, so
        // decoded images can be smaller than their source.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mApplication)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setResizeAndRotateEnabledForNetwork(false)//网络图片不启用Resize
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(mApplication, config);
    }


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded when onCreate first touches the libraries.
        MultiDex.install(this);
    }


    /**
     * A null or empty name returns false without querying. Otherwise it scans every installed
     * package and compares names case-insensitively, so "COM.X" matches "com.x". It needs onCreate
     * to have set mApplication.
     */
    public static boolean isAppExist(java.lang.String str) {
        if (!TextUtils.isEmpty(str)) {
            java.util.List<PackageInfo> pinfo = mApplication.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                String name = pinfo.get(i).packageName;
                if (str.equalsIgnoreCase(name))
                    return true;
            }
        }
        return false;
    }

    private void initialize() {
        ratio = WindowDisplayManager.getRatio(this);
    }

    /**
     * Only reads the static field; returns null if called before onCreate.
     */
    public static synchronized MyApplication getContext() {
        return mApplication;
    }


    /* 初始化DIN-Medium字体 */
    public Typeface getDinMedium() {
        // Loaded from assets on the first call and reused by later calls.
        if (mDinMediumTf == null) {
            this.mDinMediumTf = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
        }
        return mDinMediumTf;
    }

    public static void push(Activity activity) {
        atyStack.push(activity);
    }

    /**
     * Removes the given activity wherever it sits in the stack, not only from the top.
     */
    public static void pop(Activity activity) {
        atyStack.remove(activity);
    }

    public static void exit() {
        emptyTheStackAndExit();
    }

    /**
     * Pops from the most recently pushed activity down and finishes each one until the stack is
     * empty.
     */
    private static void emptyTheStackAndExit() {
        while (!atyStack.isEmpty()) {
            Activity activity = atyStack.pop();
            activity.finish();
        }
    }

    public static int getActivitySize() {
        if (atyStack != null) {
            return atyStack.size();
        }
        return 0;
    }

    /**
     * Iterates in insertion order, so the oldest instance of the exact class is returned.
     * Subclasses do not match because equals compares classes exactly.
     */
    public static Activity getActivity(Class<?> cls) {
        if (atyStack == null)
            return null;
        for (Activity aty : atyStack) {
            if (aty.getClass().equals(cls)) {
                return aty;
            }
        }
        return null;
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system trim level on to Glide so its caches can shrink to match.
        Glide.with(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

}
