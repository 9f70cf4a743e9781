/*
 * Runs a camera QR scanner and turns the decoded text into navigation. CaptureHelper drives the
 * camera, receives the forwarded lifecycle and touch calls, and reports live scans to
 * onResultCallback. A gallery image takes another route: it is decoded on a new thread and the
 * result is posted back to the UI thread. Both routes end in setResultCallBack. It reads the part
 * after "?" and, depending on which key that part contains, opens registration, VIP payment, login
 * or a goods page, or shows a hint, and it usually finishes this screen. finish() is overridden so
 * every close uses the same fade-out transition.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.UriUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;

/**
 * 二维码扫描
 */

public class QRCodesActivity extends BaseAppCompatActivity implements OnCaptureCallback {

    View Ivflash;

    SurfaceView surfaceView;

    ViewfinderView viewfinderView;

    public String TAG = "storeFrags";

    /**
     * Both request codes have the value 2, so the check against REQUEST_CODE_PHOTO in
     * onActivityResult matches requests started with RC_READ_PHOTO.
     */
    public static final int REQUEST_CODE_PHOTO = 0X02;
    public static final int RC_READ_PHOTO = REQUEST_CODE_PHOTO;
    private CaptureHelper mCaptureHelper;

    private boolean isFlashOn = false;

    WithdrawDocDialog withdrawDocDialog;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        hideTitle();
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // Only the view binding assigns viewfinderView and Ivflash; the helper receives whatever
        // they hold at this moment.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, Ivflash);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
        mCaptureHelper.playBeep(false)//播放声音
                .vibrate(true)//震动
                .supportVerticalCode(true)// 是否支持扫垂直条码，建议有此需求时才使用。
                // 设置是否开启连扫模式
                .continuousScan(false);
    }

    @Override
    protected void initData() {
        // Stores null through saveIPQR on each start. Only the goods branch of setResultCallBack
        // writes a scanned IPQR value back, and only when the user is not logged in.
        mUtils.saveIPQR(null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcodes;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees each touch first; the superclass result decides whether the event counts
        // as handled.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(0,R.anim.animation_gradient_out);
                break;
            case R.id.title_tv_next://打开相册扫描二维码
                startPhotoCode();
                break;
            default:
                break;
        }
    }

    /**
     * 启动响应选择图片二维码
     */
    private void startPhotoCode() {
        // ACTION_PICK on the external image store lets the user choose one image. The result comes
        // back to onActivityResult under RC_READ_PHOTO.
        Intent intent = new Intent(
                Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_READ_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored, and the scanner stays open.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                parsePhoto(data);
            }
        }
    }

    private void parsePhoto(Intent data) {

        // An empty path means no readable file came back, so a hint is shown and the screen stays
        // open.
        final String path = UriUtils.getImagePath(this, data);
        Log.d("QRScan","path:" + path);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(this,getString(R.string.qrcode_prompt_text));
            return;
        }
        // The image is decoded off the UI thread. setResultCallBack must run back on the UI thread
        // because it shows toasts and dialogs and starts activities. A null result reaches the
        // final else of setResultCallBack.
        asyncThread(new Runnable() {
            @Override
            public void run() {
                final String result = CodeUtils.parseCode(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vibrate();
                        setResultCallBack(result);
                    }
                });

            }
        });
    }

    private void asyncThread(Runnable runnable) {
        // Starts a fresh thread for every call; no pool is used.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.animation_gradient_out);

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds, once for each handled result.
        vibrator.vibrate(200);
    }


    @Override
    public boolean onResultCallback(String result) {
        vibrate();
        // Returns true only when a logged-in user scans a manager or invitation code and the
        // dialog is shown. Every other outcome returns false, including those that navigate away.
        if (setResultCallBack(result)) return true;
        return false;
    }

    private boolean setResultCallBack(String result) {

        Log.i(TAG, "setResultCallBack: "+result);

        if (result != null) {

            // 取 "?" 之后的参数部分，没有 "?" 时取整个内容
            String resultString = result.substring(result.indexOf("?") + 1, result.length());

            // For example, "a/b?goodsId=12&goodsType=5&IPQR=ab" becomes
            // "goodsId=12&goodsType=5&IPQR=ab". The branches are tested in order and the first
            // match wins, so text holding several keys goes to the earliest one. Here a logged-in
            // user gets a notice dialog and stays on this screen; a logged-out user is sent to
            // RegisterActivity with the parameter text.
            if (resultString.contains("managerIdQRCode") || resultString.contains("invitationUserIdQRCode")) {
                if (mUtils.isLogin()) {
                    showDialog(getString(R.string.qrcode_prompt_text_1));
                    return true;

                } else {
                    Intent intent = new Intent(QRCodesActivity.this, RegisterActivity.class);
                    intent.putExtra("resultString", resultString);
                    startActivity(intent);

                    finish();

                }

            } else if (resultString.contains("topManagerId")) {
                //跳转到升级界面
                if (mUtils.isLogin()) {
                    Intent vipPayIntent = new Intent(QRCodesActivity.this, VipPayActivity.class);
                    vipPayIntent.putExtra("resultString", resultString);
                    startActivity(vipPayIntent);
                    finish();
                } else {
                    IntentUtils.IntentToLogin(this);
                    finish();
                }
            } else if (resultString.contains("goodsId=")) {
                //处理商品相关逻辑
                int goodsIdEnd = resultString.indexOf("&");
                int goodsTypeStart = resultString.indexOf("goodsType=");
                int goodsTypeEnd = resultString.indexOf("&IPQR=");
                // goodsIdEnd is the first "&" in the whole text, so goodsId must be the first
                // parameter. The check rejects a missing goodsType and a missing "&IPQR=" (-1
                // fails the end checks). Trace for "goodsId=12&goodsType=5&IPQR=ab": the value
                // starts at 8 and the first & is at 10, giving "12". goodsType starts at 21 and
                // ends at 22, giving "5". IPQR starts at 28, giving "ab".
                if (goodsIdEnd < resultString.indexOf("goodsId=") + 8 || goodsTypeStart < 0 || goodsTypeEnd < goodsTypeStart + 10) {
                    ToastUtils.showToast(this, getString(R.string.qrcode_prompt));
                    finish();
                    return false;
                }
                String goodsId = resultString.substring(resultString.indexOf("goodsId=") + 8, resultString.indexOf("&"));
                String goodsType = resultString.substring(resultString.indexOf("goodsType=") + 10, resultString.indexOf("&IPQR="));
                String IPQR = resultString.substring(resultString.indexOf("IPQR=") + 5, resultString.length());
                Log.i(TAG, "setResultCallBack: goodsId ============" + goodsId + " goodsType : " + goodsType + " IPQR : " + IPQR);
                // Only a scan made while logged out keeps IPQR through saveIPQR; a scan made while
                // logged in drops it.
                if (mUtils.isLogin()) {
                } else {
                    mUtils.saveIPQR(IPQR);
                }
                // substring never yields null, so this block always runs. Type "5" opens the peri
                // goods detail and any other type opens the other goods detail, both with the
                // parsed id and type.
                if (goodsType != null) {
                    if (goodsType.equals("5")) {
                        IntentUtils.IntentToPeriGoodsDetail(this, goodsId, goodsType, null, null);
                    } else {
                        IntentUtils.IntentToOtherGoodsDetial(this, goodsId, goodsType, null, null);
                    }
                    finish();
                }
            } else if (resultString.contains("parUserId=")) {
                Log.i(TAG, "setResultCallBack: "+resultString);
                // Any parUserId code leads to VipPayActivity with the parameter text when the user
                // is logged in, and to login otherwise.
                if (mUtils.isLogin()) {
                    Intent intent = new Intent(QRCodesActivity.this, VipPayActivity.class);
                    intent.putExtra("resultString", resultString);
                    startActivity(intent);
                    finish();

                } else {
                    IntentUtils.IntentToLogin(this);
                    finish();
                }
            } else {
                // Text with none of the known keys is rejected with a hint.
                ToastUtils.showToast(this, getString(R.string.qrcode_prompt));
                finish();
            }
        } else {
            // A null result, which a gallery decode can produce, shows the qrcode_prompt_choose
            // hint and closes the screen.
            ToastUtils.showToast(this, getString(R.string.qrcode_prompt_choose));
            finish();
        }
        return false;
    }

    private void showDialog(String s) {
        // The dialog is created once and then reused, and it is shown only if it is not already
        // visible. Its texts and button listener are set again on each call, which replaces the
        // earlier listener.
        if (withdrawDocDialog == null)
            withdrawDocDialog = new WithdrawDocDialog(this);
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // Turns each backslash-n pair of characters in the text into a real line break.
        withdrawDocDialog.getDesc().setText(s.replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText("温馨提示");
        // Confirming opens MainActivity with the extra page set to "4", then leaves this screen
        // through onBackPressed.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawDocDialog.dismiss();
                Intent intent1 = new Intent(QRCodesActivity.this, MainActivity.class);
                intent1.putExtra("page", "4");
                startActivity(intent1);
                onBackPressed();

            }
        });

    }



}
