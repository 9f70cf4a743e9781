/*
 * Shows a vertically paged feed of videos, loaded from the server page by page, and plays the
 * selected page with one shared VideoView that is moved into that page's container. Selecting a
 * page calls startPlay, and reaching the last loaded item requests the next feed page. Scroll
 * state pauses or resumes the PreloadManager around mCurPos. A bottom sheet lists comments for the
 * video at index positions; opening it, paging it, posting a comment or reply, and liking a video
 * or comment each send a request. Each request carries its parameters AES-encrypted with AES_KEY,
 * plus that key RSA-encrypted, and is tagged with this fragment so onDestroy can cancel them
 * together.
 */
package com.quaratra.lily.ui.mainHomeFrag;

import android.support.annotation.NonNull;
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

public class MainVideoFrag extends BaseFragment implements Tiktok2Adapter.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created once when the class loads and shared by every request here; each request sends data
     * encrypted with this key, together with the key itself encrypted by RSAUtils.
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * Assigned in initView; getPlayUrl turns a video URL into the URL actually played, and
     * pause/resumePreload receive mCurPos and the scroll direction.
     */
    public PreloadManager mPreloadManager;

    private TikTokController mController;
    private VideoView mVideoView;
    /**
     * Index in videoListData of the page whose container holds the player; only startPlay sets it,
     * after finding an attached child for that index, so it stays 0 until the first start.
     */
    private int mCurPos;
    /**
     * Written by onPageScrolled; while it is true, onPageSelected skips the load-more check, and
     * the preload manager gets it as the direction.
     */
    private boolean mIsReverseScroll; //是否是反向滚动
    /**
     * Static, holding the offset most recently reported by onSlide, which onStateChanged reads
     * when a drag begins.
     */
    private static float slideOffset;
    private static final String TAG = "MainVideoFrag";

    private RecyclerView mRecyclerView;
    private Tiktok2Adapter mTiktok2Adapter;
    /**
     * The one fragment handed out by getInstance; onDestroy clears it only when the activity is
     * finishing, so otherwise the same object, with its lists and counters, is reused.
     */
    private static MainVideoFrag instance;

    private BottomSheetDialog bottomSheetDialog;
    private InputTextMsgDialog inputTextMsgDialog;
    private CustomProgressDialog loadingDialog;

    private vCommentListAdapter vCommentListAdapter;

    /**
     * Top of the comment row tapped for a reply; the list scrolls by it when the input dialog
     * opens and by its negative when the dialog closes.
     */
    private int offsetY;
    /**
     * Target of a reply, or null for a top-level comment; set by addComment and read by
     * doAsyncVideoJudge.
     */
    private String commentId;
    /**
     * Index of the video whose comments or like are being handled; set in onClick and read by the
     * comment list, load-more and comment-post requests, so all of them act on the video tapped
     * last.
     */
    private int positions;
    private String niceId;//标签id
    /**
     * Comment-count view of the tapped page, passed in by onClick and rewritten after a comment is
     * accepted.
     */
    private TextView textView = null;

    /**
     * 1-based feed page; raised before each load-more request and lowered again on error, so a
     * failed page is asked for again the next time the last item is selected.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Comment page counter kept apart from the feed's; doRefreshcommentList resets it to 1 and
     * onLoadMoreRequested raises it.
     */
    private int commentPageNum = 1;
    /**
     * Backing list of the pager adapter; it only grows by appending pages, so a position keeps
     * pointing at the same video.
     */
    List<HomeVideoListBean.ListBean> videoListData = new ArrayList<>();
    /**
     * Items of the comment adapter: the comments, or one placeholder whose item type is 4 when the
     * server returns an empty list and 6 when the response is missing or not code "200".
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private List<CommentListEntity> commentDataList = new ArrayList<>();

    private boolean ISFIRSTPLAY = true;

    /**
     * Creates the fragment only on the first call; every call overwrites the player and tag id on
     * that one instance, so the latest caller's VideoView is used for playback and doRefreshData
     * sends the latest tag id on its next request.
     */
    public static synchronized MainVideoFrag getInstance(VideoView mVideoView,String tagId) {
        if (instance == null) {
            instance = new MainVideoFrag();
        }
        instance.mVideoView = mVideoView;
        instance.niceId = tagId;
        return instance;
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
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posted so that startPlay runs after the pager has attached its children; startPlay does
        // nothing when no attached child matches mCurPos.
        if (!hidden) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(mCurPos);
                }
            });
        } else {
            // Hiding releases the player rather than pausing it, so showing again plays mCurPos
            // through startPlay with a fresh setUrl.
            if (instance.mVideoView != null) {
                instance.mVideoView.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing leaves the player in its page container; only onHiddenChanged releases it.
        if (instance.mVideoView != null) {
            instance.mVideoView.pause();
        }
    }

    /**
     * Pager of video pages; startPlay walks its attached children to find the one for a position.
     */
    VerticalViewPager mViewPager;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void initView() {
        super.initView();
        // The feed request goes out first, but its response is only handled in a later callback,
        // which touches the adapter created below.
        doRefreshData();


        // The adapter receives videoListData itself, so items appended by doRefreshData appear
        // after notifyDataSetChanged.
        mTiktok2Adapter = new Tiktok2Adapter(videoListData, getActivity(), mUtils);
        mViewPager.setAdapter(mTiktok2Adapter);
        // Keeps up to four pages on each side attached, so startPlay can find the holder for a
        // neighbouring position among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mPreloadManager = PreloadManager.getInstance(getContext());
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Builds the comment sheet now; later calls return early because bottomSheetDialog already
        // exists.
        showSheetDialog();

        instance.mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        instance.mVideoView.setLooping(true);

        // One controller stays on the shared player; startPlay adds each selected page's
        // TikTokView to it as a control component.
        mController = new TikTokController(getContext());
        instance.mVideoView.setVideoController(mController);

        mTiktok2Adapter.setOnItemClickListener(this);

        mViewPager.setCurrentItem(0);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page index at the moment the current drag began, used to tell the scroll direction.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // For example, dragging back from page 3 shows page 2, so position 2 is below
                // mCurItem 3 and the reverse flag becomes true.
                if (position == mCurItem) {    //position == mCurItem means that user doesn't go over to another page
                    return;
                }
                mIsReverseScroll = position < mCurItem;   //position < mCurItem means user scroll back to previous page
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (!mIsReverseScroll) {
                    Log.i(TAG, "onPageSelected: ====  "+position+"videoListData.size "+videoListData.size());
                    // With 10 items loaded, selecting index 9 raises pageNum to 2 and requests the
                    // next page, whose items are appended so paging can go on.
                    if (position == videoListData.size() - 1) {
                        pageNum++;
                        doRefreshData();
                    }
                }
                // Avoids restarting the page that already plays, e.g. selecting index 0 while
                // mCurPos is still 0.
                if (position == mCurPos) return;
                startPlay(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The start page is recorded only when a drag begins, so onPageScrolled compares
                // against where the drag started.
                if (state == mViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == mViewPager.SCROLL_STATE_IDLE) {  //if user stay currnet page, restart current preload task.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {  //  pause preload task when page change or ...
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }


    /**
     * Scans only attached children, reading each ViewHolder from its view tag, so a position that
     * is not attached is ignored. For the matching page it releases the player, detaches it from
     * its old parent, sets the URL from PreloadManager, makes the page's TikTokView a control
     * component, inserts the player at index 0 of the container so the page's other views draw
     * above it, starts it and records mCurPos.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) {
                continue;
            }
            // Releasing before moving stops the previous video before its URL is replaced.
            instance.mVideoView.release();
            VideoUtils.removeViewFormParent(instance.mVideoView);
            HomeVideoListBean.ListBean vodBean = videoListData.get(position);
            String playUrl = mPreloadManager.getPlayUrl(vodBean.getVideoUrl());
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            instance.mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);
            viewHolder.mPlayerContainer.addView(instance.mVideoView, 0);
            instance.mVideoView.start();
            mCurPos = position;
            break;
        }
    }


    /**
     * Requests feed page pageNum with pageSize 10, adding the user id when logged in and the tag
     * id when one is set. On code "200" with a list, the items are appended and the adapter
     * notified; other codes show the server's message; a network error takes back the pageNum
     * increment for pages above 1.
     */
    private void doRefreshData() {
        Map<String, String> map = new HashMap<>();
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }
        if (instance.niceId != null) {
            map.put("niceId", instance.niceId);
        }

        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("VIDEOBYCID传输的值 ==   " + URLBuilder.format(map));

        // The try catches exceptions thrown while encrypting or building the request; failures
        // after sending reach onError instead.
        try {
            // data is the URL-formatted map encrypted with AES_KEY, and key is AES_KEY encrypted
            // with the RSA public key; tag(this) groups the call with the fragment's other
            // requests for cancelling.
            OkHttpUtils.post().url("https://www.app-server.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {

                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doAsyncGetList=== " + string);
                            // The TypeToken keeps the generic type BaseEntity<HomeVideoListBean>,
                            // which Gson cannot learn from a raw class.
                            return new Gson().fromJson(string, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> response) {
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData() != null && response.getData().getList() != null) {
                                    videoListData.addAll(response.getData().getList());
                                    Log.i(TAG, "onResponse: " + videoListData.size());
                                    mTiktok2Adapter.notifyDataSetChanged();
                                    // The first page starts playing once its pages are attached.
                                    if (pageNum == 1) mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startPlay(mCurPos);
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(getContext(), response.getMsg());
                                }
                            } else if (response != null) {
                                ToastUtils.showToast(getContext(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Undoes the increment from onPageSelected so the same page is
                            // requested again; page 1 is never lowered.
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
     * Always loads comment page 1 for videoListData[positions] and replaces the adapter contents;
     * it runs when the sheet opens and after a comment is accepted.
     */
    private void doRefreshcommentList() {
        Map<String, String> map = new HashMap<>();
        commentPageNum = 1;
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }

        map.put("videoId", videoListData.get(positions).getVideoId());
        map.put("pageNum", String.valueOf(commentPageNum));
        map.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(map));

        try {
            OkHttpUtils.post().url("https://www.app-server.example/app/banner/commentList").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {

                        @Override
                        public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doRefreshcommentList json的值。" + string);
                            return new Gson().fromJson(string, new TypeToken<BaseListEntity<CommentListEntity>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<CommentListEntity> response) {
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData().size() > 0) {
                                    commentDataList = response.getData();
                                    data.clear();
                                    data.addAll(commentDataList);
                                } else {
                                    data.clear();
                                    data.add(new MultiItemEntity() {
                                        @Override
                                        public int getItemType() {
                                            return 4;
                                        }
                                    });
                                }
                            } else {
                                data.clear();
                                data.add(new MultiItemEntity() {
                                    @Override
                                    public int getItemType() {
                                        return 6;
                                    }
                                });
                            }
                            // Runs on every response branch, so after any response the sheet no
                            // longer shows the earlier video's comments.
                            vCommentListAdapter.setNewData(data);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, which covers all five request methods
        // here.
        OkHttpUtils.getInstance().cancelTag(this);
        // The static instance survives destruction unless the activity itself is finishing, so
        // getInstance can return the same object later.
        if (getActivity().isFinishing()) {
            instance = null;
        }
    }

    /**
     * Called by Tiktok2Adapter with the tapped view, its page position and a TextView. The comment
     * icon opens the sheet for that video and keeps the TextView for the count update. The like
     * icon sends collection type "4" with the video id when logged in and opens login otherwise;
     * share only shows a toast.
     */
    @Override
    public void onClick(View view, int position, TextView textView) {
        switch (view.getId()) {

            case R.id.iv_video_evaluate:
                positions = position;
                // The sheet shows first, so it keeps its earlier contents until the comment
                // response replaces them.
                bottomSheetDialog.show();
                doRefreshcommentList();
                this.textView = textView;
                break;
            case R.id.iv_video_share:
                Toast.makeText(getContext(), "分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_video_like:
                if (mUtils.isLogin()) {
                    positions = position;
                    doAsyncCollect("4", videoListData.get(positions).getVideoId());

                } else {
                    IntentUtils.IntentToLogin(getContext());
                }
                break;
        }
    }

    //评论区域
    private void showSheetDialog() {
        // Built only once; later calls keep the same dialog, adapter and RecyclerView.
        if (bottomSheetDialog != null) return;
        View inflate = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
        ImageView iv_close = inflate.findViewById(R.id.dialog_bottomsheet_iv_close);
        mRecyclerView = inflate.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rl_comment = inflate.findViewById(R.id.rl_comment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        pageNum = 1;
        // The adapter gets the data list itself; the refresh and load-more callbacks change data
        // and then pass it back through setNewData.
        vCommentListAdapter = new vCommentListAdapter(data);
        mRecyclerView.setAdapter(vCommentListAdapter);
        vCommentListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        iv_close.setOnClickListener(new View.OnClickListener() {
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


        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        Window window = bottomSheetDialog.getWindow();

        getActivity().getWindow().getAttributes();

        // The soft keyboard does not resize the sheet; scrollLocation moves the list instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) inflate.getParent());

        // The peek height equals the screen height in pixels, so the collapsed state already shows
        // the sheet at up to full screen height.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        //点赞，回复点击
        vCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child views whose tag equals 1 are handled; every click is reported as
                // consumed.
                if ((int) view.getTag() == 1) {
                    if (view.getId() == R.id.rl_group) {
                        View itemView = (View) view.getParent();
                        // The row's parent view is passed so the input dialog can scroll the list
                        // by that row's top; the entity makes the text a reply to this comment.
                        initInputTextMsgDialog(itemView, vCommentListAdapter.getData().get(position), position);
                    } else if (view.getId() == R.id.ll_like) {
                        if (!mUtils.isLogin()) {
                            IntentUtils.IntentToLogin(getContext());
                            return true;
                        }
                        CommentListEntity commentListEntity = (CommentListEntity) vCommentListAdapter.getData().get(position);
                        // Updated locally before the request: with isColl 0 and count 5 the row
                        // shows 6 and isColl 1, and tapping again gives 5 and 0; the server's
                        // answer does not change it back.
                        commentListEntity.setCollectionCount(commentListEntity.getCollectionCount() + (commentListEntity.getIsColl() == 0 ? 1 : -1));
                        commentListEntity.setIsColl(commentListEntity.getIsColl() == 0 ? 1 : 0);
                        vCommentListAdapter.notifyDataSetChanged();
                        // Type "5" with the comment id, where video likes use "4" with the video
                        // id.
                        doAsyncCollect("5", commentListEntity.commentId);
                    }
                }
                return true;
            }
        });
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // A hidden state is turned back into collapsed, so the behavior itself never
                    // hides the sheet; closing goes through dismiss.
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING && slideOffset <= -0.28) {
                    //slide到底部关闭dialog
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Kept so onStateChanged can see how far the sheet was last pulled; a drag that
                // begins at -0.28 or lower, e.g. -0.3, dismisses it.
                MainVideoFrag.slideOffset = slideOffset;
            }
        });
    }


    /**
     * 初始化评论文本框
     */
    private void initInputTextMsgDialog(final View view, final MultiItemEntity multiItemEntity, final int i) {
        // Any earlier input dialog is discarded, so the dialog built below, whose listener is
        // attached only on creation, captures the current entity and index.
        dismissInputDialog();
        offsetY = 0;
        if (view != null) {
            // For example, a tapped row with top 240 scrolls the list by 240, and the dialog's
            // dismiss callback scrolls by -240 to return.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getActivity(), R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(
                        String msg) {
                    //点击发送按钮后，回调此方法，msg为输入的值
                    addComment(multiItemEntity, i, msg);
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
     * With a comment entity, the new text is a reply to that comment's id. Without one, commentId
     * is cleared and the text is posted as a top-level comment. The shown count is raised once
     * the server has taken the comment.
     */
    private void addComment(MultiItemEntity multiItemEntity, int i, String msg) {
        // Both branches send the text; only the commentId field differs, and doAsyncVideoJudge
        // reads it.
        if (multiItemEntity != null) {
            commentId = ((CommentListEntity) multiItemEntity).getCommentId();
            doAsyncVideoJudge(msg);
        } else {
            commentId = null;
            doAsyncVideoJudge(msg);
        }
    }


    //评论
    public void doAsyncVideoJudge(String contentJudge) {

        // Posts a comment on videoListData[positions], with commentId making it a reply. Without
        // login it opens the login screen before sending anything. On acceptance it shows a toast,
        // raises the video's commNum, updates the kept TextView and reloads comment page 1.
        Map<String, String> map = new HashMap<>();

        map.put("videoId", videoListData.get(positions).getVideoId());
        if (commentId != null) {
            map.put("commentId", commentId);
        }
        if (!mUtils.isLogin()) {
            IntentUtils.IntentToLogin(getContext());
            return;
        }
        map.put("userId", mUtils.getUid());
        map.put("commentContent", contentJudge);
        LogUtils.i("传输的网络数据" + URLBuilder.format(map));


        try {
            OkHttpUtils.post().url("https://www.app-server.example/app/banner/addComment")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // A fresh loading dialog is created after each dismissLoadingDialog, because
                            // that method drops the reference.
                            if (loadingDialog == null) {
                                loadingDialog = new CustomProgressDialog(getContext());
                                loadingDialog.show();
                            } else {
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("json的值" + string);
                            return new Gson().fromJson(string, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    ToastUtils.showToast(getContext(), "评论成功");
                                    // Keeps the feed item's count in step with the TextView, so
                                    // the page still shows the new count when it is bound again.
                                    videoListData.get(positions).getDatail().commNum++;
                                    if (textView != null) {
                                        textView.setText(String.valueOf(videoListData.get(positions).getDatail().commNum));
                                    }
                                    doRefreshcommentList();
                                }
                            } else if (response != null) {
                                ToastUtils.showToast(getContext(), response.getMsg());
                            }
                            // The loading dialog is dismissed on every response branch and in
                            // onError, so it does not stay on screen.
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

    //点赞
    public void doAsyncCollect(String type, String collectionNum) {
        // collectionType is "4" for a video and "5" for a comment, with collectionNum carrying
        // that item's id; a loading dialog is shown while the request runs.
        Map<String, String> map = new HashMap<>();
        map.put("collectionType", type);
        map.put("userId", mUtils.getUid());
        map.put("collectionNum", collectionNum);
        LogUtils.i("传输的网络数据" + URLBuilder.format(map));

        try {
            OkHttpUtils.post().url("https://www.app-server.example/app/user/saveNewUsercollection")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {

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
                            String string = response.body().string().trim();
                            LogUtils.i("json的值" + string);
                            return new Gson().fromJson(string, NormalEntity.class);
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    ToastUtils.showToast(getContext(), response.getMsg());
                                }
                            } else if (response != null) {
                                ToastUtils.showToast(getContext(), response.getMsg());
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

    /**
     * Drops the reference after dismissing, which is why each onBefore creates a new dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示输入对话框
     */
    private void showInputTextMsgDialog() {
        // Needs inputTextMsgDialog to exist; initInputTextMsgDialog creates it just before calling
        // this.
        inputTextMsgDialog.show();
    }

    /**
     * 弹出dialg的同时让列表随之滚动
     *
     * @param offsetY
     */
    public void scrollLocation(int offsetY) {
        try {
            // Scrolls vertically only, where a positive offset moves the content up; exceptions
            // are printed and ignored so a failed scroll does not stop the dialog from showing or
            // closing.
            mRecyclerView.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭输入对话框
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // The dialog is cancelled and nulled, so the next initInputTextMsgDialog builds a new
            // one with fresh listener captures.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    /**
     * Full display height in pixels, used as the sheet's peek height.
     */
    private int getWindowHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Appends the next comment page for the same video. On an empty page the counter steps back
     * and load-more ends; on a failed response or network error it steps back unless at 1 and
     * load-more is marked failed. For example, with page 1 loaded, reaching the end requests page
     * 2, and if that page is empty the counter returns to 1.
     */
    @Override
    public void onLoadMoreRequested() {
        commentPageNum++;
        Map<String, String> map = new HashMap<>();
        if (mUtils.isLogin()) {
            map.put("userId", mUtils.getUid());
        }

        map.put("videoId", videoListData.get(positions).getVideoId());
        map.put("pageNum", String.valueOf(commentPageNum));
        map.put("pageSize", String.valueOf(10));
        LogUtils.i("传输的值" + URLBuilder.format(map));

        try {
            OkHttpUtils.post().url("https://www.app-server.example/app/banner/commentList").tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<CommentListEntity>>() {

                        @Override
                        public BaseListEntity<CommentListEntity> parseNetworkResponse(Response response) throws Exception {
                            String string = response.body().string().trim();
                            LogUtils.i("doRefreshcommentList json的值。" + string);
                            return new Gson().fromJson(string, new TypeToken<BaseListEntity<CommentListEntity>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<CommentListEntity> response) {
                            if (null != response && response.getCode().equals("200")) {
                                if (response.getData().size() > 0) {
                                    commentDataList = response.getData();
                                    data.addAll(commentDataList);
                                    vCommentListAdapter.setNewData(data);
                                } else {
                                    commentPageNum--;
                                    vCommentListAdapter.loadMoreEnd(false);
                                }
                            } else {
                                if (commentPageNum > 1) commentPageNum--;
                                vCommentListAdapter.loadMoreFail();
                                if (response != null) {
                                    ToastUtils.showToast(getContext(), response.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络故障了" + e);
                            if (commentPageNum > 1) commentPageNum--;
                            vCommentListAdapter.loadMoreFail();
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addData(View view){

    }
}
