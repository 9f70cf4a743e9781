/*
 * Shows a vertically paged feed of videos loaded from a server page by page, plays the selected
 * page with one shared VideoView, and opens a bottom-sheet comment list with liking, replying and
 * paging. initView reads two intent extras, and initData builds the pager, the comment sheet and
 * the player. doRefreshData fills videoListData, and its first page calls startPlay once the pager
 * has laid out its children. Every request builds a parameter map, formats it with URLBuilder,
 * encrypts it with the class-wide AES_KEY and sends that key RSA-encrypted beside it. Each request
 * is tagged with the activity so onDestroy can cancel them together. The fields positions and
 * commentId carry the chosen video and reply target from click handlers to the request methods.
 */
package com.quaratra.lily.ui.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.baseAdapter.BaseQuickAdapter;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.CommentListEntity;
import com.quaratra.lily.entity.HomeVideoListBean;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.ui.adapter.TiktokAdapter;
import com.quaratra.lily.ui.adapter.vCommentListAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.utils.VideoUtils;
import com.quaratra.lily.utils.cache.PreloadManager;
import com.quaratra.lily.widget.controller.TikTokController;
import com.quaratra.lily.widget.controller.dialog.InputTextMsgDialog;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.listener.MultiItemEntity;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.VerticalViewPager;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for the like, comment and share buttons on each video page through
 * TiktokAdapter.OnClickListener, and as the comment list's paging listener through
 * RequestLoadMoreListener.
 */
