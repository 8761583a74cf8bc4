/*
 * Fills IntroductionFragment's view fields from the inflated layout, by id and expected type, and
 * routes clicks on the course and tutor rows to its onViewClicked. The course row is bound both as
 * a field and as a click target. The tutor row is only a click target, so its view is held only
 * here. Both row views are kept so that unbind can remove their listeners after clearing the
 * fragment's fields.
 */
package com.syvarix.college.fragmetn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  /**
   * These references are kept only so that unbind can detach the click listeners from the two row
   * views.
   */
  private View constrainCourseView;
  private View constrainTutorView;

  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseIntroductionContent = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_content, "field 'tvCourseIntroductionContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvAboutTheAuthor = Utils.findRequiredViewAsType(source, R.id.tv_about_the_author, "field 'tvAboutTheAuthor'", TextView.class);
    target.tvCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction, "field 'tvCourseIntroduction'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", ImageView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvCourseDetailsIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_course_details_introduction, "field 'tvCourseDetailsIntroduction'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The message names both uses, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.constrain_course, "field 'constrainCourse' and method 'onViewClicked'");
    target.constrainCourse = Utils.castView(view, R.id.constrain_course, "field 'constrainCourse'", ConstraintLayout.class);
    constrainCourseView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding them
    // to onViewClicked, which applies its own check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.constrain_tutor, "method 'onViewClicked'");
    constrainTutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // Calling unbind twice fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseIntroductionContent = null;
    target.ivAvatar = null;
    target.ivCourse = null;
    target.tvName = null;
    target.tvProfession = null;
    target.tvAboutTheAuthor = null;
    target.tvCourseIntroduction = null;
    target.tvSymbol = null;
    target.tvContext = null;
    target.tvCourseDetailsIntroduction = null;
    target.constrainCourse = null;

    constrainCourseView.setOnClickListener(null);
    constrainCourseView = null;
    constrainTutorView.setOnClickListener(null);
    constrainTutorView = null;
  }
}
