/*
 * Connects LoginActivity's layout to the activity. It looks up each required view by id, stores
 * the typed views in the activity's @BindView fields, and routes all ten clickable ids to
 * onViewClicked. It also keeps a private reference to each clicked view so unbind can detach the
 * listeners, including on views that have no field in the activity.
 */
package com.syvarix.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.syvarix.view.EditTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it and so marks the binding as released.
   */
  private LoginActivity target;

  private View ivDeleteAccountView;
  private View tvShowView;
  private View ivDeletePasswordView;
  private View tvLoginView;
  private View tvAreaCodeView;
  private View rootThirdPartyView;
  private View tvRegisteredView;
  private View tvVerificationView;
  private View tvProtocolView;
  private View tvUserProtocolView;

  /**
   * Binds against the window's decor view, so every id is looked up in the activity's whole view
   * tree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing or has the wrong type makes findRequiredView or castView throw, and the
   * message string names the field or method involved. All lookups therefore run at once, and a
   * layout mismatch fails here rather than at first use.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The edit fields take no click listener, so they are found and cast in one call.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onViewClicked'");
    target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
    ivDeleteAccountView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, then
    // hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_third_party, "field 'rootThirdParty' and method 'onViewClicked'");
    target.rootThirdParty = Utils.castView(view, R.id.root_third_party, "field 'rootThirdParty'", ConstraintLayout.class);
    rootThirdPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The registration, verification and both agreement views exist only for clicks, so they are
    // kept here and not in the activity.
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
    tvRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "method 'onViewClicked'");
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and detaches each listener, so the views no longer refer back to
   * the activity after release.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.ivDeleteAccount = null;
    target.etPassword = null;
    target.tvShow = null;
    target.ivDeletePassword = null;
    target.tvLogin = null;
    target.tvAreaCode = null;
    target.rootThirdParty = null;

    // Uses the views kept in this class because the activity's fields were nulled just above, and
    // some views never had one.
    ivDeleteAccountView.setOnClickListener(null);
    ivDeleteAccountView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    ivDeletePasswordView.setOnClickListener(null);
    ivDeletePasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    rootThirdPartyView.setOnClickListener(null);
    rootThirdPartyView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
  }
}
