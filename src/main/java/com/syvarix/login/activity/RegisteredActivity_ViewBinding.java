/*
 * Connects RegisteredActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that wiring on unbind. The constructor looks up each required view
 * by id and casts it into the matching activity field. For the five clickable views it keeps a
 * private reference and installs a Butter Knife DebouncingOnClickListener that forwards to
 * onViewClicked. unbind clears the activity fields, removes those listeners and drops the
 * references; it can succeed only once.
 */
package com.syvarix.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.syvarix.view.EditTextView;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private RegisteredActivity target;

  private View loginImmediatelyView;

  private View getVerificationCodeView;

  private View previousView;

  private View areaCodeView;

  private View deleteAccountView;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise findRequiredView throws because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the view has another type, so
    // layout view types and field types must stay in step.
    target.tvEnterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_enter_phone_number, "field 'tvEnterPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_immediately, "field 'tvLoginImmediately' and method 'onViewClicked'");
    target.tvLoginImmediately = Utils.castView(view, R.id.tv_login_immediately, "field 'tvLoginImmediately'", TextView.class);
    // Kept so unbind can detach this listener later; the same pattern repeats for the other four
    // clickable views.
    loginImmediatelyView = view;
    // Every bound click goes to the single onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onViewClicked'");
    target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterPhoneNumber = null;
    target.tvLoginImmediately = null;
    target.etAccount = null;
    target.tvGetVerificationCode = null;
    target.tvPrevious = null;
    target.tvAreaCode = null;
    target.ivDeleteAccount = null;

    // Removing the listeners lets the views stop referring to this binding and, through it, to the
    // activity.
    loginImmediatelyView.setOnClickListener(null);
    loginImmediatelyView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
