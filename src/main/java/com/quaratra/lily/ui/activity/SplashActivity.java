/*
 * Runs the launch screen. On the first run it shows a consent dialog whose text links to two web
 * pages, and it starts the version request only after the user accepts. On later runs the version
 * request and a one-second fade of the content start together. The version reply and the end of
 * the fade both lead to checkForUpdate, which either opens an update dialog or calls changePage;
 * changePage opens the guide or the main page and finishes this activity. From the update dialog,
 * a storage-permission check and a Wi-Fi check lead to UpdateActivity, which receives the download
 * link, size and description. onDestroy releases all three dialogs.
 */
package com.quaratra.lily.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.UpdateEntity;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.constacts.MainContacts;
import com.quaratra.lily.ui.presenter.SplashPresenter;
import com.quaratra.lily.utils.FileUtils;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.widget.controller.notchtools.NotchTools;
import com.quaratra.lily.widget.controller.notchtools.core.NotchProperty;
import com.quaratra.lily.widget.controller.notchtools.core.OnNotchCallBack;
import com.quaratra.praise.common_util.GetInfoUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.common_util.VersionUtils;
import com.quaratra.praise.dialog.PromptDocDialog;
import com.quaratra.praise.dialog.UpdateDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class SplashActivity extends BaseAppCompatActivity<SplashPresenter> implements
        ActivityCompat.OnRequestPermissionsResultCallback, EasyPermissions.PermissionCallbacks, CancelAdapt,
        OnNotchCallBack, MainContacts.IMain {

    /**
     * SplashActivity_ViewBinding assigns these three views from the layout; startFade animates
     * llContent.
     */
    RelativeLayout llContent;
    ImageView ivSplash;
    ImageView ivSplashs;
    private String TAG = "SplashActivity----------------";
    /**
     * Length in milliseconds of the fade on llContent. checkForUpdate runs when the fade ends.
     */
    private static final int SPLASH_TIME = 1000;    // 闪屏持续时间
    /**
     * These are message codes for HandlerControl. TYPE_1 starts the image step, and TYPE_2, like
     * any code other than TYPE_1, calls changePage.
     */
    private static final int TYPE_1 = 1;    // 第1段动画
    private static final int TYPE_2 = 2;
    /**
     * changePage overwrites this from preferences before reading it, so the initial true never
     * decides the target.
     */
    boolean isToRedirectToGuide = true;
    /**
     * initData reads this from preferences; true means consent has not been given yet, so the
     * consent dialog is shown instead of the fade.
     */
    boolean isFirstProtocol = true;

    /**
     * Read once in initView; checkForUpdate and vetsionComparison pass it to
     * VersionUtils.compareVersions, and only a result of 1 counts as an update being available.
     */
    private String oldVersion;
    /**
     * Filled only by a successful version request. While it is empty, checkForUpdate skips the
     * update dialog and goes to the next page.
     */
    private String newVersion;
    /*版本信息*/
    UpdateEntity.UpdateData data;
    /**
     * Created in initView; dismissDialog sets it back to null, and showUpdateDialog builds a new
     * one whenever it finds null.
     */
    UpdateDialog updateDialog;
    /**
     * Holds the mobile-data confirmation built in isStartServices; isAlertShowing reads it so that
     * cancelling the update dialog does not move on while this alert is up.
     */
    AlertDialog alertDialog;
    /**
     * Created lazily by showProtocolDialog and released by dismiss in onDestroy.
     */
    PromptDocDialog mPromptDocDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter bindPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView() {
        // Written before the task-root check, so the flag is stored even when this instance closes
        // at once.
        mUtils.saveRefreshStore("true");
        // If the task already has activities and this instance came from a plain launcher intent,
        // it finishes and returns before reading the version or entering full screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                Intent mainIntent = getIntent();
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Both version checks read this value later.
        oldVersion = GetInfoUtils.getAPPVersion(this);
        updateDialog = new UpdateDialog(this);
        // Passes this activity as the callback; onNotchPropertyCallback leaves the notch data
        // unused.
        NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(this, this);

    }


    private void showProtocolDialog() {
        // A repeated call reuses the same dialog. The dialog is shown before its title, text and
        // listeners are set, so they are applied to a dialog that is already visible.
        if (mPromptDocDialog == null)
            mPromptDocDialog = new PromptDocDialog(SplashActivity.this);
        if (!mPromptDocDialog.isShowing())
            mPromptDocDialog.show();
        mPromptDocDialog.getTitle().setText("温馨提示");
        mPromptDocDialog.getDesc().setText(getClickableSpan());
        mPromptDocDialog.getDesc().setMovementMethod(LinkMovementMethod.getInstance());
        // Accepting stores consent so later launches skip this dialog, then initialises ShareSDK
        // and starts the version request. No fade starts on this path, so the page moves on only
        // through the version reply: success reaches checkForUpdate, and any failure calls
        // changePage.
        mPromptDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtils.saveIsFirstProtocol(false);
                ShareSDK.initSDK(MyApplication.getContext());
                doAsyncTaskUpdate();
                mPromptDocDialog.dismiss();
            }
        });
        // Declining closes every activity and exits the application.
        mPromptDocDialog.getQuit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
                MyApplication.exit();
                mPromptDocDialog.dismiss();
            }
        });
    }


    /**
     * HandlerControl uses this pixel height to stretch ivs to the full screen.
     */
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // initView applies full screen only at creation, so it is applied again each time the
        // window regains focus.
        if (hasFocus) {
            NotchTools.getFullScreenTools().fullScreenUseStatusForOnWindowFocusChanged(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * 设置文本点击效果
     * indexOf方法是用来确定要变成可点击字符的起始位置
     * 这里将整一段字符串赋值到spannableString中，
     * 再用setSpan为协议和政策两段文字设置下划线、点击事件和颜色
     */
    public SpannableString getClickableSpan() {
        // 需要显示的字段
        final String restInfos = getString(R.string.splash_prompt);
        // The string resource must contain both markers; a missing marker gives -1 and so a
        // negative span start. For example, a marker starting at index 10 has length 6 (the two
        // brackets plus four characters), so its spans cover 10 up to, but not including, 16.
        int agreementStart = restInfos.indexOf("《用户协议》");
        int agreementEnd = agreementStart + "《用户协议》".length();
        Log.i(TAG, "getClickableSpan: " + agreementStart + "===== S2 ====" + agreementEnd);
        SpannableString spannableString = new SpannableString(restInfos);
        /**
         * 设置下划线
         */
        spannableString.setSpan(new UnderlineSpan(), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tap works only because showProtocolDialog sets LinkMovementMethod on the text view
        // that shows this string.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtils.IntentToCommonWebView(SplashActivity.this, true, false, 1, true, URLBuilder.getUrl("/agreement-new.html"));
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rgbFA597E)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The policy marker gets the same three spans as the agreement, located the same way and
        // pointing to its own page.
        int policyStart = restInfos.indexOf("《隐私政策》");
        int policyEnd = policyStart + "《隐私政策》".length();
        spannableString.setSpan(new UnderlineSpan(), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtils.IntentToCommonWebView(SplashActivity.this, true, false, 1, true, URLBuilder.getUrl("/yszc-new.html"));
            }
        }, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rgbFA597E)), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }


    @Override
    protected void initData() {
        // Once consent has been given, the version request and the fade start together. If the
        // fade ends before the response arrives, newVersion is still empty and checkForUpdate
        // navigates straight away.
        isFirstProtocol = mUtils.getIsFirstShowProtocol();
        if (isFirstProtocol)
            showProtocolDialog();
        else {
            doAsyncTaskUpdate();
            startFade();
        }
    }


    /**
     * The content fades from 30% to full opacity over SPLASH_TIME.
     */
    private void startFade() {
        Animation mAnimation = new AlphaAnimation(0.3f, 1.0f);
        mAnimation.setDuration(SPLASH_TIME);
        llContent.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is one of the two calls into checkForUpdate; the other comes from
                // vetsionComparison after a successful reply.
                checkForUpdate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void checkForUpdate() {
        // The version reply and the end of the fade both arrive here; once the splash has moved
        // on, the later one does nothing.
        if (isFinishing()) {
            return;
        }
        // The dialog opens only when compareVersions returns 1 and appLen is not "0". Every other
        // case, including an empty newVersion, calls changePage.
        if (!TextUtils.isEmpty(newVersion)) {
            if (VersionUtils.compareVersions(oldVersion, newVersion) == 1) {
                // data is set in the same success branch that sets newVersion, so it is present
                // here. An appLen of "0" is treated as having no package to offer.
                if (!data.getAppLen().equals("0")) {
                    showUpdateDialog();
                } else {
                    changePage();
                }
            } else {
                changePage();
            }

        } else {
            changePage();
        }
    }

    private void changePage() {
        // A failed version request and the end of the fade both arrive here; only the first moves on.
        if (isFinishing()) {
            return;
        }
        // The stored flag picks the target: the guide page when it is set, otherwise the main page
        // with a slide transition.
        isToRedirectToGuide = mUtils.getIsFirstDirect();
        if (isToRedirectToGuide) {
            Intent i = new Intent();
            i.setClass(SplashActivity.this, AppGuideActivity.class);
            startActivity(i);
            // Finishing makes isFinishing return true, and that is what turns the later of the two
            // triggers into a no-op.
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Status 200 stores data and newVersion, saves the version to preferences and passes on to
     * vetsionComparison. Any other status, a null body or an error calls changePage.
     */
    private void doAsyncTaskUpdate() {
        HttpUtils.getVersionInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int statusCode, String url, String response) {
                // The body is parsed before the status is checked, so the non-200 branch can log
                // the msg field of the reply.
                final UpdateEntity updateEntity = new Gson().fromJson(response, UpdateEntity.class);
                Log.i(TAG, "onSuccess: " + response);
                if (null != response) {
                    /*获取成功*/
                    if (statusCode == 200) {
                        data = updateEntity.getData();
                        newVersion = data.getAppVersion();
                        mUtils.saveVersion(newVersion);
                        vetsionComparison();
                    } else {
                        changePage();
                        Log.i(TAG, "onResponse: " + updateEntity.msg);
                    }
                } else {
                    changePage();
                    Log.i(TAG, "请求失败~~");
                }
            }

            @Override
            public void onError() {
                super.onError();
                changePage();
            }
        });

    }


    /**
     * With appForce "2" and DownAPKService already running, the page moves on directly. Every
     * other path reaches checkForUpdate while isNeedCheck is set.
     */
    public void vetsionComparison() {
        // The appForce "2" branch matters only when compareVersions returns 1. Every other branch
        // goes to checkForUpdate, which compares the versions again before deciding.
        if (!TextUtils.isEmpty(newVersion) && newVersion != null) {
            /*比较两个网络版本和现有版本*/
            if (oldVersion != null && VersionUtils.compareVersions(oldVersion, newVersion) == 1) {
                /*有新版本*/
                if ("2".equals(data.getAppForce())) {
                    /*是否已经在后台下载了版本*/
                    if (isWorked()) {
                        // A running download service means the update is already in progress, so
                        // the splash moves on without a dialog.
                        changePage();
                    } else {
                        if (isNeedCheck)
                            checkForUpdate();
                    }
                } else {
                    if (isNeedCheck)
                        checkForUpdate();
                }
            } else {
                if (isNeedCheck)
                    checkForUpdate();
                /*无新版本*/
            }
        } else {
            if (isNeedCheck)
                checkForUpdate();

        }

    }


    private void showUpdateDialog() {
        // An appForce of "2" skips the dialog and moves straight on.
        if (data.appForce != null && data.appForce.equals("2")) {
            changePage();
        } else {
            // This rebuilds the dialog after dismissDialog has cleared the field; the dialog is
            // shown first and then filled with version, text and size.
            if (updateDialog == null)
                updateDialog = new UpdateDialog(SplashActivity.this);
            if (!updateDialog.isShowing())
                updateDialog.show();

            LogUtils.i("updateDialog的值" + updateDialog);
            LogUtils.i("version的值" + data.getAppVersion());
            updateDialog.getVersion().setText("v" + data.getAppVersion());
            // Escaped \n sequences in the server text become real line breaks.
            updateDialog.getDesc().setText(data.getAppDesc().replace("\\n", "\n"));
            // appLen is parsed as a long for FileUtils.readableFileSize; a non-numeric value
            // throws NumberFormatException.
            updateDialog.getSize().setText(FileUtils.readableFileSize(Long.parseLong(data.getAppLen())));
            // An appForce of "1" is an optional update: the close button is visible and the dialog
            // can be cancelled. "0" below is a mandatory update with neither.
            if ("1".equals(data.getAppForce())) {
                updateDialog.setIsCancelable(true);

                updateDialog.getClose().setVisibility(View.VISIBLE);
                updateDialog.getForce().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: " + mUtils.getReadAndWrite());
                        // If the permissions are already held, isStartServices runs and dismisses
                        // the dialog first. The second dismissDialog call then finds null and does
                        // nothing.
                        testPermissionRequest();
                        dismissDialog();

                    }
                });
                updateDialog.getClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        changePage();
                    }
                });
                // Back or an outside touch moves on, unless the mobile-data alert from
                // isStartServices is showing; that alert has its own buttons for going on.
                updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!isAlertShowing()) {
                            changePage();
                        }
                    }
                });
                updateDialog.show();
            } else if ("0".equals(data.getAppForce())) {
                updateDialog.getClose().setVisibility(View.GONE);
                updateDialog.setIsCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
                updateDialog.getForce().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The denial flag stored by onPermissionsDenied lets this button skip the
                        // permission request and go to the next page. The open dialog is then
                        // released by onDestroy.
                        if (!mUtils.getReadAndWrite()) {
                            testPermissionRequest();
                        } else {
                            changePage();
                        }
                    }
                });
                updateDialog.show();
            }
        }
    }


    /***
     * 判断是否启动服务
     */
    private void isStartServices() {
        // On Wi-Fi the download starts at once. Otherwise a confirmation asks whether to use
        // mobile data, and Cancel or back goes to the next page instead.
        if (isWifi(SplashActivity.this)) {
            LogUtils.i("我进行后台下载了");
            IntentDownServices();
            dismissDialog();
        } else {
            dismissDialog();
            alertDialog = new AlertDialog.Builder(SplashActivity.this)
                    .setMessage("确认升级?\n未检测到wifi网络,将使用流量升级")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentDownServices();
                            dismissAlert();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissAlert();
                            changePage();
                        }
                    })
                    .create();

            alertDialog.show();
            // The cancel listener is attached after show; back or an outside touch goes to
            // changePage.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    changePage();
                    dismissAlert();
                }
            });

        }
    }

    /**
     * EasyPermissions calls this method again once the RC_STORAGE request is granted, so a grant
     * continues into isStartServices without any code in onPermissionsGranted.
     */
    @AfterPermissionGranted(RC_STORAGE)
    public void testPermissionRequest() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经得到许可，开始下载安装包
            isStartServices();

        } else {
            // 没有权限，现在去申请
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, RC_STORAGE,
                    perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: 我同意了你的权限 =================== " + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.custom("您的权限已拒绝，请跳转到设置-应用管理-权限设置界面打开相关权限",
                Math.round(getResources().getDimension(R.dimen.y200)));
        // Stores the flag that the mandatory dialog checks so it stops asking for permission;
        // after 1500 ms the page moves on.
        mUtils.saveIsReadAndWrite(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changePage();
            }
        }, 1500);

    }


    /***
     *  开启后台下载安装包
     */
    private void IntentDownServices() {
        Intent intent = new Intent(SplashActivity.this, UpdateActivity.class);
        // The link saved to preferences is built with getURLs, while the extra passed to
        // UpdateActivity uses getUrl; both come from the same appLink.
        mUtils.saveLink("https://www.app-host.example" + URLBuilder.getURLs(data.getAppLink()));
        intent.putExtra("url", URLBuilder.getUrl(data.getAppLink()));
        intent.putExtra("applen", data.getAppLen());
        intent.putExtra("content", data.getAppDesc());
        startActivity(intent);
        dismissAlert();
        // UpdateActivity takes over, so the splash finishes here rather than through changePage.
        finish();
    }

    private boolean isAlertShowing() {
        return null != alertDialog && alertDialog.isShowing();
    }

    /**
     * 判断当前网络是否为Wifi网络
     */
    public static boolean isWifi(Context mContext) {
        // Returns true only when the active network's type is Wi-Fi; mobile data or any other type
        // gives false. Any exception during the lookup shows a toast and also gives false.
        try {
            boolean isWifi = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                int netType = connectivityManager.getActiveNetworkInfo().getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    isWifi = true;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    isWifi = false;
                }
            }
            return isWifi;
        } catch (Exception e) {
            ToastUtils.showToast(mContext, "未检测到网络状态");
        }
        return false;
    }

    /**
     * 判断服务是否开启
     */
    private boolean isWorked() {
        // Asks for at most 200 running services and matches the download service by its fully
        // qualified class name.
        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>)
                myManager.getRunningServices(200);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals("com.quaratra.lily.ui.service.DownAPKService")) {
                LogUtils.i("我return true了");
                return true;
            }
        }
        return false;
    }

    /**
     * 释放升级对话框
     */
    private void dismissDialog() {
        // Setting the field to null makes repeated calls do nothing and makes showUpdateDialog
        // build a new dialog next time.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * 释放弹窗
     */
    private void dismissAlert() {
        // Setting the field to null also makes isAlertShowing return false afterwards.
        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }

    }

    /**
     * 释放提示框
     */
    private void dismiss() {
        if (mPromptDocDialog != null) {
            mPromptDocDialog.dismiss();
            mPromptDocDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        dismissAlert();
        // All three dialogs are released before the activity is destroyed, whatever path led here.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void onNotchPropertyCallback(NotchProperty notchProperty) {
    }

    @Override
    public void showTips(boolean show) {
    }

    /**
     * Runs an image step driven by messages. TYPE_1 hides iv, shows ivs and loads the remote
     * image. When the image arrives it becomes the splash_top layer, ivs is sized to the screen
     * height, and TYPE_2 is queued 2000 ms later, which calls changePage. A failed load calls
     * changePage at once.
     */
    static class HandlerControl extends Handler {
        private SplashActivity mContext;
        private ImageView iv, ivs;

        public HandlerControl(SplashActivity context, ImageView iv, ImageView ivs) {
            this.mContext = context;
            this.iv = iv;
            this.ivs = ivs;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_1) {
                iv.setVisibility(View.GONE);
                ivs.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(IAMGE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.main_splashs);
                        // The loaded image replaces the layer with id splash_top inside the
                        // main_splashs layer-list before the drawable is set on ivs.
                        layerDrawable.setDrawableByLayerId(R.id.splash_top, resource);
                        ivs.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ViewGroup.LayoutParams layoutParams = ivs.getLayoutParams();
                        layoutParams.height = mContext.getScreenHeight();
                        ivs.setLayoutParams(layoutParams);
                        ivs.setImageDrawable(layerDrawable);
                        // The message is queued on this same handler, so the next handleMessage
                        // call takes the else branch.
                        sendEmptyMessageDelayed(TYPE_2, 2000);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        mContext.changePage();
                    }
                });

            } else
                mContext.changePage();

        }
    }

    /**
     * HandlerControl loads this remote image for the second splash image.
     */
    private static final String IAMGE = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F6e1ecb81789e9855311969e3acce75b383eb6dce11ec2-S8cfyj_fw658&refer=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627026165&t=d5d3f54dccfe62916e16f0af0c32c282";
    private static final int RC_STORAGE = 123;
    /**
     * Gates the checkForUpdate calls in vetsionComparison.
     */
    private boolean isNeedCheck = true;
    /**
     * testPermissionRequest starts the download only when both storage permissions are held.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    String PERMISSION_STORAGE_MSG = "请授予所需的权限，否则影响该功能的使用";

}
