/*
 * Runs the payment screen for a purchase. itinView reads type, id and money from the "data"
 * bundle, lists WeChat and Alipay with WeChat preselected, and starts a 30-minute countdown that
 * closes the screen when it ends. The confirm click asks CoursePayViewMoldel for an order of the
 * selected kind and hands it to WeChatPay or AliPayPay. A result of 0 posts a catalog event for
 * courses, shows a success toast and returns RESULT_OK. onDestroy cancels the countdown.
 */
package com.syvarix.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.syvarix.college.adapter.CoursePayAdapter;
import com.syvarix.college.model.CoursePayViewMoldel;
import com.syvarix.evenbus.CatalogEvenBus;
import com.syvarix.pay.AliPayPay;
import com.syvarix.pay.WeChatPay;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SpannableUtlis;
import com.syvarix.utlis.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePayActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_itme)
    TextView tvItme;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_determine_pay)
    TextView tvDeterminePay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CoursePayViewMoldel viewMoldel;
    /**
     * Label of the chosen payment row. It is compared against the resource strings to decide which
     * pay API to call.
     */
    private String selected;
    private int type;//支付类型  1:课程
    /**
     * Order id and price as strings, as sent by CourseDetailsActivty.
     */
    private String id;
    private String money;

    @Override
    protected int layout() {
        return R.layout.activity_course_pay;
    }


    @Override
    protected void itinView() {
        // A missing bundle leaves type at 0 and both id and money null.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            type = bundle.getInt("type");
            id = bundle.getString("id");
            money = bundle.getString("money");
        }
        viewMoldel = ViewModelProviders.of(this).get(CoursePayViewMoldel.class);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.pay));
        tvDeterminePay.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources()
                .getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0,
                getResources().getColor(R.color.color57DBC7)));
        List<String> objects = new ArrayList<>();
        objects.add(getResources().getString(R.string.we_chat_pay));
        objects.add(getResources().getString(R.string.alipay_pay));
        // Only index 0 is assigned, so the first option, WeChat, starts as the selection.
        for (int i = 0; i < objects.size(); i++) {
            if (i==0){
                selected = objects.get(i);
            }
        }
        CoursePayAdapter adapter = new CoursePayAdapter(R.layout.item_pay, objects);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Keeps selected and the adapter's highlight in step on each row tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selected = objects.get(position);
            adapter.selectPosition(position);
        });

        // Starts the field timer, which was built when the activity object was constructed.
        countDownTimer.start();
        // The price is run through showMoney and prefixed with the ￥ sign before SpannableUtlis
        // styles it.
        tvMoney.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan("￥"+OtherUtlis.getInstance().
                showMoney(money),16,0,1));

    }

    /**
     * Thirty minutes (1,800,000 ms) counting down in 1-second ticks.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60 * 30, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips UI updates once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // Splits the remaining time into days, hours, minutes and seconds, but only minutes
            // and seconds are shown. For example, 1,745,000 ms gives 0 days, 0 hours, 29 min and 5
            // s, and the text 29:05. Because the total never exceeds 30 minutes, days and hours
            // stay 0.
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((millisUntilFinished - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
            long s = (((millisUntilFinished - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min
                    * (60 * 1000)) / 1000;
            // Zero-pads both parts to two digits: min 0 prints 00 and s 7 prints 07.
            StringBuffer string = new StringBuffer()
                    .append(min == 0 ? "00" : min < 10 ? "0" + min : String.valueOf(min))
                    .append(":").append(s < 10 ? "0" + s : s + "");
            tvItme.setText(getResources().getString(R.string.remaining_pay_time, string));
        }

        @Override
        public void onFinish() {
            // On expiry, shows the pay-invalid toast and closes without setting a result, so the
            // caller keeps its buy button.
            ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.pay_invalid));
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_determine_pay})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_determine_pay:
                showLoda();
                // The branch is picked by comparing the selected label with the localized strings,
                // so both must come from the same resources.
                if (TextUtils.equals(getResources().getString(R.string.we_chat_pay), selected)) {
                    viewMoldel.getWeChatPay(id, type).observe(this, weChatBean -> {
                        // The loader is hidden on any emission; a null bean ends the flow with no
                        // message.
                        hideLoda();
                        if (weChatBean != null) {
                            WeChatPay.getInstance(CoursePayActivity.this).startPay(weChatBean, result -> {
                                // Only result 0 counts as success; any other result leaves the
                                // screen open for another try.
                                if (result==0){
                                    if (type==1){
                                        // For course payments (type 1), an event with type 2 is
                                        // posted on the default EventBus.
                                        EventBus.getDefault().post(new CatalogEvenBus().setType(2));
                                    }
                                    ToastShowUtils.getInstance()
                                            .showCustomShortSuccess(getResources().getString(R.string.pay_success));
                                    setResult(RESULT_OK,new Intent());
                                    finish();
                                }
                            });
                        }
                    });
                } else if (TextUtils.equals(getResources().getString(R.string.alipay_pay), selected)) {
                    viewMoldel.getAlipayPay(id, type).observe(this, aliPayBean -> {
                        hideLoda();
                        if (aliPayBean != null) {
                            new AliPayPay(CoursePayActivity.this).startPay(aliPayBean, result -> {
                                if (result==0){
                                    if (type==1){
                                        EventBus.getDefault().post(new CatalogEvenBus().setType(2));
                                    }
                                    ToastShowUtils.getInstance()
                                            .showCustomShortSuccess(getResources().getString(R.string.pay_success));
                                    setResult(RESULT_OK,new Intent());
                                    finish();
                                }
                            });

                        }
                    });
                }
                break;
        }
    }
}
