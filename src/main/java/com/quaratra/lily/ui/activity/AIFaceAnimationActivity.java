/*
 * Shows an animated loading image while a captured face photo goes through three server calls in
 * sequence, then opens a result screen. initView starts the animation; initData calls doPostImage,
 * which uploads the local file. On code "200" it passes the returned image address to doPostImages
 * for detection and deletes the local file. A "200" detection result stores headImg and calls
 * doAsyncEditMyInfos, which sends the user id, the image address and the intent's "type". The
 * "type" extra picks the bean to parse and the screen to open, and the raw JSON and headImg are
 * forwarded. The encrypted calls share the static AES_KEY.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.AIFaceDataBean;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.FaceFeaturesBean;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  ai识肤- 人脸特征检测-加载动画
 */

public class AIFaceAnimationActivity extends BaseAppCompatActivity {

    /**
     * Created once when the class loads and reused by both encrypted calls. Each call sends the
     * form data AES-encrypted with this key as "data", and the key itself RSA-encrypted with the
     * public key as "key".
     */
    private static final String AES_KEY = AESUtils.newKey();

    @BindView(R.id.title_ll_white_iv)
    ImageView titleLlWhiteIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_animation_title)
    RelativeLayout rlAnimationTitle;
    @BindView(R.id.ai_face_framelayout)
    FrameLayout aiFaceFramelayout;
    @BindView(R.id.square_blue)
    ImageView squareBlue;
    @BindView(R.id.z_text_view)
    TextView zTextView;

    /**
     * facePicureImg is the local photo path from the intent. headImg holds the image address
     * returned by the detection call and is forwarded to the result screen.
     */
    String facePicureImg,headImg,datas;

    @Override
    protected int getContentView() {
        return R.layout.activity_ai_face_animation;
    }


    @Override
    protected void initView() {
        // The same path is used as the multipart file and as the file deleted once the upload
        // succeeds.
        facePicureImg = getIntent().getStringExtra("facePicureImg");
        zTextView.setText("人脸信息正在分析中...");

        // The animation drawable is loaded through Glide with the SOURCE disk strategy, and
        // default_banner_empty is shown if loading fails.
        Glide.with(this).load(R.drawable.ai_face_animation).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves error handling to Glide, so the error image set
                        // below is applied.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The view is stretched to fill a box sized from the screen, not from the
                        // drawable, so the animation is scaled to that box.
                        if (squareBlue.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            squareBlue.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        //按屏幕尺寸设置imageView的宽高
                        ViewGroup.LayoutParams lp = squareBlue.getLayoutParams();
                        int screenHeight = ScreenUtils.getScreenSize(AIFaceAnimationActivity.this)[1];
                        int screenWidth = ScreenUtils.getScreenSize(AIFaceAnimationActivity.this)[0];
                        // Width is a third smaller than the screen and height is 40% of it; a
                        // 1080x1920 screen gives 720 x 768 pixels.
                        lp.width = (int) (screenWidth / 1.5);
                        lp.height = (int) (screenHeight / 2.5);
                        squareBlue.setLayoutParams(lp);
                        // Returning false lets Glide go on and put the drawable into squareBlue.
                        return false;
                    }
                }).error(R.mipmap.default_banner_empty).into(squareBlue);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is used; every request in this class is made directly through OkHttpUtils.
        return null;
    }

    @Override
    protected void initData() {
        //走第一个拍照上传图片接口 - 获取图片资源 imageUrl
        doPostImage();
    }

    //走第一个拍照上传图片接口 - 获取图片资源 imageUrl
    private void doPostImage() {
        LogUtils.i("file的值"+facePicureImg);
        // Multipart upload under the part name "headimgFile", using the full local path as the
        // file name. Tagging with this groups the request under this activity.
        OkHttpUtils.post().url("https://api.appserver.example/app/genericClass/uploadImg").tag(this)
                .addFile("headimgFile", facePicureImg, new File(facePicureImg)).build().execute(
                new Utils.MyResultCallback<BaseEntity<MineData>>() {
                    @Override
                    public BaseEntity<MineData> parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string().trim();
                        LogUtils.i("json的值" + string);
                        Gson gson = new Gson();
                        // The body is trimmed and parsed as BaseEntity<MineData>; getImgs on its
                        // data carries the uploaded image address.
                        return gson.fromJson(string, new TypeToken<BaseEntity<MineData>>() {
                        }.getType());
                    }

                    @Override
                    public void onResponse(BaseEntity<MineData> response) {
                        if (response != null) {
                            LogUtils.i("我onResponse了");
                            // Success is the string code "200". Any other code shows the server
                            // message and closes the screen.
                            if (response.getCode().equals("200")) {
                                LogUtils.i("请求成功" + response.getCode());
                                //获取图片资源 imageUrl
                                doPostImages(response.getData().getImgs());
                                //删除本地图片
                                File tempFile = new File(facePicureImg);
                                tempFile.delete();
                            } else {
                                LogUtils.i("请求失败" + response.getCode());
                                ToastUtils.showToast(AIFaceAnimationActivity.this, response.getMsg());
                                // The activity closes 500 ms after the toast is shown.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        LogUtils.i("网络请求失败" + e);
                        // After a transport error on the upload, the close is scheduled whether or
                        // not the call was cancelled.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 500);
                        if (call.isCanceled()) {
                            call.cancel();
                        } else {
                            LogUtils.i("网络故障,请稍后再试");
                        }
                    }
                });
    }

    //检测接口  imageUrl - 获取图片资源 imageUrl
    private void doPostImages(String imageUrl) {
        // Only imgUrl is sent. URLBuilder formats the map into one string, which is then encrypted
        // as "data".
        final Map<String, String> map = new HashMap<>();
        map.put("imgUrl", imageUrl);
        try {
            OkHttpUtils.post().url("https://api.appserver.example/app/user/detectFace").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).build().execute(
                    new Utils.MyResultCallback<BaseEntity<MineData>>() {
                        @Override
                        public BaseEntity<MineData> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("json的值" + string);
                            Gson gson = new Gson();
                            return gson.fromJson(string, new TypeToken<BaseEntity<MineData>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<MineData> response) {
                            if (response != null) {
                                LogUtils.i("我onResponse了");
                                if (response.getCode().equals("200")) {
                                    LogUtils.i("请求成功" + response.getCode());
                                    // The detection result's imgs value replaces the uploaded
                                    // address, both as headImg for the result screen and as imgUrl
                                    // for the analysis call.
                                    headImg = response.getData().getImgs();
                                    doAsyncEditMyInfos(response.getData().getImgs());
                                } else {
                                    LogUtils.i("请求失败" + response.getCode());
                                    ToastUtils.showToast(AIFaceAnimationActivity.this, response.getMsg());
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            finish();
                                        }
                                    }, 500);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                LogUtils.i("网络故障,请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检测接口  imageUrl - 人脸特征检测的接口
    private void doAsyncEditMyInfos( final String imageUrl) {
        Map<String, String> map = new HashMap<>();
        // The user id from mUtils identifies whose result is stored.
        map.put("userId", mUtils.getUid());
        map.put("imgUrl", imageUrl);
        map.put("vhson", "0");
        // The caller's "type" extra is sent as-is and read again in onResponse, where equals is
        // called on it, so the caller must supply it.
        map.put("type", getIntent().getStringExtra("type"));
        LogUtils.i("检测接口 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.appserver.example/app/user/aiFace")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<String>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("onError: "+e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("检测接口 json的值" + string);
                            return string;
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                            // Type "0" parses as AIFaceDataBean and opens SkinDetectActivity; any
                            // other value parses as FaceFeaturesBean and opens
                            // FaceFeaturesDetectActivity.
                            if (getIntent().getStringExtra("type").equals("0")){
                                BaseEntity<AIFaceDataBean> baseEntity = new Gson().fromJson(response,
                                        new TypeToken<BaseEntity<AIFaceDataBean>>() {
                                        }.getType());

                                // On code "200" the raw JSON string is passed, not the parsed
                                // bean, so the result screen parses it itself. Any other code
                                // closes this screen without a message.
                                if (response != null && "200".equals(baseEntity.getCode())){
                                    Intent intent = new Intent(AIFaceAnimationActivity.this,SkinDetectActivity.class);
                                    intent.putExtra("AiFaceData",response);
                                    intent.putExtra("AiFaceImg",headImg);
                                    startActivity(intent);
                                    // This screen closes once the result screen starts, so going
                                    // back from the result skips the loading animation.
                                    AIFaceAnimationActivity.this.finishAfterTransition();
                                }else {
                                    LogUtils.i("onResponse: "+baseEntity.getCode());
                                    AIFaceAnimationActivity.this.finishAfterTransition();
                                }

                            }else {

                                BaseEntity<FaceFeaturesBean> baseEntity = new Gson().fromJson(response,
                                        new TypeToken<BaseEntity<FaceFeaturesBean>>() {
                                        }.getType());

                                // Same rule as the skin branch: "200" forwards the raw JSON as
                                // FaceFeaturesData with headImg as cropFaceImg, and other codes
                                // just close.
                                if (response != null && "200".equals(baseEntity.getCode())){
                                    Intent intent = new Intent(AIFaceAnimationActivity.this, FaceFeaturesDetectActivity.class);
                                    intent.putExtra("FaceFeaturesData",response);
                                    intent.putExtra("cropFaceImg",headImg);
                                    startActivity(intent);
                                    AIFaceAnimationActivity.this.finishAfterTransition();
                                }else {
                                    LogUtils.i("onResponse: "+baseEntity.getCode());
                                    AIFaceAnimationActivity.this.finishAfterTransition();
                                }
                            }
                            } catch (JsonSyntaxException e) {
                                LogUtils.i("onResponse: "+e);
                                AIFaceAnimationActivity.this.finishAfterTransition();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("onResponse: "+e);
        }
    }
}
