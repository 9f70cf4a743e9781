/*
 * Shows one video's detail screen: header data, a paged comment list, a comment box and a
 * favourite toggle, each backed by an encrypted POST request. initView reads the video id from the
 * intent. initData wires the list and then requests the detail; the first comment page is
 * requested only after the detail succeeds. The fields pageNum, comments and type are shared
 * between the list callbacks, the comment box and the request callbacks. A row click picks a reply
 * target from comments, and a sent comment resets pageNum to 1 and reloads the list. The player
 * handed in through setView is released on pause.
 */
package com.quaratra.lily.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.entity.VideoCommentBean;
import com.quaratra.lily.entity.VideoDetailDataBean;
import com.quaratra.lily.ui.adapter.VideoDetailAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.KeyBoardUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the adapter's JudgeItemClickListener, so a tap on a comment row arrives in
 * onItemClick(View, int) and turns the next send into a reply.
 */
public class VideoDetailActivity extends BaseAppCompatActivity implements VideoDetailAdapter.JudgeItemClickListener {

    /**
     * Static, so one key is made when the class loads and every request from every instance of
     * this screen reuses it; each request sends it RSA-encrypted next to the data it protects.
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * Holds the header, counts and comment rows through videoDetailAdapter; its refresh and
     * load-more callbacks are registered in setRefresh.
     */
    XRecyclerView mRecyclerView;

    private VideoDetailAdapter videoDetailAdapter;
    private static final String TAG = "VideoDetailActivity";
    /**
     * Video detail from the last successful detail response, and null until then; the favourite
     * click does nothing while it is null.
     */
    private VideoDetailDataBean data;
    private CustomProgressDialog loadingDialog;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based comment page to request next; a pull-refresh and a sent comment reset it to 1,
     * load-more adds 1, and a failed comment request above page 1 takes that 1 back.
     */
    int pageNum = 1;
    /**
     * Read from the intent extra "videoId"; the detail, comment and favourite requests all send
     * this value, so it is null for every one of them if the extra was absent.
     */
    private String videoId;
    @Override
    protected IPresenter bindPresenter() {
        // No presenter; every request is built and handled directly in this activity.
        return null;
    }

