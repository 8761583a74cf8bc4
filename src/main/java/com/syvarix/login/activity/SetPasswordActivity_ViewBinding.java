/*
 * Binds the password screen's views to fields of a SetPasswordActivity with ButterKnife, and
 * connects five of them to its onViewClicked handler. The constructor finds ten views by id under
 * the given root and stores each one on the target. It also keeps its own reference to every
 * clickable view, so that unbind can later remove that view's listener. unbind may run only once
 * after binding, and it clears both the target's fields and these references.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled in. unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private SetPasswordActivity target;

  /**
   * These are the binding's own references to the clickable views. They exist only so unbind can
   * still remove the listeners after the target's fields have been set to null.
   */
  private View tvGetVerificationCodeView;
  private View tvAccountShowView;
  private View ivDeleteAccountView;
  private View tvPasswordShowView;
  private View ivDeletePasswordView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvEnterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_enter_phone_number, "field 'tvEnterPhoneNumber'", TextView.class);
    target.tvLoginImmediately = Utils.findRequiredViewAsType(source, R.id.tv_login_immediately, "field 'tvLoginImmediately'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditTextView.class);
    // A clickable view is first found without a type, so the same object can be cast into the
    // field and also receive a listener. The description string names both the field and the
    // method, for use in the error message.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    tvGetVerificationCodeView = view;
    // All five listeners call the same onViewClicked, so that method must tell the sources apart
    // by id. The debouncing base class ignores further clicks until its re-enable has run on the
    // main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_show, "field 'tvAccountShow' and method 'onViewClicked'");
    target.tvAccountShow = Utils.castView(view, R.id.tv_account_show, "field 'tvAccountShow'", TextView.class);
    tvAccountShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onViewClicked'");
    target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
    ivDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_show, "field 'tvPasswordShow' and method 'onViewClicked'");
    target.tvPasswordShow = Utils.castView(view, R.id.tv_password_show, "field 'tvPasswordShow'", TextView.class);
    tvPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onViewClicked'");
    target.ivDeletePassword = Utils.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
    ivDeletePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // This guards against a second call. The target is copied to a local first, so the binding's
    // field can be set to null before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterPhoneNumber = null;
    target.tvLoginImmediately = null;
    target.etAccount = null;
    target.etConfirmPassword = null;
    target.tvGetVerificationCode = null;
    target.tvPrevious = null;
    target.tvAccountShow = null;
    target.ivDeleteAccount = null;
    target.tvPasswordShow = null;
    target.ivDeletePassword = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep the activity reachable.
    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    tvAccountShowView.setOnClickListener(null);
    tvAccountShowView = null;
    ivDeleteAccountView.setOnClickListener(null);
    ivDeleteAccountView = null;
    tvPasswordShowView.setOnClickListener(null);
    tvPasswordShowView = null;
    ivDeletePasswordView.setOnClickListener(null);
    ivDeletePasswordView = null;
  }
}
