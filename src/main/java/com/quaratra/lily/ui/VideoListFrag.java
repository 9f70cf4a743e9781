/*
 * Shows a vertical pager of videos in which one shared VideoView is moved onto whichever page is
 * selected, along with a bottom-sheet comment list, likes and replies. Video pages are fetched in
 * pages of pageSize and appended to videoListData; reaching the second-to-last item going forward
 * requests the next page. The like, comment and share callbacks record the tapped video's index in
 * positions, and every comment request later reads that index. All requests send their parameters
 * AES-encrypted with one class-wide key, plus that key encrypted by RSAUtils.encryptByPublicKey.
 */
package com.quaratra.lily.ui;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.baseAdapter.BaseQuickAdapter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.CommentListEntity;
import com.quaratra.lily.entity.HomeVideoListBean;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.ui.adapter.Tiktok2Adapter;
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
import com.dueeeke.videoplayer.util.L;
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

public class VideoListFrag extends BaseFragment implements Tiktok2Adapter.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Generated once when the class loads and shared by every request from every instance; each
     * request sends it again, RSA-encrypted, under "key".
     */
    private static final String AES_KEY = AESUtils.newKey();

    private final String TAG = "MainVideoFrag";
    VerticalViewPager mViewPager;
    private Tiktok2Adapter mTiktok2Adapter;
    /**
     * Holds every video fetched so far, page after page in order; pager positions and mCurPos
     * index into it.
     */
    List<HomeVideoListBean.ListBean> videoListData = new ArrayList<>();
    public PreloadManager mPreloadManager;
    /**
     * Index of the video the player was last attached to; onPageSelected uses it to skip a page
     * that is already playing.
     */
    private int mCurPos;
    /**
     * True while the current drag moves toward a lower index; it stops next-page loading and sets
     * the preload direction.
     */
    private boolean mIsReverseScroll;
    /**
     * Only carries the delayed resume task, so onPause can drop it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mResumeHandler = new Handler();
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Optional filter; when null it is left out of the video list request entirely.
     */
    private String niceId;


    /**
     * The player comes from the caller and must be non-null before initView runs, since initView
     * configures it directly.
     */
    public static VideoListFrag instant(VideoView mVideoView,String niceId) {
        VideoListFrag videoListFrag = new VideoListFrag();
        videoListFrag.mVideoView = mVideoView;
        videoListFrag.niceId = niceId;
        return videoListFrag;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay gives the pager time to attach its pages, because startPlay can only bind to a
        // child view that already exists.
        mResumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(mCurPos);
            }
        },500);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending resume task stops startPlay from restarting playback after the
        // fragment has paused.
        mResumeHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void initView() {
        super.initView();
        doRefreshData();
        // doRefreshData above only starts an asynchronous request; its response lands after this
        // adapter is assigned, so notifyDataSetChanged has an adapter to call.
        mTiktok2Adapter = new Tiktok2Adapter(videoListData,getActivity(),mUtils);
        mViewPager.setAdapter(mTiktok2Adapter);
        // Keeps up to four pages on each side attached; startPlay searches only attached children,
        // so a selected page must still be among them.
        mViewPager.setOffscreenPageLimit(4);
        mPreloadManager = PreloadManager.getInstance(getContext());
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        showSheetDialog();
        // The player is set up once here and reused for every page; startPlay only changes its URL
        // and parent.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setLooping(true);
        mController = new TikTokController(getContext());
        mVideoView.setVideoController(mController);
        mTiktok2Adapter.setOnItemClickListener(this);
        mViewPager.setCurrentItem(0);
        // Scroll direction is worked out from three callbacks: a drag records the starting item,
        // each scroll compares against it, and selection and idle state act on the result.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Item index at the moment the last drag began.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Scroll callbacks that still report the starting item say nothing about
                // direction, so the previous value is kept.
                if (position == mCurItem) return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Loads the next page one item early when moving forward. With 10 items, selecting
                // position 8 (10 - 2) bumps pageNum from 1 to 2 and fetches it.
                if (!mIsReverseScroll && (position == videoListData.size() - 2)) {
                    pageNum++;
                    doRefreshData();
                }
                // After onResume or the first page has already started this item, selecting it
                // again would restart the same video.
                if (position == mCurPos) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Capturing the item at the start of a drag gives onPageScrolled its reference
                // point.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading runs only while the pager is at rest and pauses during drags and
                // settling, always around the playing index.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }
    /**
     * Moves the single player into the page whose holder reports this position. If no attached
     * child matches, nothing changes and mCurPos keeps its old value.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            // Each pager child is expected to carry its Tiktok2Adapter.ViewHolder as its tag; the
            // cast relies on that.
            if (viewHolder.mPosition != position) continue;
            // Releasing and detaching first is required because a view can have only one parent,
            // and the previous video must stop before the new URL is set.
            mVideoView.release();
            VideoUtils.removeViewFormParent(mVideoView);
            HomeVideoListBean.ListBean videoBean = videoListData.get(position);
            L.i("startPlay: " + "position: " + position + "  url: " + mPreloadManager.getPlayUrl(videoBean.getVideoUrl()));
            mVideoView.setUrl(videoBean.getVideoUrl());
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 puts the player underneath the page's other children, such as its overlay.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            // Recorded only after a successful bind, so mCurPos always names a page that actually
            // received the player.
            mCurPos = position;
            break;
        }
    }

    /**
     * Requests video page pageNum. onPageSelected increments pageNum before calling this, and
     * onError steps it back so the same page is asked for again next time.
     */
    private void doRefreshData() {
        Map<String, String> map = new HashMap<>();
        // userId is sent only for a logged-in user; otherwise the request carries just the filter
        // and paging values.
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }
        if (niceId != null) {
            map.put("niceId", niceId);
        }
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("视频传输的值--" + URLBuilder.format(map));
        try {
            // The body holds only two fields: the AES-encrypted form-encoded parameters and the
            // RSA-encrypted AES key.
            OkHttpUtils.post().url("https://api.video-app.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this).build().execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {

                @Override
                public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string().trim();
                    LogUtils.i("doAsyncGetList+++++  " + result);
                    return new Gson().fromJson(result, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseEntity<HomeVideoListBean> response) {
                    // A response counts as successful only when its code is the string "200"; any
                    // other code is only logged.
                    if (response != null && response.getCode().equals("200")) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            videoListData.addAll(response.getData().getList());
                            mTiktok2Adapter.notifyDataSetChanged();
                            // The first page starts playing once its pages are attached.
                            if (pageNum == 1) mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay(mCurPos);
                                }
                            });
                        } else {
                            // A "200" response without a list is shown to the user as its message.
                            ToastUtils.showToast(getContext(), response.getMsg());
                        }
                    } else if (response != null) {
                        LogUtils.i("我挂了" + response.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Undoes the increment from onPageSelected. Page 2 failing resets pageNum to
                    // 1, so the next trigger requests page 2 again; page 1 itself is never reduced
                    // below 1.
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
     * Video paging state; showSheetDialog also resets pageNum to 1 while the sheet is built.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    //载入评论一级列表界面
    private int commentPageNum = 1;//一级评论的页数
    /**
     * Most recent page of comments received; the adapter actually displays data.
     */
    private List<CommentListEntity> commentDataList = new ArrayList<>();
    /**
     * Reloads the comment list for the video at positions from page 1 and replaces everything
     * currently shown.
     */
    private void doRefreshcommentList() {
        Map<String, String> map = new HashMap<>();
        // Restarting at page 1 means a later onLoadMoreRequested asks for page 2 again.
        commentPageNum = 1;
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }
        // positions must already be set by a click before this runs, since it picks the video id.
        map.put("videoId", videoListData.get(positions).getVideoId());
        map.put("pageNum", String.valueOf(commentPageNum));
        map.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值"+URLBuilder.format(map));
        try {
            OkHttpUtils.post().url("https://api.video-app.example/app/banner/commentList").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {
                @Override
                public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string().trim();
                    LogUtils.i("doRefreshcommentList json的值。"+result);
                    return new Gson().fromJson(result, new TypeToken<BaseListEntity<CommentListEntity>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseListEntity<CommentListEntity> response) {
                    if (response != null && response.getCode().equals("200")) {
                        // The response list is assumed to be non-null on code "200"; an empty list
                        // switches to a placeholder row instead.
                        if (response.getData().size() > 0) {
                            commentDataList = response.getData();
                            data.clear();
                            data.addAll(commentDataList);
                        } else {
                            data.clear();
                            // A single synthetic row of item type 4 replaces the list so the
                            // adapter renders that view type.
                            data.add(new MultiItemEntity() {
                                @Override
                                public int getItemType() {
                                    return 4;
                                }

                            });
                        }
                        vCommentListAdapter.setNewData(data);
                    } else {
                        // A non-"200" code gets a different placeholder, item type 6, rather than
                        // the old comments.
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
                    LogUtils.i("网络故障了"+e);
                    if (call.isCanceled()) {
                        call.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Count label handed over by the last comment-button tap; a successful new comment rewrites
     * it.
     */
    private TextView textView = null;
    /**
     * Index of the video the last like or comment tap referred to; doRefreshcommentList,
     * onLoadMoreRequested and doAsyncVideoJudge all read it.
     */
    private int positions;
    private CustomProgressDialog loadingDialog;

    /**
     * Tiktok2Adapter passes the tapped view, the page position and that page's count label.
     */
    @Override
    public void onClick(View view, int position, TextView tvNumber) {
        switch (view.getId()) {
            case R.id.iv_video_like:
                if (mUtils.isLogin()) {
                    positions = position;
                    doAsyncCollect("4", videoListData.get(positions).getVideoId());
                } else {
                    IntentUtils.IntentToLogin(getContext());
                }
                break;
            case R.id.iv_video_evaluate:
                positions = position;
                // The sheet is shown before its data arrives; the list fills in when
                // doRefreshcommentList responds.
                bottomSheetDialog.show();
                doRefreshcommentList();
                // Saved so doAsyncVideoJudge can update this page's counter after posting a
                // comment.
                textView = tvNumber;
                break;
            // Share only shows a toast; no request is made.
            case R.id.iv_video_share:
                Toast.makeText(getContext(), "分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Displays data; both comment requests hand data back to it with setNewData.
     */
    private vCommentListAdapter vCommentListAdapter;
    /**
     * One list is shared by the adapter and both comment callbacks, which clear, fill or append to
     * it in place.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Builds the comment bottom sheet once; later calls return at the null check, so every view
     * reference below is set up a single time.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog != null) {
            return;
        }
        final View view = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
        ImageView ivclose = (ImageView) view.findViewById(R.id.dialog_bottomsheet_iv_close);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlComment = (RelativeLayout) view.findViewById(R.id.rl_comment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pageNum = 1;
        vCommentListAdapter = new vCommentListAdapter(data);
        mRecyclerView.setAdapter(vCommentListAdapter);
        // This fragment's onLoadMoreRequested fetches further comment pages as the list nears its
        // end.
        vCommentListAdapter.setOnLoadMoreListener(this,mRecyclerView);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null for the view and the item makes the input post a top-level comment,
                // because addComment then clears commentId.
                initInputTextMsgDialog(null, null, -1);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // With ADJUST_NOTHING the sheet stays put when the keyboard opens; the list is scrolled by
        // scrollLocation instead.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //      得到CoordinatorLayout的inflate的第一个参数View,得到bottomSheetBehavior
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // The behavior comes from the content view's parent, which exists only after
        // setContentView; peeking at the full display height lets the sheet open at full height.
        mDialogBehavior.setPeekHeight(getWindowHeight());

        // Child clicks either open a reply to the tapped comment or toggle its like.
        vCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Views whose tag is not 1 consume the click and do nothing.
                if ((Integer) (view.getTag()) != 1) {
                    return true;
                }
                if (view.getId() == R.id.rl_group) {
                    initInputTextMsgDialog((View) view.getParent(), (MultiItemEntity) vCommentListAdapter.getData().get(position), position);
                } else if (view.getId() == R.id.ll_like) {
                    if (!mUtils.isLogin()) {
                        IntentUtils.IntentToLogin(getContext());
                        return true;
                    }
                    // Assumes the row at this position is a CommentListEntity, which holds for
                    // rows loaded by the comment requests.
                    CommentListEntity item =  (CommentListEntity) vCommentListAdapter.getData().get(position);
                    int likeCount = item.getCollectionCount();
                    // The toggle happens locally before the request: count 5 with isColl 0 becomes
                    // 6 with isColl 1, and tapping again goes back to 5 and 0.
                    likeCount += item.getIsColl() == 0 ? 1 : -1;
                    item.setCollectionCount(likeCount);
                    item.setIsColl(item.getIsColl() == 0 ? 1 : 0);
                    vCommentListAdapter.notifyDataSetChanged();
                    //进行点赞
                    doAsyncCollect("5",item.commentId);
                }
                return true;
            }
        });

       // A downward drag that goes far enough dismisses the dialog; dragging to hidden alone would
       // leave an invisible sheet.
       mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            float slideOffset;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is sent back to collapsed so the dialog never stays open with
                // nothing visible.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // slideOffset goes negative below the collapsed position, down to -1 at
                    // hidden; letting go beyond 28% of that range closes the dialog.
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                this.slideOffset = slideOffset;
            }
        });
    }

    //输入框
    private int offsetY;//布局滑动的距离
    /**
     * Rebuilt on every use because its send listener captures the target comment and location.
     */
    private InputTextMsgDialog inputTextMsgDialog;

    //commentId 评论ID
    private String commentId;
    private RecyclerView mRecyclerView;
    /**
     * dismissInputDialog nulls the old dialog first, so the null check below always passes and
     * each call makes a fresh dialog bound to this item.
     */
    private void initInputTextMsgDialog(View view, MultiItemEntity itemEntity, final int location) {
        dismissInputDialog();
        this.offsetY = 0;
        // With a row view, the list scrolls by that row's top, e.g. 300 px, to move it to the top;
        // the dismiss callback scrolls -300 px back.
        if (view != null) {
            this.offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {

            inputTextMsgDialog = new InputTextMsgDialog(getActivity(), R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(itemEntity, location, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-(offsetY));
                }
            });
        }
        showInputTextMsgDialog();
    }
    //执行评论操作
    private void addComment(MultiItemEntity itemEntity, int location, String content) {
        // commentId is a field read by doAsyncVideoJudge, so it must be set, or cleared for a
        // top-level comment, before that call.
        if (itemEntity != null) {
            //commentId
            commentId = ((CommentListEntity)itemEntity).getCommentId();
            doAsyncVideoJudge(content);
        } else {
            commentId = null;
            doAsyncVideoJudge(content);
        }
    }
    //添加评论
    public void doAsyncVideoJudge(String commentContent) {
        // Posts a comment, or a reply when commentId is set, on the video at positions.
        Map<String, String> params = new HashMap<String, String>();
        params.put("videoId", videoListData.get(positions).getVideoId());
        if (commentId != null) {
            params.put("commentId", commentId);
        }
        // A logged-out user is sent to login and no request is made.
        if (!mUtils.isLogin()) {
            IntentUtils.IntentToLogin(getContext());
            return;
        }
        params.put("userId", mUtils.getUid());
        params.put("commentContent", commentContent);
        LogUtils.i("传输的网络数据" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://api.video-app.example/app/banner/addComment")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {
                // All requests share one loadingDialog. dismissLoadingDialog clears it, so the next
                // request creates a new one.
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    if (loadingDialog == null) {
                        loadingDialog = new CustomProgressDialog(getContext());
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                }

                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string().trim();
                    LogUtils.i("json的值" + result);
                    return new Gson().fromJson(result, NormalEntity.class);
                }

                @Override
                public void onResponse(NormalEntity arg0) {
                    if (arg0 != null && arg0.getCode().equals("200")) {
                        // Only a "200" response with data changes anything locally; other codes
                        // just show their message.
                        if (arg0.getData() != null) {
                            ToastUtils.showToast(getContext(), "评论成功");
                            // The video's own count is raised by one locally, not taken from the
                            // server, and the label from the last comment tap is kept in step.
                            videoListData.get(positions).getDatail().commNum++;
                            if (textView != null) {
                                textView.setText(String.valueOf(videoListData.get(positions).getDatail().commNum));
                            }
                            // The list is reloaded from page 1 so the new comment appears,
                            // discarding any pages loaded with load-more.
                            doRefreshcommentList();
                        }
                    } else if (arg0 != null) {
                        ToastUtils.showToast(getContext(), arg0.getMsg());
                    }
                    // Dismissing on every result, success or not, lets the shared progress dialog
                    // be recreated by the next request.
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    LogUtils.i("网络请求失败 " + e);
                    if (call.isCanceled()) {
                        call.cancel();
                    } else {
                        ToastUtils.showToast(getContext(), "网络故障,请稍后再试 ");
                    }
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //收藏视频或点赞评论
    public void doAsyncCollect(String collectionType, String collectionNum) {
        // Sends a collection toggle: the like button uses type "4" with a video id and comment
        // likes use "5" with a comment id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("collectionType", collectionType);
        // No login check here; both callers check login before calling.
        params.put("userId", mUtils.getUid());
        params.put("collectionNum", collectionNum);
        LogUtils.i("传输的网络数据" + URLBuilder.format(params));
        try {
            OkHttpUtils.post().url("https://api.video-app.example/app/user/saveNewUsercollection")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    if (loadingDialog == null) {
                        loadingDialog = new CustomProgressDialog(getContext());
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                }

                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string().trim();
                    LogUtils.i("json的值" + result);
                    return new Gson().fromJson(result, NormalEntity.class);
                }

                @Override
                public void onResponse(NormalEntity arg0) {
                    // Either way the server's message is what the user sees.
                    if (arg0 != null && arg0.getCode().equals("200")) {
                        if (arg0.getData() != null) {
                            ToastUtils.showToast(getContext(), arg0.getMsg());
                        }
                    } else if (arg0 != null) {
                        ToastUtils.showToast(getContext(), arg0.getMsg());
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
                        ToastUtils.showToast(getContext(), "网络故障,请稍后再试");
                    }
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭加载框
    private void dismissLoadingDialog() {
        // Nulling the field makes the next onBefore create a fresh dialog instead of reusing a
        // dismissed one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    /**
     * inputTextMsgDialog must be non-null here; initInputTextMsgDialog creates it just before
     * calling.
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    //滚动评论列表
    public void scrollLocation(int y) {
        // Any exception from the scroll, for example before the sheet's list exists, is printed
        // and ignored.
        try {
           mRecyclerView.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏输入框
    private void dismissInputDialog() {
        // The dialog is dismissed, cancelled and dropped so the next initInputTextMsgDialog builds
        // a new one.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Full display height in pixels, used as the sheet's peek height.
     */
    private int getWindowHeight() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        return display.heightPixels;
    }
    /**
     * Requests the next comment page for the video at positions and appends it to data.
     */
    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request and lowered again if the page comes back
        // empty.
        commentPageNum++;
        Map<String, String> map = new HashMap<>();
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }
        map.put("videoId",videoListData.get(positions).getVideoId());
        map.put("pageNum", String.valueOf(commentPageNum));
        map.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url("https://api.video-app.example/app/banner/commentList").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {
                @Override
                public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string().trim();
                    LogUtils.i("doRefreshcommentList json的值。"+result);
                    return new Gson().fromJson(result, new TypeToken<BaseListEntity<CommentListEntity>>(){}.getType());
                }

                @Override
                public void onResponse(BaseListEntity<CommentListEntity> response) {
                    if (response != null && response.getCode().equals("200")) {
                        // Non-empty pages are appended to data, which then goes back to the
                        // adapter; earlier rows stay in place.
                        if (response.getData().size() > 0) {
                            commentDataList = response.getData();
                            data.addAll(commentDataList);
                            vCommentListAdapter.setNewData(data);
                        } else {
                            // An empty page means the list has ended: page 2 empty returns
                            // commentPageNum to 1 and stops further load-more calls.
                            commentPageNum--;
                            vCommentListAdapter.loadMoreEnd(false);
                        }
                    } else if (response != null) {
                        LogUtils.i("返回错误了"+response.getMsg()+response.getCode());

                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    LogUtils.i("网络故障了"+e);
                    if (call.isCanceled()) {
                        call.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(View view) {
    }

    /**
     * Layout resource the base fragment inflates for this screen.
     */
    @Override
    public int initLayoutId() {
        return R.layout.fragment_home_video;
    }
}