public class VideoDetailsActivity extends BaseAppCompatActivity implements TiktokAdapter.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created once when the class loads and then reused by every request of every instance; each
     * request sends it RSA-encrypted as the "key" parameter next to the AES-encrypted "data".
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * Set in initData; startPlay passes each video url through it, and the scroll-state listener
     * pauses and resumes it around mCurPos.
     */
    public PreloadManager mPreloadManager;
    VerticalViewPager mViewPager;
    /**
     * Backing list of the pager adapter, indexed by page position; doRefreshData clears it for the
     * first page and appends to it for later pages.
     */
    List<HomeVideoListBean.ListBean> videoListData = new ArrayList<>();
    private TiktokAdapter mTiktokAdapter;
    /**
     * Page that currently holds the player; starts at 0 and changes only inside startPlay, when a
     * matching attached page is found.
     */
    private int mCurPos;
    /**
     * One player instance that startPlay moves from page to page instead of giving each page its
     * own.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * True when the last drag moved toward a lower position; it blocks next-page loading and sets
     * the direction given to the preload manager.
     */
    private boolean mIsReverseScroll;

    private String niceId;
    private String videoId;

    private BottomSheetDialog bottomSheetDialog;

    private RecyclerView mRecyclerView;
    private vCommentListAdapter vCommentListAdapter;
    /**
     * Last offset reported by onSlide, read when the sheet starts settling to decide whether to
     * dismiss it.
     */
    private static float slideOffset;
    /**
     * Same list object is handed to vCommentListAdapter in its constructor and again through
     * setNewData, so clearing or appending here changes what the adapter shows.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Page counter of the video feed; onPageSelected raises it and a failed request lowers it
     * again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Page counter of the comment list, kept apart from pageNum; doRefreshcommentList resets it to
     * 1 and onLoadMoreRequested raises it.
     */
    private int commentPageNum = 1;
    private List<CommentListEntity> commentDataList = new ArrayList<>();
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Distance the comment list was scrolled to bring a replied-to item up, so the input dialog's
     * dismiss can scroll back by the same amount.
     */
    private int offsetY;
    private CustomProgressDialog loadingDialog;
    /**
     * Reply target used by doAsyncVideoJudge; addComment sets it from the chosen comment, or to
     * null for a top-level comment.
     */
    private String commentId;
    /**
     * Index into videoListData of the video whose like or comments are being handled; onClick sets
     * it before any request reads it.
     */
    private int positions;
    /**
     * Comment-count label of the page whose comment button was tapped, updated after a comment is
     * posted.
     */
    private TextView textView = null;

    @Override
    protected void initView() {
        this.hideTitle();
        mVideoView = new VideoView(this);
        niceId = getIntent().getStringExtra("nice_id");
        videoId = getIntent().getStringExtra("videoId");
    }


    @Override
    protected void initData() {
        // doRefreshData only queues the request; mTiktokAdapter, which its callback notifies, is
        // created on the next line.
        doRefreshData();
        mTiktokAdapter = new TiktokAdapter(videoListData, this,mUtils);
        mViewPager.setAdapter(mTiktokAdapter);
        // Keeps up to four pages attached on each side of the current one, so startPlay can
        // usually find the target page among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mPreloadManager = PreloadManager.getInstance(this);
        //关闭越界回弹效果
        mViewPager.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);

        // Builds the comment sheet now, so later taps only show it and reload its list.
        showSheetDialog();
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setLooping(true);
        //使用自定义的控制器
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        mTiktokAdapter.setOnItemClickListener(this);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page that was current when the user began dragging, used as the reference to tell
            // the drag direction.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Position here is the page at the leading edge of the scroll. Dragging back from
                // 5 reports 4 at once, so the flag becomes true; dragging forward from 5 keeps
                // reporting 5 and returns early until 6 is reached, which sets the flag false.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Requests the next page when the second-to-last item is selected while moving
                // forward; with 10 items, selecting index 8 raises pageNum and calls
                // doRefreshData.
                if (!mIsReverseScroll && position == videoListData.size() - 2) {
                    //接近末尾时加载下一页
                    pageNum++;
                    doRefreshData();
                }
                // Skips a restart when the selected page already has the player, as happens on the
                // initial selection of page 0.
                if (position == mCurPos) return;
                startPlay(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the starting page at each drag start, so onPageScrolled compares
                    // against the page the gesture began on.
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is idle and is paused during any drag or
                // settle, both times around mCurPos in the current direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滚动停止时，继续预加载
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    //滚动时，停止预加载
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // Fallback start: after 500 ms, if the player is still attached to no page, it tries
        // startPlay on mCurPos again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoView.getParent() == null) {
                    startPlay(mCurPos);
                }
            }
        }, 500);
    }
    /**
     * 上报浏览记录
     *
     */
    private void doAsyncBrowseRecord(String toId){
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", mUtils.getUid());
        param.put("toType", "0");
        param.put("toId", toId);
        LogUtils.i("传输的值" + URLBuilder.format(param));
        try {
            // Same encrypted-parameter request pattern as the other calls, tagged with the
            // activity so onDestroy cancels it.
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/user/addBrowseRecord")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);
                        }


                        @Override
                        public void onError(Call call, Exception e){
                            super.onError(call, e);
                            LogUtils.i("网络请求错误"+e);
                        }

                        @Override
                        public void onResponse(NormalEntity responseBody) {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * Plays the video at position by scanning the pager's attached children and reading each
     * page's ViewHolder from its view tag. Only the child whose mPosition matches gets the player.
     * If the page is not attached, nothing is played and mCurPos keeps its old value. The browse
     * record is sent before the scan, whether or not a match is found.
     */
    private void startPlay(int position) {
        //先找到对应的条目，获取要播放的url
        int count = mViewPager.getChildCount();
        if (mUtils.isLogin()&&videoListData.size()>0){
            doAsyncBrowseRecord(videoListData.get(position).videoId);
        }
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            // Pages other than the requested one are left as they are.
            if (viewHolder.mPosition != position) continue;
            //释放之前的VideoView
            mVideoView.release();
            //把VideoView从之前的界面里移除
            VideoUtils.removeViewFormParent(mVideoView);
            HomeVideoListBean.ListBean  tiktokBean = videoListData.get(position);
            // The raw video url goes through the preload manager, which returns the url actually
            // handed to the player.
            String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getVideoUrl());
            Log.i("startPlay: ", "position: " + position + "  url: " + playUrl + "  getVideoUrl : " + tiktokBean.getVideoUrl());
            mVideoView.setUrl(playUrl);
            // Attaches the page's own TikTok view to the shared controller, so the controls shown
            // belong to the page now playing.
            mController.addControlComponent(viewHolder.mTikTokView, true);
            //把VideoView添加到播放容器
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            //开启播放
            mVideoView.start();
            // Recorded only after a successful attach; the break stops the scan, since at most one
            // page per position is expected.
            mCurPos = position;
            break;
        }
    }

    /**
     * 刷新数据
     */
    private void doRefreshData() {
        Map<String, String> param = new HashMap<String, String>();
        if (mUtils.isLogin()){
            param.put("userId", mUtils.getUid());
        }
        if (niceId!=null){
            param.put("niceId", niceId);
        }
        if (videoId!=null){
            param.put("videoId", videoId);
        }
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("传输的值" + URLBuilder.format(param));
        try {
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {
                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetList" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> response) {
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null && response.getData().getList() != null) {
                                    // Page 1 replaces the list, while later pages append; after
                                    // page 2 arrives, a list of 10 grows to 20 and the pager keeps
                                    // its current page.
                                    if (pageNum <= 1) {
                                        videoListData.clear();
                                    }
                                    videoListData.addAll(response.getData().getList());
                                    mTiktokAdapter.notifyDataSetChanged();
                                    // The first page starts playing once its pages are attached.
                                    if (pageNum <= 1) mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startPlay(mCurPos);
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(VideoDetailsActivity.this, response.getMsg());
                                }
                            } else {
                                LogUtils.i("我挂了" + (response == null ? null : response.getMsg()));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Rolls the counter back on failure so the next trigger asks for the
                            // same page; a failed page 3 sets pageNum to 2, and the next trigger
                            // raises it to 3 again.
                            if (pageNum > 1) pageNum--;
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }
    }

    /**
     * 获取评论数据
     */
    private void doRefreshcommentList() {
        Map<String, String> param = new HashMap<String, String>();
        commentPageNum = 1;
        if (mUtils.isLogin()){
            param.put("userId", mUtils.getUid());
        }
        // positions must already point at a valid entry of videoListData; onClick sets it before
        // calling this method.
        param.put("videoId", videoListData.get(positions).getVideoId());  // 视频ID
        param.put("pageNum", String.valueOf(commentPageNum));
        param.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(param));
        try {
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/banner/commentList")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {
                        @Override
                        public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doRefreshcommentList json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<CommentListEntity>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<CommentListEntity> response) {
                            if (response != null && response.getCode().equals("200")) {
                                    // The same data list is cleared and refilled rather than
                                    // replaced, because the adapter was built on it.
                                    if (response.getData().size() > 0) {
                                        commentDataList = response.getData();
                                        data.clear();
                                        data.addAll(commentDataList);
                                }else {
                                        data.clear();
                                        data.add(new MultiItemEntity() {
                                            @Override
                                            public int getItemType() {
                                                return 4;
                                            }
                                        });
                                    }
                                vCommentListAdapter.setNewData(data);
                            } else {
                                data.clear();
                                data.add(new MultiItemEntity() {
                                    @Override
                                    public int getItemType() {
                                        return 6;
                                    }
                                });
                                vCommentListAdapter.setNewData(data);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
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
     * Releases the player and cancels every pending request tagged with this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_details;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public void onClick(View mView, final int position, TextView textView) {
        switch (mView.getId()) {
            case R.id.iv_video_like:
                //此处 一定要判断一下是否登录，如果是没有登录的话，这里需要执行登录
                if (mUtils.isLogin()){
                    positions = position;
                    doAsyncCollect("4", videoListData.get(positions).getVideoId());
                }else {
                    IntentUtils.IntentToLogin(this);
                }
                break;
            case R.id.iv_video_evaluate:
                positions = position;
                bottomSheetDialog.show();
                doRefreshcommentList();
                // Kept so doAsyncVideoJudge can update this page's comment count after a
                // successful post.
                this.textView=textView;
                break;
            case R.id.iv_video_share:
                Toast.makeText(this, "分享", Toast.LENGTH_SHORT).show();
                break;

        }
    }
    /**
     * Builds the comment sheet once; the guard returns early when it already exists. It wires the
     * comment RecyclerView to the adapter over data and sets up load-more paging, the close button
     * and the comment bar. The comment bar opens the input dialog with no target and position -1,
     * which makes a top-level comment.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog != null) {
            return;
        }
        final View view = View.inflate(this, R.layout.dialog_bottomsheet, null);
        ImageView closeIv = (ImageView) view.findViewById(R.id.dialog_bottomsheet_iv_close);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rl_comment = (RelativeLayout) view.findViewById(R.id.rl_comment);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pageNum = 1;
        vCommentListAdapter = new vCommentListAdapter(data);
        mRecyclerView.setAdapter(vCommentListAdapter);
        vCommentListAdapter.setOnLoadMoreListener(this, mRecyclerView);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initInputTextMsgDialog(null, null, -1);
            }
        });
        // Tapping outside the sheet dismisses it.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        Window window = bottomSheetDialog.getWindow();
        getWindow().getAttributes();
        // The keyboard neither resizes nor pans the sheet; scrollLocation moves the list instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        /**
         * 设置高度
         */
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height equals the full display height, so the sheet already shows at screen height
        // when collapsed.
        mDialogBehavior.setPeekHeight(getWindowHeight());

        vCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child views tagged with 1 are handled. Tapping rl_group opens a reply to
                // that comment, using the item's parent view for the scroll offset.
                if ((int) view.getTag() == 1) {
                    if (view.getId() == R.id.rl_group) {
                        initInputTextMsgDialog((View) view.getParent(), (MultiItemEntity) vCommentListAdapter.getData().get(position), position);
                    } else if (view.getId() == R.id.ll_like) {
                        // Liking a comment needs login; otherwise the login screen opens and the
                        // click is consumed.
                        if (!mUtils.isLogin()) {
                            IntentUtils.IntentToLogin(VideoDetailsActivity.this);
                            return true;
                        }
                        CommentListEntity entity = (CommentListEntity) vCommentListAdapter.getData().get(position);
                        // Toggles the like on screen before the request: a count of 7 with isColl
                        // 0 becomes 8 with isColl 1, and tapping again gives 7 and 0. The request
                        // then sends collect type "5" with the comment id.
                        entity.setCollectionCount(entity.getCollectionCount() + (entity.getIsColl() == 0 ? 1 : -1));
                        entity.setIsColl(entity.getIsColl() == 0 ? 1 : 0);
                        vCommentListAdapter.notifyDataSetChanged();
                        doAsyncCollect("5",entity.commentId);
                    }
                }
                // Every child click is reported as handled.
                return true;
            }
        });


        /**
         * 设置dialog的回调
         */
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A hidden sheet is pulled back to collapsed. A settle that starts after the sheet
                // was dragged down to an offset of -0.28 or lower dismisses it; -0.3 dismisses,
                // while -0.2 lets it settle back.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float offset) {
                // Offset runs from -1 at hidden to 0 at collapsed and up to 1 at expanded; it is
                // stored for onStateChanged.
                slideOffset = offset;
            }
        });
    }
    /**
     * Opens the comment input for a new comment or a reply. dismissInputDialog always leaves the
     * field null, so a new dialog is created on every call. Its send listener therefore uses this
     * call's entity and position, not those of an earlier tap.
     */
    private void initInputTextMsgDialog(View itemView, MultiItemEntity entity, int position) {
        dismissInputDialog();
        offsetY = 0;
        if (itemView != null) {
            // 这一段可以使用在软键盘上面显示一个区域
            offsetY = itemView.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this,
                    R.style.dialog_center);
            inputTextMsgDialog
                    .setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                        @Override
                        public void onTextSend(String msg) {
                            addComment(entity, position, msg);
                        }

                        @Override
                        public void dismiss() {
                            scrollLocation(-offsetY);
                        }
                    });
        }
        showInputTextMsgDialog();
    }
    /**
     * Full display height in pixels from the current resources, used as the sheet's peek height.
     */
    private int getWindowHeight() {
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.heightPixels;
    }
    /**
     * 发表评论
     *
     * @param msg
     */
    private void addComment(MultiItemEntity entity, int position, String msg) {
        if (entity != null) {
            commentId = ((CommentListEntity) entity).getCommentId();
            doAsyncVideoJudge(msg);
        } else {
            commentId = null;
            doAsyncVideoJudge(msg);
        }

    }

    /**
     * 显示键盘
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 滑动定位
     *
     * @param mY
     */
    public void scrollLocation(int mY) {
        // Exceptions from the scroll are printed and otherwise ignored.
        try {
            mRecyclerView.smoothScrollBy(0, mY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     *
     */
    private void dismissInputDialog() {
        // Dismisses the dialog if it is showing, cancels it and drops the reference, so the next
        // open builds a fresh one.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * 视频评论
     */
    public void doAsyncVideoJudge(String commentContent) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("videoId", videoListData.get(positions).getVideoId());
        if (commentId!=null){
            param.put("commentId", commentId);  //回复评论ID，如果不需要评论ID就不需要传
        }
        // Posting requires a user id, so a logged-out user is sent to login instead.
        if (!mUtils.isLogin()) {
            IntentUtils.IntentToLogin(this);
            return;
        }
        param.put("userId", mUtils.getUid());
        param.put("commentContent", commentContent);  // 评论内容
        LogUtils.i("传输的网络数据" + URLBuilder.format(param));
        try {
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/banner/addComment")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // loadingDialog is shared with doAsyncCollect. dismissLoadingDialog sets it
                            // to null, so the next request creates a new one.
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(VideoDetailsActivity.this);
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
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    ToastUtils.showToast(VideoDetailsActivity.this, "评论成功");
                                    // Updates the count locally rather than reloading the feed; a
                                    // count of 12 becomes 13 and the label shows "13".
                                    videoListData.get(positions).getDatail().commNum++;
                                    if (textView != null) {
                                        textView.setText(String.valueOf(videoListData.get(positions).getDatail().commNum));
                                    }
                                    doRefreshcommentList();
                                }
                            } else if (response != null) {
                                ToastUtils.showToast(VideoDetailsActivity.this, response.getMsg());
                            }
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 " + e);
                            if (call.isCanceled()) {
                                // Cancelled calls end silently; other failures show a network
                                // error toast.
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VideoDetailsActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏
     * @param collectionType
     * @param collectionNum
     */
    public void doAsyncCollect(String collectionType,String collectionNum) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("collectionType", collectionType);
        param.put("userId", mUtils.getUid());
        param.put("collectionNum", collectionNum);
        LogUtils.i("传输的网络数据" + URLBuilder.format(param));
        try {
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/user/saveNewUsercollection")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(VideoDetailsActivity.this);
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
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    // On success, the server message is shown only when data is
                                    // present; on any other code it is always shown.
                                    ToastUtils.showToast(VideoDetailsActivity.this, response.getMsg());
                                }
                            } else if (response != null) {
                                ToastUtils.showToast(VideoDetailsActivity.this, response.getMsg());
                            }
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 " + e);
                            // As in the other requests, cancelled calls skip the error toast, and
                            // the loading dialog closes either way.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VideoDetailsActivity.this, "网络故障,请稍后再试");
                            }
                            dismissLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clearing the reference after dismiss means a later onBefore shows a new dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        commentPageNum++;
        Map<String, String> param = new HashMap<String, String>();
        if (mUtils.isLogin()){
            param.put("userId", mUtils.getUid());
        }
        param.put("videoId", videoListData.get(positions).getVideoId());  // 视频ID
        param.put("pageNum", String.valueOf(commentPageNum));
        param.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(param));
        try {
            OkHttpUtils.post()
                    .url("https://www.video-app.example/app/banner/commentList")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {
                        @Override
                        public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doRefreshcommentList json的值。" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<CommentListEntity>>() {
                            }.getType());
                        }


                        @Override
                        public void onResponse(BaseListEntity<CommentListEntity> response) {
                            if (response != null && response.getCode().equals("200")) {
                                    if (response.getData().size() > 0) {
                                        commentDataList = response.getData();
                                        data.addAll(commentDataList);
                                        // The new page was appended to the same list the adapter
                                        // holds, and setNewData hands it the list again.
                                        vCommentListAdapter.setNewData(data);
                                    } else {
                                        commentPageNum--;
                                        vCommentListAdapter.loadMoreEnd(false);
                                    }

                            } else if (response != null) {
                                LogUtils.i("返回错误了" + response.getMsg() + response.getCode());
                                ToastUtils.showToast(VideoDetailsActivity.this, response.getMsg());
                                if (commentPageNum > 1) commentPageNum--;
                                vCommentListAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                            if (commentPageNum > 1) commentPageNum--;
                            vCommentListAdapter.loadMoreFail();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Goes back, as the system back button does.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
