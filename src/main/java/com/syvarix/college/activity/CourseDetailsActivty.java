/*
 * Shows one course's detail page. itinView reads the course id and list position from the "data"
 * bundle, asks CollegaDetailsViewModel for the course, and when the course arrives setData fills
 * the header, the buy button and a two-tab pager of introduction and catalog fragments. The course
 * bean is kept in mData and drives the collection toggle, the share dialog and the pay launch in
 * onViewClicked. The collection label doubles as state: leaving while it reads the plain
 * collection string returns the list position and course id to the caller as RESULT_OK. A
 * successful result from the pay screen hides the buy button.
 */
package com.syvarix.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.base.BaseTitleFragmentViewPagerAdapter;
import com.syvarix.base.BaseViewPager;
import com.syvarix.college.bean.CourseDetailsBean;
import com.syvarix.college.bean.DetailsIntroductionBean;
import com.syvarix.college.fragmetn.CatalogFragment;
import com.syvarix.college.fragmetn.CommentFragment;
import com.syvarix.college.fragmetn.IntroductionFragment;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivty extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_times_watched)
    TextView tvTimesWatched;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    BaseViewPager viewPager;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Scoped to this activity; supplies the details, collect and cancel-collect LiveData used
     * below.
     */
    private CollegaDetailsViewModel videoViewModel;
    /**
     * Parallel lists handed to the pager adapter: title i labels fragment i. tabSelect walks the
     * titles to recolour the tabs.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private CourseDetailsBean mData;
    /**
     * Course id and price copied from mData so the pay and share clicks can use them directly.
     */
    private int id;
    private String salePrice;
    /**
     * The caller's list position, only echoed back in the result intent so the caller can find its
     * row.
     */
    private int position;

    @Override
    protected int layout() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void itinView() {
        videoViewModel = ViewModelProviders.of(CourseDetailsActivty.this).get(CollegaDetailsViewModel.class);
        // Without the bundle no request is made, the page stays empty and mData stays null, which
        // the back and click handlers check before building a result.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            position = bundle.getInt("position");
            // The loader is hidden on every emission, including a null one, so a failed fetch does
            // not leave it showing.
            showLoda();
            videoViewModel.getCourseDetails(bundle.getInt("course_id")).observe(this, courseDetailsBean -> {
                if (courseDetailsBean != null) {
                    setData(courseDetailsBean);
                }
                hideLoda();
            });
        }
    }

    /**
     * 设置数据源
     *
     * @param data
     */
    private void setData(CourseDetailsBean data) {
        mData = data;
        id = mData.getId();
        salePrice = mData.getSale_price();
        tvTimesWatched.setText(getResources().getString(R.string.times_watched, mData.getPlayer_num()));
        tvTotal.setText(getResources().getString(R.string.total, mData.getCourse_node_count()));
        tvContent.setText(mData.getName());
        tvPay.setText(getResources().getString(R.string.buy_course, OtherUtlis.getInstance().showMoney(mData.getSale_price())));
        GlideUtlis.getInstance(this).setGlideRectangle(data.getCover(), ivCover);
        tvPay.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7),
                        getResources().getDimensionPixelSize(R.dimen.dp_30), 0,
                        getResources().getColor(R.color.color57DBC7)));
        // The buy button shows only for is_boutique 1 courses that are not yet bought; for
        // example, is_boutique 0 hides it whatever is_buy says.
        if (mData.getIs_boutique() == 1) {
            if (mData.isIs_buy()) {
                tvPay.setVisibility(View.GONE);
            } else {
                tvPay.setVisibility(View.VISIBLE);
            }
        } else {
            tvPay.setVisibility(View.GONE);
        }
        // Each call appends two titles here and two fragments below, so the tab lists grow on
        // every call.
        mTabTitle.add(getResources().getString(R.string.introduction));
        mTabTitle.add(getResources().getString(R.string.catalog));
        tvCollection.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        // The icon and the label both follow is_collection; the label text is later read back as
        // the collection state.
        CompoundDrawablesUtlis.getInstance(this)
                .setDrawableTop(tvCollection, mData.isIs_collection() ? R.drawable.ic_details_collection1 :
                        R.drawable.ic_details_collection);
        tvCollection.setText(getResources().getString(mData.isIs_collection() ? R.string.cancel_collection :
                R.string.collection));
        // The introduction tab gets a serializable DetailsIntroductionBean built from the author
        // and course fields, flagged as course details.
        Bundle bundie1 = new Bundle();
        bundie1.putSerializable("data", new DetailsIntroductionBean()
                .setAuthor_avatar(mData.getAuthor_avatar())
                .setAuthor_realname(mData.getAuthor_realname())
                .setAuthor_content(mData.getAuthor_content())
                .setAuthor_signs(mData.getAuthor_signs())
                .setAuthor_id(mData.getAuthor_id())
                .setGuide(mData.getGuide())
                .setCourse_details(true)
                .setContent(mData.getContent()));
        IntroductionFragment introductionFragment = new IntroductionFragment();
        introductionFragment.setArguments(bundie1);
        CatalogFragment catalogFragment = new CatalogFragment();
        Bundle bundle1 = new Bundle();
        // The catalog tab receives the node list, plus the course id under the course_node_id key.
        bundle1.putSerializable("data", mData.getCourse_node().getList());
        bundle1.putInt("course_node_id", mData.getId());
        bundle1.putBoolean("courseDetails", true);
        catalogFragment.setArguments(bundle1);

        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("course_id", mData.getId());
        commentFragment.setArguments(bundle2);

        mFragment.add(introductionFragment);
        mFragment.add(catalogFragment);

        // Only the introduction and catalog fragments are paged, matching the two titles.
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), mFragment, mTabTitle));
        tabLayout.setViewPager(viewPager);
        // Colours the first tab as selected before any page-change event has fired.
        tabSelect(0);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives tab i the selected colour and every other tab the dimmed one, casting each tab view to
     * TextView, so the tab layout must produce TextView tabs. For example, i=1 with two titles
     * dims tab 0 and highlights tab 1.
     */
    private void tabSelect(int i) {
        for (int i1 = 0; i1 < mTabTitle.size(); i1++) {
            TextView textView = (TextView) tabLayout.getTabAt(i1);
            if (i == i1) {
                textView.setTextColor(getResources().getColor(R.color.colorffffff));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color50ffffff));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The label equals the plain collection string when the course is not collected, including
        // after the user cancelled it here. In that case the position and the course id (under the
        // author_id key) go back as RESULT_OK.
        if (TextUtils.equals(tvCollection.getText().toString(),
                getResources().getString(R.string.collection))) {
            if (mData != null) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("author_id", mData.getId());
                setResult(RESULT_OK, intent);
            }

        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.tv_pay, R.id.tv_share})
    public void onViewClicked(View view) {
        // Drops the click when AntiShakeUtils reports it as invalid, with 500 passed as the
        // interval.
        if (AntiShakeUtils.isInvalidClick(view, 500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Same result handling as onBackPressed, so the back icon and system back report
                // alike.
                if (TextUtils.equals(tvCollection.getText().toString(),
                        getResources().getString(R.string.collection))) {
                    if (mData != null) {
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("author_id", mData.getId());
                        setResult(RESULT_OK, intent);
                    }

                }
                finish();
                break;
            case R.id.tv_collection:
                if (mData != null) {
                    // Chooses cancel or collect from the bean flag. The flag, label and icon flip
                    // only when the LiveData emits 1.
                    if (mData.isIs_collection()) {
                        videoViewModel.getCancelCollection(mData.getId(), 1).observe(this, integer -> {
                            if (integer == 1) {
                                mData.setIs_collection(false);
                                tvCollection.setText(getResources().getString(R.string.collection));
                                CompoundDrawablesUtlis.getInstance(this)
                                        .setDrawableTop(tvCollection, R.drawable.ic_details_collection);
                            }
                        });

                    } else {
                        videoViewModel.getCollection(mData.getId(), 1).observe(this, integer -> {
                            if (integer == 1) {
                                mData.setIs_collection(true);
                                tvCollection.setText(getResources().getString(R.string.cancel_collection));
                                CompoundDrawablesUtlis.getInstance(this)
                                        .setDrawableTop(tvCollection, R.drawable.ic_details_collection1);
                            }
                        });
                    }
                }
                break;
            case R.id.tv_pay:
                // Free courses never open the pay screen: an empty price or the literal "0" is
                // skipped.
                if (!TextUtils.isEmpty(salePrice) && !TextUtils.equals(salePrice, "0")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("id", String.valueOf(id));
                    bundle.putString("money", salePrice);
                    // Passes type 1 (course), the id as a string and the raw price string to
                    // CoursePayActivity.
                    startActivityForResult(CoursePayActivity.class, bundle);
                }
                break;
            case R.id.tv_share:
                new ShareDialog(String.valueOf(id), ShareDialog.SHARE_COURSE).show(getSupportFragmentManager(), "share");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CoursePayActivity sets RESULT_OK only after a payment callback reports success; here
        // that hides the buy button without fetching the course again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tvPay.setVisibility(View.GONE);
        }
    }
}
