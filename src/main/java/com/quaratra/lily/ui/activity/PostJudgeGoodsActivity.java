/*
 * Sends a review of an order's goods. initView sets up the stars and a live character counter,
 * initData loads the goods picture from the "goodImg" extra, and onClick checks the text and posts
 * it. The request fields are formatted by URLBuilder.format and encrypted with the class's AES
 * key, and that key is RSA-encrypted and sent beside them as "key". The commit button is disabled
 * from the send until a reply or network error arrives, so no second post can start meanwhile. A
 * code "200" reply posts a ConvertViewPageEvent, sets RESULT_OK and closes the screen.
 */
package com.quaratra.lily.ui.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.StarBar;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The review of an order's goods (extras "orderId", "goodsId", "goodImg", "type", and "flag", the list
 * tab's state of the detail that opened it): the goods' picture, stars, a text of at most 200
 * characters with its counter, and 提交. An empty text is refused here; the server marks the order
 * reviewed and the order lists are told. The photo slots of the binding are not offered
 * (no call of the app uploads review photos).
 */
public class PostJudgeGoodsActivity extends BaseAppCompatActivity {

    /**
     * One AES key is made when the class loads and is shared by every submission in the process.
     * Each request sends it RSA-encrypted under "key", which pairs each "data" field with the key
     * that encrypted it.
     */
    private static final String AES_KEY = AESUtils.newKey();

    RoundedImageView ivMyinfoHeadImg;
    TextView tvJudgeContent;
    TextView tvAddImage;
    TextView tvCommit;
    StarBar rbStar;
    TextView tvTextNum;
    EditText etComment;
    RoundedImageView ivOffer1;
    RoundedImageView ivOffer2;
    RoundedImageView ivOffer3;
    ImageView ivAdd;
    ImageView ivClose1;
    ImageView ivClose2;
    ImageView ivClose3;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rlAddImage;
    RelativeLayout flEditContent;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_post_judge_goods;
    }

    @Override
    protected void initView() {
        setTitleText("发表评价");
        setBlackVisibility();
        rlAddImage.setVisibility(View.GONE);
        // Whole stars only, touchable, and five stars preset, so an untouched bar submits
        // commentStar "5".
        rbStar.setIntegerMark(true);
        rbStar.setStartTouchable(true);
        rbStar.setStarMark(5);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count, for example 37 characters gives "37/200". This watcher
                // does not cut the text.
                tvTextNum.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void initData() {
        // String.valueOf turns a missing extra into the text "null", so getUrl still gets a
        // string. A failed load shows default_goods.
        Glide.with(this).load(URLBuilder.getUrl(String.valueOf(getIntent().getStringExtra("goodImg"))))
                .error(R.mipmap.default_goods).centerCrop().into(ivMyinfoHeadImg);
    }

    public void onClick(View view) {
        // Any view other than the commit button is ignored.
        if (view.getId() != R.id.tv_commit) {
            return;
        }
        // The text is trimmed first, so a text of only spaces counts as empty and is refused.
        String content = etComment.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showToast(this, "请输入评价内容");
            return;
        }
        // orderId, goodsId and type come straight from the extras, and userId comes from
        // mUtils.getUid().
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUtils.getUid());
        params.put("orderId", getIntent().getStringExtra("orderId"));
        params.put("goodsId", getIntent().getStringExtra("goodsId"));
        params.put("type", getIntent().getStringExtra("type"));
        params.put("commentContent", content);
        // The star value is cast to int, so with whole stars on, 4.0 is sent as "4".
        params.put("commentStar", String.valueOf((int) rbStar.getStarMark()));
        // Disabled before sending, and enabled again in onResponse or onError.
        tvCommit.setEnabled(false);
        try {
            // Tagged with this activity. The body has two fields: "data", the formatted params
            // encrypted with AES, and "key", the AES key encrypted with the RSA public key.
            OkHttpUtils.post()
                    .url(URLBuilder.getUrl(URLBuilder.SAVECOMMENT))
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            // The reply body is read as text, trimmed and parsed as a
                            // NormalEntity.
                            return new Gson().fromJson(response.body().string().trim(), NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity entity) {
                            // The button comes back and the server's message is toasted on every
                            // reply, so a refused review can be edited and sent again.
                            tvCommit.setEnabled(true);
                            ToastUtils.showToast(PostJudgeGoodsActivity.this, entity.getMsg());
                            if ("200".equals(entity.getCode())) {
                                // The order lists show the reviewed order as it now is, on the tab of its detail.
                                EventBus.getDefault().post(new ConvertViewPageEvent(getIntent().getIntExtra("flag", -1) + 1));
                                // Lets a caller that started this screen for a result know the
                                // review went through.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // The base callback's error handling runs first. Then the button is
                            // enabled again and a generic network-failure toast is shown.
                            super.onError(call, e);
                            tvCommit.setEnabled(true);
                            ToastUtils.showToast(PostJudgeGoodsActivity.this, "网络故障,请稍后再试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
