/*
 * Shows one tutor's profile. itinView reads a "data" bundle from the launching intent and asks
 * TutorDetailsViewModel for the tutor by "author_id". setData fills the views once the LiveData
 * delivers a non-null bean. The follow button calls unfollow or follow depending on mData's flag,
 * and changes state only when the call yields 1. Leaving by the back icon or the system back key
 * returns RESULT_OK with the list position and author id when the tutor is shown as not followed.
 * mData stays null until details arrive, so the click handlers check it first.
 */
package com.syvarix.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.me.adapter.QualityCourseAdapter;
import com.syvarix.me.bean.TutorDetailsBean;
import com.syvarix.me.model.TutorDetailsViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

public class TutorDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_jobs)
    TextView tvJobs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_quality_course)
    TextView tvQualityCourse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tutor_introduction)
    TextView tvTutorIntroduction;
    private TutorDetailsViewModel viewModel;
    /**
     * Row index taken from the launching bundle and sent back unchanged in the result, so the
     * caller can find which list entry this tutor came from.
     */
    private int position;
    /**
     * Null until the first load delivers data; the follow handlers later flip its is_follow flag
     * in place.
     */
    private TutorDetailsBean mData;

    @Override
    protected void itinView() {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without a bundle, viewModel is never created and nothing loads, and the follow tap then
        // returns early because mData is still null.
        if (bundle == null) {
            return;
        }
        viewModel = ViewModelProviders.of(this).get(TutorDetailsViewModel.class);
        position = bundle.getInt("position");
        // hideLoda runs on every emission, including a null one, so the indicator closes even when
        // no details come back.
        showLoda();
        viewModel.getTutorDetails(bundle.getInt("author_id")).observe(this, tutorDetailsBean -> {
            hideLoda();
            if (tutorDetailsBean != null) {
                setData(tutorDetailsBean);
            }
        });

    }

    private void setData(TutorDetailsBean data) {
        this.mData = data;
        tvName.setText(data.getRealname());
        tvJobs.setText(data.getSigns());
        tvTutorIntroduction.setText(data.getContent());
        GlideUtlis.getInstance(this).setGlideRectangle(data.getBg_img(), ivCover);
        tvShare.setVisibility(View.VISIBLE);
        tvAttention.setVisibility(View.VISIBLE);
        // A followed tutor gets the unsubscribe text and ic_attention1; otherwise the attention
        // text and ic_attention. Both exit paths later compare this label to the attention text to
        // decide whether to return a result.
        tvAttention.setText(data.isIs_follow() ? getResources().getString(R.string.unsubscribe) : getResources().getString(R.string.attention));
        CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvAttention, data.isIs_follow() ? R.drawable.ic_attention1 : R.drawable.ic_attention);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The heading and list are hidden when the course list is null or empty, but the adapter
        // is still built with that list.
        tvQualityCourse.setVisibility(data.getBoutique_course() == null || data.getBoutique_course().size() == 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(data.getBoutique_course() == null || data.getBoutique_course().size() == 0 ? View.GONE : View.VISIBLE);
        QualityCourseAdapter qualityCourseAdapter = new QualityCourseAdapter(R.layout.item_home_video, data.getBoutique_course());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(qualityCourseAdapter);
        // The lambda's position shadows the field; it is the tapped adapter index, used to read
        // that course's id into the "course_id" extra.
        qualityCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Bundle courseDetails = new Bundle();
            courseDetails.putInt("course_id", ((TutorDetailsBean.BoutiqueCourseBean) adapter.getData().get(position)).getId());
            startActivity(CourseDetailsActivty.class, courseDetails);
        });
    }

    @Override
    protected int layout() {
        return R.layout.activity_tutor_details;
    }

    @OnClick({R.id.iv_back, R.id.tv_attention, R.id.tv_share})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view, 500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // A result is set only when the label reads as not followed; a followed tutor
                // finishes with no result. The check reads the displayed text, not mData.
                if (TextUtils.equals(tvAttention.getText().toString(), getResources().getString(R.string.attention))) {
                    if (mData != null) {
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("author_id", mData.getId());
                        setResult(RESULT_OK, intent);
                    }
                }
                finish();
                break;
            case R.id.tv_attention:
                if (mData == null) {
                    return;
                }
                // Each tap observes a new LiveData, and the flag, label and icon change only when
                // it yields 1; any other value leaves the button as it was.
                if (mData.isIs_follow()) {
                    viewModel.getUnfollow(mData.getId()).observe(this, integer -> {
                        if (integer == 1) {
                            mData.setIs_follow(false);
                            tvAttention.setText(getResources().getString(R.string.attention));
                            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvAttention, R.drawable.ic_attention);
                        }
                    });
                } else {
                    viewModel.getBefollow(mData.getId()).observe(this, integer -> {
                        if (integer == 1) {
                            mData.setIs_follow(true);
                            tvAttention.setText(getResources().getString(R.string.unsubscribe));
                            CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tvAttention, R.drawable.ic_attention1);
                        }
                    });
                }
                break;
            case R.id.tv_share:
                if (mData != null) {
                    new ShareDialog(String.valueOf(mData.getId()), ShareDialog.SHARE_AUTHOR).show(getSupportFragmentManager(), "share");
                }
                break;
        }


    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Same rule as the back icon in onViewClicked, so both ways out report the same result.
        if (TextUtils.equals(tvAttention.getText().toString(), getResources().getString(R.string.attention))) {
            if (mData != null) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("author_id", mData.getId());
                setResult(RESULT_OK, intent);
            }

        }
        super.onBackPressed();
    }


}