    /**
     * These views show the favourite count, comment count and favourite state; setData and the
     * favourite callbacks write to them.
     */
    TextView goodsDetialTvIntegral;
    TextView goodsVideoTvNum;
    ImageView goodsVideoLike1;
    ImageView goodsVideoMsg;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_detail;
    }


    private VideoView mVideoView;

    /**
     * Stores the player that onPause and onDestroy release; a player set after a pause is held
     * until the next pause.
     */
    public void setView(VideoView mVideoView) {
        this.mVideoView = mVideoView;
    }

    @Override
    protected void initView() {
        setTitleText("视频详情");
        // The id is read once here and reused by every request below.
        videoId = getIntent().getStringExtra("videoId");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor((R.color.white)));
    }


    EditText etInput;
    /**
     * "1" sends a comment on the video itself (videoId only). "2" sends a reply, which adds
     * commentId. It starts at "1", so a top-level comment is sent until a comment's item click
     * switches it to "2".
     */
    private String type = "1";
    /**
     * Text of the comment being sent, copied from the input when the IME Done action fires and
     * read by doAsyncVideoJudge.
     */
    private String rtJudgeContent;
    /**
     * Id of the comment a reply answers; set only by a row click and sent only while type is "2".
     */
    private String commentId;
    /**
     * Every comment row loaded so far, page 1 first; a page-1 load replaces it and a later page
     * grows it.
     */
    private List<VideoCommentBean> comments;

    @Override
    protected void initData() {

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新
        //设置加载样式
        mRecyclerView.setLoadingMoreProgressStyle(2);

        videoDetailAdapter = new VideoDetailAdapter(this, mUtils);
        mRecyclerView.setHeaderShow(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoDetailAdapter);
        // The refresh listeners are set before the first fetch; doAsyncGetVideo then starts the
        // first comment load from its success callback.
        setRefresh();
        doAsyncGetVideo();
        videoDetailAdapter.setJudgeItemClickListener(this);
        // This listener opens the box for a top-level comment; resetting type to "1" drops any
        // reply target picked earlier by a row click.
        videoDetailAdapter.setOnItemClickListener(new VideoDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A logged-out user is sent to login instead of getting the keyboard.
                if (mUtils.isLogin()) {
                    type = "1";
                    Log.e(TAG, "onItemClick: " + position);
                    // Focus is enabled and requested before showSoftInput, which opens the
                    // keyboard only for a focused view.
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    etInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInput, 0);
                } else {
                    IntentUtils.IntentToLogin(VideoDetailActivity.this);
                }

            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the Done action can send; any other action falls to the end and returns
                    // true.
                    case EditorInfo.IME_ACTION_DONE:
                        // Blank input is only logged and Done is consumed, so no request is made.
                        if (etInput.getText().toString().equals("") || etInput.getText().toString() == null) {
                            Log.e(TAG, "onEditorAction: " + etInput.getText().toString());
                        } else {
                            // The text is saved to the field before the request reads it;
                            // returning false leaves Done to its default IME handling.
                            rtJudgeContent = etInput.getText().toString();
                            doAsyncVideoJudge();
                            return false;
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }

        });

    }

    @Override
    public void onItemClick(View view, int postition) {
        // It stays "2" until the other item listener resets it, so every send in between replies
        // to the same commentId.
        type = "2";
        // The position indexes comments, the page from the last successful comment-list response. A
        // reply therefore targets whatever that page held at that index.
        commentId = comments.get(postition).getCommentId();
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * Sends the typed text as a comment, or as a reply when type is "2", under the current user
     * id. A code-200 response with data resets pageNum to 1 and reloads the list so the new
     * comment shows. The dialog is dismissed on every outcome, and the input is cleared on all of
     * them except a 200 response without data.
     */
    public void doAsyncVideoJudge() {
        Map<String, String> params = new HashMap<>();
        if (type.equals("1")) {
            params.put("videoId", videoId);
        } else {
            params.put("videoId", videoId);
            params.put("commentId", commentId);
        }
        params.put("userId", mUtils.getUid());
        params.put("commentContent", rtJudgeContent);
        LogUtils.i("传输的网络数据" + URLBuilder.format(params));
        // An exception while building or encrypting the request is caught below and only printed,
        // so no request goes out and onBefore never shows a dialog.
        try {
            // the parameters are sent AES-encrypted, the AES key itself RSA-encrypted
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/banner/addComment")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // One progress dialog is shared by the comment and favourite requests.
                            // dismissLoadingDialog nulls it, so each request after a dismissal builds a
                            // fresh dialog.
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(VideoDetailActivity.this);
                                loadingDialog.show();
                            } else {
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            // The body is read into a string once and trimmed before Gson maps it
                            // onto the result type.
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    if (response.getData() != null) {
                                        ToastUtils.showToast(VideoDetailActivity.this, "评论成功");
                                        // pageNum returns to 1 before the reload, so the fresh
                                        // first page replaces comments instead of being appended
                                        // to it.
                                        pageNum = 1;
                                        doRefreshcommentList();
                                        etInput.setText("");
                                    }
                                } else {
                                    ToastUtils.showToast(VideoDetailActivity.this, response.getMsg());
                                    etInput.setText("");
                                }
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                                etInput.setText("");
                            }
                            // Reached after every response branch, which also clears the dialog
                            // field for the next request.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 " + e);

                            etInput.setText("");
                            // A cancelled call gets no toast; any other failure tells the user the
                            // network failed.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the pull-to-refresh and load-more callbacks; each posts its fetch 500 ms later
     * through a Handler on the calling thread's looper.
     */
    private void setRefresh() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                // A pull-to-refresh restarts at page 1.
                pageNum = 1;
                // After a 500 ms delay, the comment list reloads; recommended goods are also
                // fetched, only for a logged-in user.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mUtils.isLogin()) {
                            // The goods request sends the same pageNum, which is 1 at this point.
                            doRefreshData();
                        }
                        doRefreshcommentList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page counter and, 500 ms later, turns pull-refresh off
                // and loads that comment page. The comment request re-enables it when it finishes.
                pageNum++;
                // Example: with pages 1 and 2 loaded, pageNum goes from 2 to 3; if that request
                // fails, its onError drops it back to 2, so the next load-more asks for page 3
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-refresh is off while this page loads, so a pull cannot reset
                        // pageNum to 1 in the middle of the request.
                        mRecyclerView.setPullRefreshEnabled(false);
                        doRefreshcommentList();
                    }
                }, 500);
            }

        });
    }


    /**
     * Fetches the video detail, adding userId only for a logged-in user. On code 200 it stores the
     * detail, hands it to the adapter, fills the counts and icon, and then loads the first comment
     * page. Any other outcome leaves data null and requests no comments from here.
     */
    private void doAsyncGetVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        if (mUtils.isLogin()) {
            params.put("userId", mUtils.getUid());
        }
        LogUtils.i("bg_video_num 传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://www.shop.example/app/banner/videoDetail")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<VideoDetailDataBean>>() {

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // No failure here shows anything to the user; the screen simply stays
                            // without detail data.
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseEntity<VideoDetailDataBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("VideoDatail json的值" + json);
                            // An anonymous TypeToken subclass carries the full generic type, which
                            // a plain class literal would lose to erasure.
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<VideoDetailDataBean>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseEntity<VideoDetailDataBean> response) {
                            if (response != null) {
                                // Comparing with the constant first lets a null code fall through
                                // to the message toast.
                                if ("200".equals(response.getCode())) {
                                    data = response.getData();
                                    videoDetailAdapter.setUserData(response.getData());
                                    setData();
                                    // Chaining the list load here makes the first comments wait
                                    // for the detail.
                                    doRefreshcommentList();
                                } else {
                                    ToastUtils.showToast(VideoDetailActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the favourite count, comment count and favourite icon from data. When data or its
     * favourite count is null it returns before touching any view, so a partial response leaves
     * the views as they were.
     */
    private void setData() {
        if (data == null) {
            return;
        }
        if (data.getCollNum() == null) {
            return;

        }
        goodsVideoTvNum.setText(data.getCollNum());
        goodsDetialTvIntegral.setText(data.getCommNum());
        // Only "0" shows icon_good_collect_; any other value, null included, shows
        // icon_good_collect. The favourite click uses the same "0" test to choose between adding
        // and removing.
        if (data.getIsColl() != null && data.getIsColl().equals("0")) {
            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect_);
        } else {
            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect);
        }
    }


    /**
     * Loads comment page pageNum (10 a page) for this video: page 1 replaces comments, a later page is
     * added after it. Every outcome ends the refresh animation and re-enables pull-refresh, so the
     * list never stays stuck mid-refresh.
     */
    private void doRefreshcommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        // pageSize is fixed at 10 here and in the goods request.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://www.shop.example/app/banner/commentList")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<VideoCommentBean>>() {
                        @Override
                        public BaseListEntity<VideoCommentBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<VideoCommentBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<VideoCommentBean> response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    // A later page is merged by putting the earlier rows in front
                                    // of the new ones. Example: with 10 rows held and page 2
                                    // returning 10, comments and the adapter get 20 rows in load
                                    // order. A page-1 load skips the merge and replaces the rows.
                                    if (pageNum > 1 && comments != null && response.getData() != null) {
                                        response.getData().addAll(0, comments);
                                    }
                                    comments = response.getData();
                                    // The response goes to the adapter with its data list already
                                    // holding every row loaded so far.
                                    videoDetailAdapter.setRecomData(response);
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    LogUtils.i("返回错误了" + response.getMsg() + response.getCode());
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                LogUtils.i("返回错误了");
                                mRecyclerView.setPullRefreshEnabled(true);
                                mRecyclerView.refreshComplete();
                            }

                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            // Taking back the failed page keeps pageNum on the last page that
                            // loaded; at page 1 it stays 1.
                            if (pageNum > 1) pageNum--;
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests recommended goods for page pageNum. Each outcome ends the refresh animation and
     * re-enables pull-refresh, the same way the comment request does.
     */
    private void doRefreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://www.shop.example/app/goods/getRecommendGoods")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<RecomGoodBean>>() {
                        @Override
                        public BaseListEntity<RecomGoodBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<RecomGoodBean> response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    LogUtils.i("返回错误了" + response.getMsg());
                                    mRecyclerView.setPullRefreshEnabled(true);
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                LogUtils.i("返回错误了");
                                mRecyclerView.setPullRefreshEnabled(true);
                                mRecyclerView.refreshComplete();
                            }

                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the favourite control (R.id.ll_collect); other ids fall through. A logged-out user
     * goes to login. For a logged-in user it adds or removes the favourite based on data's isColl,
     * and does nothing while the detail has not loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                if (mUtils.isLogin()) {
                    if (data != null) {
                        if ("0".equals(data.getIsColl())) {
                            doAsyncCollect();
                        } else {
                            doAsyncDelCollect();
                        }
                    }
                } else {
                    IntentUtils.IntentToLogin(this);
                }
                break;
        }
    }

    /**
     * Adds this video to the user's favourites, with collectionType "4" and the video id as
     * collectionNum. On a code-200 response with data it sets isColl to "1" and redraws the icon,
     * so the next click removes the favourite. The dialog is dismissed on every outcome.
     */
    public void doAsyncCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("collectionType", "4");
        params.put("userId", mUtils.getUid());
        params.put("collectionNum", videoId);

        LogUtils.i("传输的网络数据" + URLBuilder.format(params));
        try {
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/saveUsercollection")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(VideoDetailActivity.this);
                                loadingDialog.show();
                            } else {
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    if (response.getData() != null) {
                                        ToastUtils.showToast(VideoDetailActivity.this, "收藏成功");
                                        // isColl is set before the check below, so that check
                                        // always picks icon_good_collect here.
                                        data.setIsColl("1");
                                        if (data.getIsColl().equals("0")) {
                                            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect_);
                                        } else {
                                            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect);
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(VideoDetailActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 " + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }
                    });

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the favourite with the same three parameters doAsyncCollect sends. On a code-200
     * response with data, isColl becomes "0", so the next click adds it again; other outcomes show
     * a toast and leave isColl as it was.
     */
    public void doAsyncDelCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("collectionType", "4");
        params.put("userId", mUtils.getUid());
        params.put("collectionNum", videoId);
        LogUtils.i("传输的网络数据" + URLBuilder.format(params));
        try {
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/delUsercollection")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(VideoDetailActivity.this);
                                loadingDialog.show();
                            } else {
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    if (response.getData() != null) {
                                        ToastUtils.showToast(VideoDetailActivity.this, "取消收藏成功");
                                        // After this assignment, the check below always picks
                                        // icon_good_collect_.
                                        data.setIsColl("0");
                                        if (data.getIsColl().equals("0")) {
                                            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect_);
                                        } else {
                                            goodsVideoLike1.setImageResource(R.mipmap.icon_good_collect);
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(VideoDetailActivity.this, response.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 " + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VideoDetailActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog is held, so a second call after one dismissal has no effect.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases and forgets the player on each pause; until setView is called again, onDestroy
        // finds it null.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
            // These keyboard steps run only while a player is still held, because they sit inside
            // the release branch.
            etInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            KeyBoardUtils.hintKb(this);
        }
    }
}
