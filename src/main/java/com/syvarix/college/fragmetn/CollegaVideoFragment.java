/*
 * Plays a paged feed of course video nodes through CollegaVideoViewModel and CollegaVideoAdapter,
 * with pull-to-refresh and load-more sharing the page field and getData. Adapter callbacks open
 * the detail screen, show the comment and share dialogs, send a like request and record the first
 * play's node id, play time and timestamp. GSY playback is tied to the list and the lifecycle: a
 * video scrolled out of view is released, a refresh releases all videos, and pause, resume and
 * menu visibility pause or resume the player. Event bus messages patch the like, comment or share
 * count of one row in place, or scroll back to the top.
 */
package com.syvarix.college.fragmetn;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.bean.VideoNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.adapter.CollegaVideoAdapter;
import com.syvarix.college.model.CollegaVideoViewModel;
import com.syvarix.dialog.CommentListDialog;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CollegaVideoEvenBus;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CollegaVideoFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CollegaVideoViewModel viewModel;
    private CollegaVideoAdapter collegaVideoAdapter;
    private int page = 1;
    /**
     * Kept as a field so the scroll listener can read the first and last visible positions.
     */
    private LinearLayoutManager manager;
    /**
     * True until the first clickRecordTime call; nothing in this class sets it back, so only the
     * first reported play is captured.
     */
    private boolean isRecordTime = true;
    private int lessonId;
    private int mCurrentSpeed;
    private String startTime;
    /**
     * saveTime maps a node id to its play time and time maps a node id to a timestamp string;
     * recordTime fills both.
     */
    private SparseIntArray saveTime = new SparseIntArray();
    private SparseArray<String> time = new SparseArray<>();

    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_refresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(CollegaVideoViewModel.class);
        manager = new LinearLayoutManager(getContext());
        collegaVideoAdapter = new CollegaVideoAdapter(R.layout.item_collega_video, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(collegaVideoAdapter);
        getData(true, true);
        collegaVideoAdapter.onClickListener(new CollegaVideoAdapter.SetOnClickListener() {
            @Override
            public void click(int course_node_id, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("course_node_id", course_node_id);

                bundle.putInt("position", position);
                startActivity(CollegaDetailsActivty.class, bundle);
            }

            @Override
            public void clickComment(int course_node_id) {
                // The dialog receives the node id through its arguments and is shown with the
                // child fragment manager under the tag comment.
                CommentListDialog dialog = CommentListDialog.getInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("course_node_id", course_node_id);
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "comment");
            }

            @Override
            public void clickShare(int course_node_id, int position) {
                // Passes the node id as a string, shared as a course node.
                ShareDialog shareDialog = new ShareDialog(String.valueOf(course_node_id), ShareDialog.SHARE_COURSE_NODE);
                shareDialog.show(getFragmentManager(), "share");
            }

            @Override
            public void clickLike(int course_node_id) {
                // The observer ignores the result; this fragment changes like counts only in
                // eventBusMessage on a PRAISE event.
                viewModel.getPraise(course_node_id).observe(CollegaVideoFragment.this, integer -> {

                });
            }
            //课时的id  和速度
            @Override
            public void clickRecordTime(int currPlayTime, int course_node_id) {
                // Only the first call stores the node id, the play time and a YMDHMS timestamp;
                // later calls are ignored while isRecordTime is false.
                if (isRecordTime){
                    lessonId = course_node_id;
                    mCurrentSpeed = currPlayTime;
                    startTime = TimeUtils.getInstance().getTimestampYMDHMS();
                    isRecordTime = false;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll so the check below compares the playing row with the
                // rows currently on screen.
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();

                // Acts only when GSY reports a play position of 0 or more and its play tag equals
                // BaseQuickAdapter's simple class name.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(BaseQuickAdapter.class.getSimpleName())) {
                        // For example, with rows 5 to 9 visible, a video playing at row 2 is
                        // released unless the player is in full screen; the adapter is then
                        // redrawn so rows rebind after the release.
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            if (!GSYVideoManager.isFullState((Activity) mContext)) {
                                //如果滑出去了上面和下面
                                //是否旋转了或者全屏了
                                GSYVideoManager.releaseAllVideos();
                                collegaVideoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Stops all playback before the list is reloaded from page 1; load-more stays off until
        // the response arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            collegaVideoAdapter.setEnableLoadMore(false);
            GSYVideoManager.releaseAllVideos();
            getData(true, false);
        });
        collegaVideoAdapter.setLoadMoreView(new CustomLoadMoreView());
        collegaVideoAdapter.setOnLoadMoreListener(() -> {
            getData(false, false);
        }, recyclerView);
    }

    /**
     * For each stored entry whose key differs from course_node_id, copies its values into
     * lessonId, mCurrentSpeed and startTime and deletes it. It then stores the current values
     * under course_node_id.
     */
    private void recordTime(int currPlayTime, int course_node_id) {
        for (int i = 0; i < saveTime.size(); i++) {
            if (saveTime.keyAt(i)!=course_node_id){
                lessonId = saveTime.keyAt(i);
                mCurrentSpeed = saveTime.valueAt(i);
                saveTime.delete(saveTime.keyAt(i));
            }
        }
        for (int i = 0; i < time.size(); i++) {
            if (time.keyAt(i)!=course_node_id){
                startTime = time.valueAt(i);
                time.delete(time.keyAt(i));
            }
        }
        saveTime.put(course_node_id,currPlayTime);
        time.put(course_node_id,TimeUtils.getInstance().getTimestampYMDHMS());
    }

    /**
     * With isRefresh, page is reset to 1 and the rows are replaced; otherwise refresh is disabled,
     * page is incremented and the new rows are appended. showLodo only wraps the request in the
     * loading dialog.
     */
    private void getData(boolean isRefresh, boolean showLodo) {
        if (isRefresh) {
            page = 1;
            if (showLodo) {
                showLoda();
            }
        } else {
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getVideoList(page).observe(this, collegaVideoListBean -> {
            if (collegaVideoListBean != null) {
                List<VideoNodeBean> list = collegaVideoListBean.getList();
                if (list != null) {
                    if (isRefresh) {
                        collegaVideoAdapter.setNewData(list);
                    } else {
                        collegaVideoAdapter.addData(list);
                    }
                    // Missing page_info gives a threshold of 0, which ends loading; for example,
                    // 30 loaded against 45 total rows keeps load-more open.
                    if (collegaVideoAdapter.getData().size() >= (collegaVideoListBean.getPage_info() == null ? 0 : collegaVideoListBean.getPage_info().getTotal_rows())) {
                        collegaVideoAdapter.loadMoreEnd();
                    } else {
                        collegaVideoAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A null response undoes the increment, so page 4 failing returns page to 3 and
                // the next load-more retries page 4; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                collegaVideoAdapter.loadMoreFail();
            }
            if (showLodo) {
                hideLoda();
            }
            // These resets run for every response, including failures and a null list, so the
            // controls are restored after each response.
            swipeRefreshLayout.setRefreshing(false);
            collegaVideoAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            collegaVideoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));

        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // While the activity stays alive, playback is only paused so that onResume can continue
        // it; when the activity is finishing, all videos are released. mContext must be an
        // AppCompatActivity for this cast.
        if (!((AppCompatActivity)mContext).isFinishing()){
            GSYVideoManager.onPause();
        }else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // A false value pauses playback; only pausing happens here, and resuming is left to
        // onResume.
        if (!menuVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        if (baseEvenBus instanceof CollegaVideoEvenBus) {
            CollegaVideoEvenBus collegaVideoEvenBus = (CollegaVideoEvenBus) baseEvenBus;
            // The event's position indexes straight into the loaded rows, so it must be within the
            // current data range.
            List<VideoNodeBean> data = collegaVideoAdapter.getData();
            if (data != null) {
                if (collegaVideoEvenBus.getType() == CollegaVideoEvenBus.PRAISE) {
                    // Each count type updates its one field, writes the item back and notifies
                    // only that row, passing the affected view id as payload; PRAISE also marks
                    // the item as praised.
                    data.get(collegaVideoEvenBus.getPosition()).setPraise_count(collegaVideoEvenBus.getPraise());
                    data.get(collegaVideoEvenBus.getPosition()).setIs_praise(true);
                    collegaVideoAdapter.setData(collegaVideoEvenBus.getPosition(), data.get(collegaVideoEvenBus.getPosition()));
                    collegaVideoAdapter.notifyItemChanged(collegaVideoEvenBus.getPosition(), R.id.tv_like);
                } else if (collegaVideoEvenBus.getType() == CollegaVideoEvenBus.COMMENT) {
                    data.get(collegaVideoEvenBus.getPosition()).setComment_count(collegaVideoEvenBus.getComment());
                    collegaVideoAdapter.setData(collegaVideoEvenBus.getPosition(), data.get(collegaVideoEvenBus.getPosition()));
                    collegaVideoAdapter.notifyItemChanged(collegaVideoEvenBus.getPosition(), R.id.tv_comment);
                } else if (collegaVideoEvenBus.getType() == CollegaVideoEvenBus.SHARE) {
                    data.get(collegaVideoEvenBus.getPosition()).setShare_count(collegaVideoEvenBus.getShare());
                    collegaVideoAdapter.setData(collegaVideoEvenBus.getPosition(), data.get(collegaVideoEvenBus.getPosition()));
                    collegaVideoAdapter.notifyItemChanged(collegaVideoEvenBus.getPosition(), R.id.tv_share);
                } else if (collegaVideoEvenBus.getType() == CollegaVideoEvenBus.CLICK_TOP) {
                    if (recyclerView != null) {
                        OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                    }

                }
            }
        }
    }

}
