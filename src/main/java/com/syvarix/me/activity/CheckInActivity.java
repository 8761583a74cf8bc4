/*
 * Daily check-in screen. On open it sends the check-in request, and only after that result arrives
 * does it load the week's check-in list into a seven-column grid. A successful check-in (type 1)
 * posts a MeEvenBus CHECK_IN event for other screens. The receive button starts grey and
 * semi-transparent and is recoloured once a non-empty list arrives.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.evenbus.MeEvenBus;
import com.syvarix.me.adapter.CheckInAdapter;
import com.syvarix.me.bean.CheckInBean;
import com.syvarix.me.model.CheckInViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */
public class CheckInActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_receive_vip)
    TextView tvReceiveVip;

    /**
     * Starts as seven empty placeholders, so the grid shows a full week before the server data
     * replaces it.
     */
    private List<CheckInBean.ListBean> list;
    private CheckInAdapter adapter;
    private CheckInViewModel viewModel;

    @Override
    protected int layout() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void itinView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.check_in));
        // Starting style: a grey rounded rectangle with dimmed text; the list response may later
        // switch it to the accent colour.
        tvReceiveVip.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color848484), getResources().getDimensionPixelSize(R.dimen.dp_30),
                0, getResources().getColor(R.color.color848484)));
        tvReceiveVip.setTextColor(getResources().getColor(R.color.color50ffffff));

        list = new ArrayList<>();
        viewModel = ViewModelProviders.of(this).get(CheckInViewModel.class);
        for (int i = 0; i < 7; i++) {
            list.add(new CheckInBean.ListBean());
        }
        adapter = new CheckInAdapter(R.layout.item_check_in, list);
        // Seven columns, so the seven day cells fill a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setAdapter(adapter);

        showLoda();
        // The list request is nested so it is sent only after the check-in result, whatever type
        // it carries, and the list then reflects today's check-in.
        viewModel.getCheckIn().observe(this, type -> {
            if (type == 1) {
                EventBus.getDefault().post(new MeEvenBus().setType(MeEvenBus.CHECK_IN));
            }
            viewModel.getCheckInList().observe(this, bean -> {
                // The loading dialog is hidden only here, after the second request, on success and
                // on failure alike.
                hideLoda();
                if (bean != null) {
                    List<CheckInBean.ListBean> list = bean.getList();
                    if (list != null) {
                        adapter.setNewData(list);
                        // The loop acts only at the last index, so a list of any size from 1 up
                        // recolours the button once (for 7 items, at i = 6); an empty or null list
                        // leaves it grey.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) {
                                tvReceiveVip.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30),
                                        0, getResources().getColor(R.color.color57DBC7)));
                                tvReceiveVip.setTextColor(getResources().getColor(R.color.colorffffff));
                            }
                        }
                    }
                }
            });
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_receive_vip})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are ignored before either action runs.
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_receive_vip:
                break;
        }
    }
}
