/*
 * Builds the home feed, in which each HomeMultiItemBean row carries an item type that the
 * constructor maps to a layout and convert routes to one bind helper. Six content types share
 * item_home, which has a tv_title header, a tv_more link and a nested recycler_view. Each helper
 * sets the header's visibility and text, gives the nested list a new layout manager, and attaches
 * a child adapter built from that row's list. The banner helper keeps the bound BannerViewPager in
 * a field, so startLoop and stopLoop can drive it later. Each "more" link opens a list screen
 * unless AntiShakeUtils rejects the click.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.activity.WebViewActivity;
import com.syvarix.banner.HomeViewHoder;
import com.syvarix.home.activity.AudioListActivity;
import com.syvarix.home.activity.CourseListActivity;
import com.syvarix.home.activity.VideoListActivity;
import com.syvarix.home.bean.BigCoffeeMultiltemBean;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.home.bean.HomeMultiItemBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultiItemBean, BaseViewHolder> {

    /**
     * Assigned only in getBanner and overwritten on every banner bind, so it refers to the most
     * recently bound banner; it stays null until a banner row is bound.
     */
    private BannerViewPager<HomeBean.AdsBean, HomeViewHoder> banner;

    public HomeAdapter(List<HomeMultiItemBean> data) {
        super(data);
        // The banner and the category grid each have their own layout, and every other row type
        // below reuses item_home.
        addItemType(HomeMultiItemBean.TYPE_BANNER, R.layout.include_banner);
        addItemType(HomeMultiItemBean.TYPE_COURSE_CLASSIFI, R.layout.include_recycler_view);
        // A holder built from item_home can be rebound to any of these six types, so each helper
        // sets the visibility of tv_title and tv_more on every bind rather than relying on the
        // layout's defaults.
        addItemType(HomeMultiItemBean.TYPE_ME_LIKE_VIDEO, R.layout.item_home);
        addItemType(HomeMultiItemBean.TYPE_ME_LIKE_AUDIO, R.layout.item_home);
        addItemType(HomeMultiItemBean.TYPE_GOLD_COURSE, R.layout.item_home);
        addItemType(HomeMultiItemBean.TYPE_POPULAR_VIDEO, R.layout.item_home);
        addItemType(HomeMultiItemBean.TYPE_BIG_COFFEE, R.layout.item_home);
        addItemType(HomeMultiItemBean.TYPE_POPULAR_AUDIO, R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultiItemBean item) {
        // Every type registered in the constructor has a case here; a type that matches no case
        // leaves the holder unbound.
        switch (item.getItemType()) {
            case HomeMultiItemBean.TYPE_BANNER:
                getBanner(helper, item);
                break;
            case HomeMultiItemBean.TYPE_ME_LIKE_VIDEO:
                getMeLikeVideo(helper, item);
                break;
            case HomeMultiItemBean.TYPE_ME_LIKE_AUDIO:
                getMeLikeAudio(helper, item);
                break;
            case HomeMultiItemBean.TYPE_GOLD_COURSE:
                getGoLdCourse(helper, item);
                break;
            case HomeMultiItemBean.TYPE_POPULAR_VIDEO:
                getPopularVideo(helper, item);
                break;
            case HomeMultiItemBean.TYPE_BIG_COFFEE:
                getBigCoffee(helper, item);
                break;
            case HomeMultiItemBean.TYPE_POPULAR_AUDIO:
                getPopularAudio(helper, item);
                break;
            case HomeMultiItemBean.TYPE_COURSE_CLASSIFI:
                getCourseClassifi(helper, item);
                break;
        }
    }

    /**
     * 最热音频
     */
    private void getPopularAudio(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Both header views are shown explicitly, because a recycled holder may have come from
        // getMeLikeAudio, which hides both.
        more.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(mContext.getResources().getString(R.string.popular_audio));
        more.setText(mContext.getResources().getString(R.string.audio_college));
        // A vertical manager and a fresh adapter are installed on every bind, so the nested list
        // is rebuilt from the item each time the row scrolls into view.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PopularAudioAdapter(R.layout.item_popular_audio, item.getHot_audio()));
        // The click is dropped when AntiShakeUtils.isInvalidClick returns true, so no
        // AudioListActivity is started for it.
        more.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            mContext.startActivity(new Intent(mContext, AudioListActivity.class));
        });
    }

    /**
     * 大咖，每页最多 5 个，最多 3 页
     */
    private void getBigCoffee(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        title.setVisibility(View.VISIBLE);
        // This is the only headed row that hides the "more" link, and it sets no listener on it.
        more.setVisibility(View.GONE);
        title.setText(mContext.getResources().getString(R.string.big_coffee));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // When the author list is null, the method stops after setting the layout manager and
        // attaches no new adapter.
        List<HomeBean.AuthorRankBean> author_rank = item.getAuthor_rank();
        if (author_rank != null) {
            List<BigCoffeeMultiltemBean> views = new ArrayList<>();
            List<List<HomeBean.AuthorRankBean>> authorData = new ArrayList<>();
            List<HomeBean.AuthorRankBean> authorRankBeansPage1 = new ArrayList<>();
            List<HomeBean.AuthorRankBean> authorRankBeansPage2 = new ArrayList<>();
            List<HomeBean.AuthorRankBean> authorRankBeansPage3 = new ArrayList<>();
            // Authors are split by index into pages of five: indexes 0 to 4, 5 to 9 and 10 to 14;
            // index 15 and later are dropped. For example, 12 authors give pages of 5, 5 and 2,
            // and 20 authors give 5, 5 and 5.
            for (int i = 0; i < author_rank.size(); i++) {
                if (i < 5) {
                    authorRankBeansPage1.add(author_rank.get(i));
                } else if (i >= 5 && i < 10) {
                    authorRankBeansPage2.add(author_rank.get(i));
                } else if (i >= 10 && i < 15) {
                    authorRankBeansPage3.add(author_rank.get(i));
                }
            }
            // Only non-empty pages are added, so authorData holds between zero and three pages.
            // For example, 7 authors give two pages, and an empty list gives none.
            if (authorRankBeansPage1.size() != 0) {
                authorData.add(authorRankBeansPage1);
            }
            if (authorRankBeansPage2.size() != 0) {
                authorData.add(authorRankBeansPage2);
            }
            if (authorRankBeansPage3.size() != 0) {
                authorData.add(authorRankBeansPage3);
            }
            // The horizontal nested list always gets two items: one TYPE_RECYCLER_VIEW item that
            // carries all the pages, followed by a TYPE_FOOTER item, even when there are no pages.
            views.add(new BigCoffeeMultiltemBean(BigCoffeeMultiltemBean.TYPE_RECYCLER_VIEW).setData(authorData));
            views.add(new BigCoffeeMultiltemBean(BigCoffeeMultiltemBean.TYPE_FOOTER));
            recyclerView.setAdapter(new BigCoffeeMultiltemAdapter(views));
        }
    }

    /**
     * 最热视频
     */
    private void getPopularVideo(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        more.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(mContext.getResources().getString(R.string.popular_video));
        more.setText(mContext.getResources().getString(R.string.video_college));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PopularVideoAdapter(R.layout.item_home_popular_video, item.getHot_video()));
        more.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            mContext.startActivity(new Intent(mContext, VideoListActivity.class));
        });

    }

    /**
     * 精品课程
     */
    private void getGoLdCourse(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        more.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(mContext.getResources().getString(R.string.gold_course));
        more.setText(mContext.getResources().getString(R.string.all_courses));
        // Course tiles scroll horizontally and use item_home_video, the same tile layout as
        // LikeVideoAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new GoldCourseAdapter(R.layout.item_home_video, item.getBoutique_course()));
        more.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            mContext.startActivity(new Intent(mContext, CourseListActivity.class));
        });
    }

    /**
     * 喜欢的音频
     */
    private void getMeLikeAudio(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Both header views are hidden, so this row shows only the horizontal audio list, with no
        // title and no "more" link.
        more.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new LikeAudioAdapter(R.layout.item_home_audio, item.getMy_like_audio()));
    }

    /***
     * 你可能喜欢的视频
     */
    private void getMeLikeVideo(BaseViewHolder helper, HomeMultiItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The title shows the you_may_like string and the "more" link is hidden, so no list screen
        // is reachable from this row.
        more.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText(mContext.getResources().getString(R.string.you_may_like));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new LikeVideoAdapter(R.layout.item_home_video, item.getMy_like_video()));
    }


    /***
     * 课程分类
     */
    private void getCourseClassifi(BaseViewHolder helper, HomeMultiItemBean item) {
        RecyclerView category_recycler_view = helper.getView(R.id.recycler_view);
        ConstraintLayout linear = helper.getView(R.id.root_recycler);
        // The root takes the full width and wraps the height of the grid.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linear.setLayoutParams(llp);
        // A five-column grid. For example, 12 categories lay out as rows of 5, 5 and 2.
        category_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 5));
        category_recycler_view.setAdapter(new CourseClassifiAdapter(R.layout.home_couser_classifi_recycle_item, item.getMyCourseClassifi()));
    }


    /***
     * 热门banner
     */
    private void getBanner(BaseViewHolder holder, HomeMultiItemBean datas) {
        // Storing the view in the field here is what lets startLoop and stopLoop act on it.
        banner = holder.getView(R.id.banner);
        // Pages advance automatically every 3000 ms with a 1000 ms scroll animation, and looping
        // is turned off. The final create call receives the ads list after all the settings above
        // have been applied.
        banner.setIndicatorVisibility(View.VISIBLE)
                .setInterval(3000)
                .setCanLoop(false)
                .setAutoPlay(true)
                .setIndicatorStyle(1)
                .setIndicatorColor(ContextCompat.getColor(mContext, R.color.colorD8D8D8), ContextCompat.getColor(mContext, R.color.color062AAE))
                .setIndicatorGravity(0)
                .setIndicatorHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_2))
                .setIndicatorWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_9))
                .setScrollDuration(1000)
                .setHolderCreator(HomeViewHoder::new)
                .setOnPageClickListener(position -> {
                    // The ads are read again when the click happens and indexed by the clicked
                    // page position; a null list makes the click do nothing.
                    List<HomeBean.AdsBean> displayDatas = datas.getAds();
                    if (displayDatas != null) {
                        // Only a gotourl that RegexUtils accepts as a URL opens WebViewActivity,
                        // passed under the "url" extra; any other value is ignored.
                        if (RegexUtils.isURL(displayDatas.get(position).getGotourl())) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", displayDatas.get(position).getGotourl());
                            mContext.startActivity(intent);
                        }
                    }
                }).create(datas.getAds());
    }


    /**
     * Does nothing until a banner row has been bound, so callers may invoke it at any time.
     */
    public void startLoop() {
        if (banner != null) {
            banner.startLoop();
        }
    }

    /**
     * Like startLoop, this is a no-op while no banner has been bound.
     */
    public void stopLoop() {
        if (banner != null) {
            banner.stopLoop();
        }
    }

}
