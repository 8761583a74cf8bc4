/*
 * Shows a paged, pull-to-refresh list of college videos and controls their inline playback.
 * itinView wires the list, the row callbacks, the scroll, refresh and load-more listeners, and
 * starts the first load. Every load goes through getData, which shares the page counter and the
 * adapter's load-more state with those listeners. The lifecycle and back-key overrides pass pause,
 * resume, release and full-window exit to the shared GSYVideoManager player, so a video never
 * keeps playing after its row or the screen is gone.
 */
package com.syvarix.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.bean.VideoNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.adapter.CollegaVideoAdapter;
import com.syvarix.college.model.CollegaVideoViewModel;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CollegaVideoViewModel viewModel;
    private CollegaVideoAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Page to request next. It is reset to 1 on refresh, raised by load-more and lowered again
     * when a load fails.
     */
    private int page = 1;

    @Override
    protected int layout()
    {
        return R.layout.include_recycler_view_refresh_title;
    }

    @Override
    protected void itinView()
    {
        viewModel = ViewModelProviders.of(this).get(CollegaVideoViewModel.class);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.video_college));
        manager = new LinearLayoutManager(this);
        adapter = new CollegaVideoAdapter(R.layout.item_collega_video, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The first load uses the refresh path with the loading dialog, because no swipe spinner
        // is showing yet.
        getData(true, true);
        adapter.onClickListener(new CollegaVideoAdapter.SetOnClickListener()
        {
            @Override
            public void click(int id, int position)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("course_node_id", id);
                bundle.putInt("position", position);
                startActivity(CollegaDetailsActivty.class, bundle);
            }

            @Override
            public void clickComment(int id)
            {
            }

            @Override
            public void clickLike(int id)
            {
                // Observing starts the like request; the returned value is not used, so the row is
                // not updated here.
                viewModel.getPraise(id).observe(VideoListActivity.this, data -> {
                });
            }

            @Override
            public void clickShare(int id, int position)
            {
                new ShareDialog(String.valueOf(id), ShareDialog.SHARE_COURSE_NODE).show(getSupportFragmentManager(), "share");
            }

            @Override
            public void clickRecordTime(int id, int position)
            {

            }
        });
        // Stops inline playback once the playing row scrolls off screen. For example, if rows 3 to
        // 7 are visible and row 9 is playing, 9 > 7, so the video is released.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0)
                {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(BaseQuickAdapter.class.getSimpleName())
                            && (position < firstVisibleItem || position > lastVisibleItem))
                    {
                        //当前播放视频不可视，并且未全屏
                        if (!GSYVideoManager.isFullState(VideoListActivity.this))
                        {
                            //释放播放
                            GSYVideoManager.releaseAllVideos();
                            // The whole list is redrawn so the row that was playing shows its
                            // released, idle player.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        swipeRefreshLayout.setOnRefreshListener(() ->
        {
            // Load-more is switched off while refreshing so a page-2 request cannot overlap the
            // page-1 reload; getData turns it back on.
            adapter.setEnableLoadMore(false);
            //释放所有
            GSYVideoManager.releaseAllVideos();
            getData(true, false);
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() ->
        {
            getData(false, false);
        }, recyclerView);
    }

    /**
     * isRefresh picks between a reload from page 1 and appending the next page; isShowDialog adds
     * the blocking loading dialog, which is used only for the first load.
     */
    private void getData(boolean isRefresh, boolean isShowDialog)
    {
        if (isRefresh)
        {
            page = 1;
            if (isShowDialog)
                showLoda();
        } else
        {
            // Pull-to-refresh is disabled during load-more so a refresh cannot reset page in the
            // middle of the request.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getVideoList(page).observe(this, data -> {
            if (data != null)
            {
                List<VideoNodeBean> list = data.getList();
                if (list != null)
                {
                    if (isRefresh)
                        adapter.setNewData(list);
                    else
                        adapter.addData(list);
                    // Paging ends once the loaded row count reaches total_rows. For example, 20 of
                    // 45 rows calls loadMoreComplete, and 45 of 45 calls loadMoreEnd. A missing
                    // page_info counts as 0, which ends paging at once.
                    if (adapter.getData().size() >= (data.getPage_info() == null ? 0 : data.getPage_info().getTotal_rows()))
                    {
                        adapter.loadMoreEnd();
                    } else
                    {
                        adapter.loadMoreComplete();
                    }
                }
            } else
            {
                // A null response means the request failed. The page rolls back so the retry asks
                // for the same page: if page 3 fails, page returns to 2, and the next load-more
                // raises it to 3 again.
                if (page > 1)
                    page--;
                adapter.loadMoreFail();
            }
            if (isShowDialog)
                hideLoda();
            // Refreshing, load-more and swipe state are restored after every response, a failed
            // one too.
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            // The empty-state view is set again after each response; the adapter shows it only
            // when its list is empty.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
        });
    }

    @OnClick({R.id.iv_back, R.id.root_title})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.root_title:
                // The scroll to the top only runs when OtherUtlis.clickTop(1000) returns true for
                // this tap.
                if (OtherUtlis.getInstance().clickTop(1000))
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                break;
        }
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // A screen that is only going to the background pauses the player so it can resume later.
        // A finishing screen releases the player outright.
        if (!isFinishing())
            GSYVideoManager.onPause();
        else
            GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onBackPressed()
    {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this))
        {
            return;
        }
        super.onBackPressed();
    }
}
