/*
 * Drives a search screen that first shows a hot-tag list. A tapped tag or a typed query runs a
 * combined search, whose video, audio and author sections replace that list. Tapping a section's
 * more action swaps in a paged video, audio or tutor list. Every result arrives as LiveData from
 * SearchViewModel, observed with this activity as lifecycle owner, so callbacks stop once it is
 * destroyed. One RecyclerView and one page counter serve every stage, and each stage installs a
 * new layout manager and adapter instead of updating the old one. Each paged loader must first run
 * with reService true, which resets page to 1, before load-more calls advance it.
 */
package com.syvarix.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.bean.AuthorBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.home.adapter.SearchAdapter;
import com.syvarix.home.adapter.SearchAudioAdapter;
import com.syvarix.home.bean.SearchMultiItemBean;
import com.syvarix.home.model.SearchViewModel;
import com.syvarix.me.adapter.TutorListAdapter;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.view.CustomLoadMoreView;
import com.syvarix.view.EditTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.et_search)
    EditTextView etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_search)
    ConstraintLayout constraintSearch;
    /**
     * Rebuilt whenever the hot-tag list or a combined result arrives; the listener attached to it
     * decides whether a tap runs a search or opens a paged list.
     */
    SearchAdapter adapter;
    @BindView(R.id.root_title)
    ConstraintLayout rootTitle;
    @BindView(R.id.root_title_search)
    ConstraintLayout rootTitleSearch;
    @BindView(R.id.constraint_title_search)
    ConstraintLayout constraintTitleSearch;
    @BindView(R.id.et_title_search)
    EditTextView etTitleSearch;

    /**
     * Set in itinView, so it must exist before getHotData or any search runs.
     */
    private SearchViewModel viewModel;
    /**
     * The paged adapters are created only when a section's more action is tapped, and stay null
     * until then, so their loaders below must not run earlier.
     */
    TutorListAdapter tutorAdapter;
    SearchAudioAdapter videoAdapter;
    SearchAudioAdapter audioAdapter;

    @Override
    protected int layout() {
        return R.layout.activity_search;
    }

    @Override
    protected void itinView() {
        // Created first because getHotData at the end of this method already uses it.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.search));
        // Both search boxes get a drawable built from the same colour and dimension resources, so
        // the box in the body and the one in the results title bar look alike.
        constraintSearch.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(
                        getResources().getColor(R.color.color_background),
                        getResources().getDimensionPixelSize(R.dimen.dp_30),
                        getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                        getResources().getColor(R.color.color50ffffff)));
        constraintTitleSearch.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(
                        getResources().getColor(R.color.color_background),
                        getResources().getDimensionPixelSize(R.dimen.dp_30),
                        getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                        getResources().getColor(R.color.color50ffffff)));
        getHotData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops, so it does not stay open over the
        // next screen.
        KeyboardUtils.hideSoftInput(this);
    }


    private void getHotData() {
        viewModel.getSearchHotTag().observe(this, data -> {
            // The result heading is hidden here; only the paged lists turn it on.
            tvSearchTitle.setVisibility(View.GONE);
            // A failed request (null) leaves the screen without the hot-tag list.
            if (data == null) {
                return;
            }
            List<SearchMultiItemBean> itemEntities = new ArrayList<>();
            // item type 2: hot tags
            SearchMultiItemBean contentBean = new SearchMultiItemBean(SearchMultiItemBean.TYPE_HOT);
            // The hot row is built with more set to false and no keyword, unlike the result rows
            // built in getSearchData.
            contentBean.setMore(false).setTags(data.getTags());
            itemEntities.add(contentBean);
            adapter = new SearchAdapter(itemEntities);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // In the hot list only the history and hot-tag callbacks act, each running a full
            // search with the tapped keyword; the video, audio and tutor callbacks do nothing
            // here.
            adapter.setOnClickListener(new SearchAdapter.OnClickListener() {
                @Override
                public void htstoryClick(String k) {
                    getSearchData(k);
                }

                @Override
                public void hotClick(String k) {
                    getSearchData(k);
                }

                @Override
                public void videoClick(String k) {

                }

                @Override
                public void audioClick(String k) {

                }

                @Override
                public void tutorClick(String k) {

                }
            });
            // Attached after the adapter is set; the adapter shows this layout when its item list
            // is empty.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
        });
    }

    @OnClick({R.id.iv_back, R.id.ic_search, R.id.ic_title_search, R.id.iv_back_search})
    public void onViewClicked(View view) {
        // Repeat taps that AntiShakeUtils judges invalid, with 500 passed as the interval, are
        // dropped before any action.
        if (AntiShakeUtils.isInvalidClick(view, 500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_search:
                finish();
                break;
            case R.id.ic_search:
                // A blank query is ignored without hiding the keyboard or changing the screen.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    return;
                }
                getSearchData(etSearch.getText().toString());
                break;
            case R.id.ic_title_search:

                if (TextUtils.isEmpty(etTitleSearch.getText().toString())) {
                    return;
                }
                getSearchData(etTitleSearch.getText().toString());
                break;
        }
    }

    /**
     * 根据搜索内容搜索
     */
    final void getSearchData(String k) {
        // The keyboard is hidden and the loading indicator shown before the request; the observer
        // below hides the indicator again.
        KeyboardUtils.hideSoftInput(this);
        showLoda();
        viewModel.geSearch(k).observe(this, data -> {
            // Switches from the body search box to the title-bar box and copies the keyword into
            // it even when the request fails, so the user can retry from ic_title_search.
            rootTitle.setVisibility(View.INVISIBLE);
            constraintSearch.setVisibility(View.GONE);
            rootTitleSearch.setVisibility(View.VISIBLE);
            etTitleSearch.setText(k);
            // Called before the null check, so a failed request still removes the loading
            // indicator.
            hideLoda();
            if (data == null) {
                return;
            }
            tvSearchTitle.setVisibility(View.GONE);
            List<SearchMultiItemBean> itemEntities = new ArrayList<>();
            List<AodioNodeBean> video_result = data.getVideo_result();
            List<AodioNodeBean> audio_result = data.getAudio_result();
            List<AuthorBean> authorBeans = data.getAuthor_result();
            // item types: 4 video, 5 audio, 6 author
            if (video_result != null && video_result.size() != 0) {
                SearchMultiItemBean contentBean = new SearchMultiItemBean(SearchMultiItemBean.TYPE_VIDEO);
                contentBean.setMore(true).setK(k).setVideo_result(video_result);
                itemEntities.add(contentBean);
            }
            if (audio_result != null && audio_result.size() != 0) {
                SearchMultiItemBean contentBean2 = new SearchMultiItemBean(SearchMultiItemBean.TYPE_AUDIO);
                contentBean2.setMore(true).setK(k).setAudio_result(audio_result);
                itemEntities.add(contentBean2);
            }
            if (authorBeans != null && authorBeans.size() != 0) {
                SearchMultiItemBean contentBean3 = new SearchMultiItemBean(SearchMultiItemBean.TYPE_TUTOR);
                contentBean3.setMore(true).setK(k).setAuthor_result(authorBeans);
                itemEntities.add(contentBean3);
            }
            adapter = new SearchAdapter(itemEntities);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // In the result list only the video, audio and tutor callbacks act; each replaces the
            // combined list with a fresh paged adapter for keyword k and loads its first page.
            adapter.setOnClickListener(new SearchAdapter.OnClickListener() {
                @Override
                public void htstoryClick(String k) {

                }

                @Override
                public void hotClick(String k) {

                }

                @Override
                public void videoClick(String k) {
                    tvSearchTitle.setVisibility(View.VISIBLE);
                    tvSearchTitle.setText(getResources().getString(R.string.search_video_result));
                    videoAdapter = new SearchAudioAdapter(R.layout.item_collection_section, new ArrayList<>());
                    videoAdapter.showPlay(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                    recyclerView.setAdapter(videoAdapter);
                    // The first page is requested before load-more is wired; reService true resets
                    // page to 1 and shows the loading indicator.
                    geSearchVideo(k, true);
                    videoAdapter.setLoadMoreView(new CustomLoadMoreView());
                    // Each load-more event calls the loader with reService false, which raises
                    // page by one before the request.
                    videoAdapter.setOnLoadMoreListener(() -> {
                        geSearchVideo(k, false);
                    }, recyclerView);

                    videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Position indexes the adapter's current data, which grows as pages are
                        // appended; the node id reaches the details screen under course_node_id.
                        bundle.putInt("course_node_id", videoAdapter.getData().get(position).getCourse_node_id());
                        startActivity(CollegaDetailsActivty.class, bundle);
                    });
                }

                @Override
                public void audioClick(String k) {
                    tvSearchTitle.setVisibility(View.VISIBLE);
                    tvSearchTitle.setText(getResources().getString(R.string.search_audio_result));
                    audioAdapter = new SearchAudioAdapter(R.layout.item_collection_section, new ArrayList<>());
                    audioAdapter.showPlay(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                    recyclerView.setAdapter(audioAdapter);
                    geSearchAudio(k, true);
                    audioAdapter.setLoadMoreView(new CustomLoadMoreView());
                    audioAdapter.setOnLoadMoreListener(() -> {
                        geSearchAudio(k, false);
                    }, recyclerView);

                    audioAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Same lookup as for video: the audio node's id is sent under
                        // course_node_id.
                        bundle.putInt("course_node_id", audioAdapter.getData().get(position).getCourse_node_id());
                        startActivity(CollegaDetailsActivty.class, bundle);
                    });
                }

                @Override
                public void tutorClick(String k) {
                    tvSearchTitle.setVisibility(View.VISIBLE);
                    tvSearchTitle.setText(getResources().getString(R.string.search_tutor_result));
                    tutorAdapter = new TutorListAdapter(R.layout.item_tutor, new ArrayList<>());
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                    recyclerView.setAdapter(tutorAdapter);
                    getTutorData(k, true);
                    tutorAdapter.setLoadMoreView(new CustomLoadMoreView());
                    tutorAdapter.setOnLoadMoreListener(() -> {
                        getTutorData(k, false);
                    }, recyclerView);

                    tutorAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Tutor items open the tutor details screen with their id under author_id.
                        bundle.putInt("author_id", tutorAdapter.getData().get(position).getId());
                        startActivity(TutorDetailsActivity.class, bundle);
                    });
                }
            });
        });
    }

    /**
     * Current page of whichever paged list is showing; the video, audio and tutor loaders all
     * share it, which works because each switch of list restarts at page 1.
     */
    private int page;

    /**
     * 搜索视频
     */
    final void geSearchVideo(String k, boolean reService) {
        // A fresh load restarts at page 1, while a load-more call advances the page before the
        // request, so the request always carries the page being fetched.
        if (reService) {
            page = 1;
            showLoda();
        } else {
            ++page;
        }
        viewModel.geSearchVideo(k, page).observe(this, data -> {
            if (data != null) {
                List<AodioNodeBean> beans = data.getList();
                if (beans != null) {
                    // The first page replaces the adapter's data; later pages are appended.
                    if (reService) {
                        videoAdapter.setNewData(beans);
                    } else {
                        videoAdapter.addData(beans);
                    }
                    // More pages remain while the loaded count is below total_rows; for example,
                    // with 25 rows and 10 per page, 10 and then 20 items allow more, and 25 ends
                    // loading. A missing page_info counts as 0 rows, which ends loading at once.
                    if (videoAdapter.getData().size() < (data.getPage_info() == null ? 0 : data.getPage_info().getTotal_rows())) {
                        videoAdapter.loadMoreComplete();
                    } else {
                        videoAdapter.loadMoreEnd();
                    }
                }
            } else {
                // On failure the page is stepped back, so a retry asks for the same page again: a
                // failed page 3 leaves page at 2, and the next load-more requests 3. A failed
                // first page stays at 1.
                if (page > 1) {
                    page--;
                }
                videoAdapter.loadMoreFail();
            }
            if (reService) {
                hideLoda();
            }
            // Load-more is re-enabled after every response, including failures, so the next scroll
            // to the end can start another request.
            videoAdapter.setEnableLoadMore(true);
        });
    }

    /**
     * 搜索音频
     */
    final void geSearchAudio(String k, boolean reService) {
        if (reService) {
            page = 1;
            showLoda();
        } else {
            ++page;
        }
        // Same paging flow as geSearchVideo, applied to audioAdapter and the audio endpoint.
        viewModel.geSearchAudio(k, page).observe(this, data -> {
            if (data != null) {
                List<AodioNodeBean> beans = data.getList();
                if (beans != null) {
                    if (reService) {
                        audioAdapter.setNewData(beans);
                    } else {
                        audioAdapter.addData(beans);
                    }
                    // The end test again compares the loaded count with total_rows, treating
                    // missing page_info as 0.
                    if (audioAdapter.getData().size() < (data.getPage_info() == null ? 0 : data.getPage_info().getTotal_rows())) {
                        audioAdapter.loadMoreComplete();
                    } else {
                        audioAdapter.loadMoreEnd();
                    }
                }
            } else {
                if (page > 1) {
                    page--;
                }
                audioAdapter.loadMoreFail();
            }
            if (reService) {
                hideLoda();
            }
            audioAdapter.setEnableLoadMore(true);
        });
    }

    /**
     * 获取老师
     */
    final void getTutorData(String k, boolean reService) {
        if (reService) {
            page = 1;
            showLoda();
        } else {
            ++page;
        }
        viewModel.geSearchAuthor(k, page).observe(this, data -> {
            if (data != null) {
                List<AuthorBean> beans = data.getList();
                if (beans != null) {
                    if (reService) {
                        tutorAdapter.setNewData(beans);
                    } else {
                        tutorAdapter.addData(beans);
                    }
                    // Unlike the other two loaders, the end is judged by page length: a page of 7
                    // authors ends loading, while a full page of 10 allows another request.
                    if (beans.size() < 10) {
                        tutorAdapter.loadMoreEnd();
                    } else {
                        tutorAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A failed request rolls page back in the same way as in the video and audio
                // loaders.
                if (page > 1) {
                    page--;
                }
                tutorAdapter.loadMoreFail();
            }
            if (reService) {
                hideLoda();
            }
            tutorAdapter.setEnableLoadMore(true);
        });
    }

}
