/*
 * Binds the verification screen's code input and next-step button to the activity's fields. Clicks
 * on both the next-step view and the previous view go to onViewClicked through debouncing
 * listeners. unbind releases the fields and listeners, and throws if it is called a second time.
 */
package com.syvarix.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvarix.R;
import com.syvarix.view.PasswordInputView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View tvNextStepView;
  private View tvPreviousView;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous view is bound only to the click method, not to any field. So its error text
    // names just the method, and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onViewClicked'");
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerification = null;
    target.tvNextStep = null;

    // Listeners are removed through the binding's own references, because the previous view exists
    // only here and not on the target.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
