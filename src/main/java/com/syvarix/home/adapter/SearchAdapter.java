/*
 * Builds the search screen as a vertical list of sections (history, hot tags, video results, audio
 * results and tutor results), each drawn from the same item_search layout with a title, an
 * optional "more" label and a nested RecyclerView. convert fills the section for the row's item
 * type and builds a fresh nested adapter each time the row is bound. Item clicks inside the nested
 * lists open a details activity directly. Clicks on hot tags and "more" labels are passed to the
 * OnClickListener registered through setOnClickListener.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvarix.R;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.bean.AuthorBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.home.bean.SearchHotTagBean;
import com.syvarix.home.bean.SearchMultiItemBean;
import com.syvarix.me.adapter.TutorListAdapter;
import com.syvarix.utlis.AntiShakeUtils;

import java.util.List;

/**
 * <p>
 * 搜索SearchAdapter
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchMultiItemBean, BaseViewHolder> {

    /**
     * Optional receiver for hot-tag and "more" clicks; every call site checks it for null, so
     * leaving it unset makes those clicks do nothing, while nested item clicks still start
     * activities.
     */
    private OnClickListener mOnClickListener;

    /**
     * Listeners read this field when a click happens, not when a row is bound, so setting it after
     * the list is shown still takes effect.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Registers layouts only for the item types present in the list given here, and every type
     * maps to R.layout.item_search.
     */
    public SearchAdapter(List<SearchMultiItemBean> data) {
        super(data);
        // A type seen several times is registered again with the same layout, so duplicates are
        // harmless; an empty list registers nothing.
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getItemType()) {
                case SearchMultiItemBean.TYPE_HISTORY:
                    addItemType(SearchMultiItemBean.TYPE_HISTORY, R.layout.item_search);
                    break;
                case SearchMultiItemBean.TYPE_HOT:
                    addItemType(SearchMultiItemBean.TYPE_HOT, R.layout.item_search);
                    break;
                case SearchMultiItemBean.TYPE_VIDEO:
                    addItemType(SearchMultiItemBean.TYPE_VIDEO, R.layout.item_search);
                    break;
                case SearchMultiItemBean.TYPE_AUDIO:
                    addItemType(SearchMultiItemBean.TYPE_AUDIO, R.layout.item_search);
                    break;
                case SearchMultiItemBean.TYPE_TUTOR:
                    addItemType(SearchMultiItemBean.TYPE_TUTOR, R.layout.item_search);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMultiItemBean item) {
        // One case per item type; each case looks up the same three views because all types share
        // item_search.
        switch (item.getItemType()) {
            case SearchMultiItemBean.TYPE_HISTORY: {
                TextView title = helper.getView(R.id.tv_title);
                TextView more = helper.getView(R.id.tv_more);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // History rows never show the "more" label; this case sets only the title and
                // gives the nested RecyclerView no adapter.
                more.setVisibility(View.GONE);
                title.setText(mContext.getResources().getString(R.string.search_history));
                title.setTextSize(14);
                break;
            }
            case SearchMultiItemBean.TYPE_HOT: {
                TextView title = helper.getView(R.id.tv_title);
                TextView more = helper.getView(R.id.tv_more);
                more.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                title.setText(mContext.getResources().getString(R.string.search_hot));
                title.setTextSize(14);
                //标签流式排列，禁止纵向滚动
                recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                    // With this returning false, the tag grid does not take vertical drags, so
                    // they go to the enclosing list instead.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The tag adapter is rebuilt from item.getTags() on every bind, replacing any
                // adapter from an earlier bind of this recycled row.
                SearchHotAdapter searchHotAdapter = new SearchHotAdapter(R.layout.item_tag, item.getTags());
                recyclerView.setAdapter(searchHotAdapter);
                searchHotAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks that AntiShakeUtils.isInvalidClick rejects are dropped before the
                        // listener is reached; every click handler below uses the same guard.
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        if (mOnClickListener != null) {
                            // The tag name is read from the nested adapter's data at the clicked
                            // position, not from item, so it matches what the chip shows.
                            mOnClickListener.hotClick(searchHotAdapter.getData().get(position).getName());
                        }
                    }
                });
                break;
            }
            case SearchMultiItemBean.TYPE_VIDEO: {
                TextView title = helper.getView(R.id.tv_title);
                TextView more = helper.getView(R.id.tv_more);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                title.setText(mContext.getResources().getString(R.string.search_video_result));
                title.setTextSize(14);
                // "more" is shown only when the item reports further results; the click handler
                // below is attached either way but cannot fire on a GONE view.
                if (item.isMore()) {
                    more.setText(mContext.getResources().getString(R.string.search_more));
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }
                // The handler captures this bind's item and passes its getK() value, so a recycled
                // row reports the key of the item it currently shows.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        if (mOnClickListener != null) {
                            mOnClickListener.videoClick(item.getK());
                        }
                    }
                });
                // Video results reuse SearchAudioAdapter; showPlay(false) must come before
                // setAdapter so the rows bind with tv_play hidden.
                SearchAudioAdapter searchAdapter = new SearchAudioAdapter(R.layout.item_collection_section, item.getVideo_result());
                searchAdapter.showPlay(false);
                // Background colour, layout manager and adapter are set again on every bind,
                // because a recycled row may last have been another section type.
                recyclerView.setBackgroundResource(R.color.color1A1A24);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        // The node id travels inside a Bundle stored under the "data" extra, so
                        // CollegaDetailsActivty has to read that bundle first and then
                        // "course_node_id".
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_node_id", searchAdapter.getData().get(position).getCourse_node_id());
                        Intent intent = new Intent(mContext, CollegaDetailsActivty.class);
                        intent.putExtra("data", bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
            // Audio rows follow the same steps as video rows but read getAudio_result() and report
            // "more" through audioClick.
            case SearchMultiItemBean.TYPE_AUDIO: {
                TextView title = helper.getView(R.id.tv_title);
                TextView more = helper.getView(R.id.tv_more);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                title.setText(mContext.getResources().getString(R.string.search_audio_result));
                title.setTextSize(14);
                if (item.isMore()) {
                    more.setText(mContext.getResources().getString(R.string.search_more));
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        if (mOnClickListener != null) {
                            mOnClickListener.audioClick(item.getK());
                        }
                    }
                });
                SearchAudioAdapter searchAdapter = new SearchAudioAdapter(R.layout.item_collection_section, item.getAudio_result());
                searchAdapter.showPlay(false);
                recyclerView.setBackgroundResource(R.color.color1A1A24);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(searchAdapter);
                searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_node_id", searchAdapter.getData().get(position).getCourse_node_id());
                        Intent intent = new Intent(mContext, CollegaDetailsActivty.class);
                        intent.putExtra("data", bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
            // Tutor rows list authors with TutorListAdapter and open TutorDetailsActivity, not the
            // course details screen.
            case SearchMultiItemBean.TYPE_TUTOR: {
                TextView title = helper.getView(R.id.tv_title);
                TextView more = helper.getView(R.id.tv_more);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                title.setText(mContext.getResources().getString(R.string.search_tutor_result));
                title.setTextSize(14);
                if (item.isMore()) {
                    more.setText(mContext.getResources().getString(R.string.search_more));
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }
                // Author entries from item.getAuthor_result() are bound with the item_tutor
                // layout.
                TutorListAdapter tutorListAdapter = new TutorListAdapter(R.layout.item_tutor, item.getAuthor_result());
                recyclerView.setBackgroundResource(R.color.color1A1A24);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(tutorListAdapter);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        if (mOnClickListener != null) {
                            mOnClickListener.tutorClick(item.getK());
                        }
                    }
                });
                tutorListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (AntiShakeUtils.isInvalidClick(view))
                            return;
                        Bundle bundle = new Bundle();
                        // As for courses, the id is wrapped in a Bundle under "data", here with
                        // the key "author_id".
                        bundle.putInt("author_id", tutorListAdapter.getData().get(position).getId());
                        Intent intent = new Intent(mContext, TutorDetailsActivity.class);
                        intent.putExtra("data", bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
        }
    }


    /**
     * Receives the text behind a click: hotClick gets the tapped tag's name, and audioClick,
     * videoClick and tutorClick get the section item's getK() value.
     */
    public interface OnClickListener {
        void htstoryClick(String item);

        void audioClick(String item);

        void hotClick(String item);

        void videoClick(String item);

        void tutorClick(String item);
    }
}
