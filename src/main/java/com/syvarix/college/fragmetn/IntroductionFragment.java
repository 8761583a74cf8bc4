/*
 * Shows an introduction panel for a course and its author, built from a DetailsIntroductionBean
 * passed in the arguments. Tapping the course or author row opens the matching detail screen. The
 * bean's isCourse_details flag picks one of two layouts. One shows the guide text plus extra
 * content views, with the course row disabled. The other shows the course content and cover, with
 * the row clickable. Author fields are filled in both layouts, and the bean is kept in a field so
 * the click handler can read its ids.
 */
package com.syvarix.college.fragmetn;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.college.bean.DetailsIntroductionBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

/**
 * @Description: 简介
 */
public class IntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_course_introduction_content)
    TextView tvCourseIntroductionContent;//课程简介
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;//作者头像
    @BindView(R.id.iv_course)
    ImageView ivCourse;// 课程封面
    @BindView(R.id.tv_name)
    TextView tvName;//作者名字
    @BindView(R.id.tv_profession)
    TextView tvProfession;//作者职称
    @BindView(R.id.tv_about_the_author)
    TextView tvAboutTheAuthor;//关于作者
    @BindView(R.id.tv_course_introduction)
    TextView tvCourseIntroduction;//课程简介
    @BindView(R.id.tv_symbol)
    ImageView tvSymbol;//内容特征
    @BindView(R.id.tv_context)
    TextView tvContext;//内容
    @BindView(R.id.tv_course_details_introduction)
    TextView tvCourseDetailsIntroduction;
    @BindView(R.id.constrain_course)
    ConstraintLayout constrainCourse;

    /**
     * Stays null when the arguments or their "data" entry are missing. In that case no view is
     * filled and both taps do nothing.
     */
    private DetailsIntroductionBean data;

    @Override
    protected int initLayout() {
        return R.layout.fragment_introduction;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = (DetailsIntroductionBean) bundle.getSerializable("data");

            if(data != null){
                // In this branch the guide becomes the intro text and the content moves to
                // tvContext. The cover is made invisible but still takes its space, and the course
                // row stops reacting to taps.
                if(data.isCourse_details()){
                    tvCourseIntroduction.setText(getResources().getString(R.string.guide));
                    tvCourseIntroductionContent.setText(Html.fromHtml(data.getGuide()));
                    ivCourse.setVisibility(View.INVISIBLE);
                    constrainCourse.setClickable(false);
                    tvSymbol.setVisibility(View.VISIBLE);//内容特征
                    tvContext.setVisibility(View.VISIBLE);//内容
                    tvCourseDetailsIntroduction.setVisibility(View.VISIBLE);
                    tvContext.setText(Html.fromHtml(data.getContent()));
                }else {
                    // Otherwise the content is the intro text. The extra content views are removed
                    // from the layout with GONE, and the course row is clickable.
                    tvCourseIntroduction.setText(getResources().getString(R.string.course_introduction));
                    tvCourseIntroductionContent.setText(Html.fromHtml(data.getContent()));
                    ivCourse.setVisibility(View.VISIBLE);
                    constrainCourse.setClickable(true);
                    tvSymbol.setVisibility(View.GONE);//内容特征
                    tvContext.setVisibility(View.GONE);//内容
                    tvCourseDetailsIntroduction.setVisibility(View.GONE);
                }

                tvName.setText(data.getAuthor_realname());
                tvProfession.setText(data.getAuthor_signs());
                // The author text, like the course texts, is HTML parsed into styled text by
                // Html.fromHtml.
                tvAboutTheAuthor.setText(Html.fromHtml(data.getAuthor_content()));

                GlideUtlis.getInstance(mContext).setGlideSquare(data.getAuthor_avatar(), ivAvatar);
            }
        }
    }

    @OnClick({R.id.constrain_course, R.id.constrain_tutor})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtils rejects as invalid are dropped before any screen opens.
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        switch (view.getId()) {
            case R.id.constrain_course://进入课程详情
                // Both targets get their ids from the bean. With no bean the tap is ignored.
                if(data != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", data.getCourse_id());
                    startActivity(CourseDetailsActivty.class, bundle);
                }
                break;
            case R.id.constrain_tutor://作者详情
                if(data != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("author_id", data.getAuthor_id());
                    startActivity(TutorDetailsActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }
}
