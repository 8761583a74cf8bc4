/*
 * Builds the "me" tab: initView loads personal info through PersonalInfoViewModel, and each
 * emitted result caches avatar and nickname locally, then rebuilds a two-row list with a fresh
 * MeAdapter. Row 0 is the profile row carrying the info, and row 1 is the menu row. The adapter's
 * callbacks route by the tapped title string to other screens, run the check-in request, or gate
 * the scanner behind camera and storage permissions. onActivityResult handles request code 1 as a
 * profile edit, 2 as VIP and 3 as an invitation code. A check-in event from the bus bumps the
 * cached counters in place instead of reloading.
 */
package com.syvarix.me.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.MeEvenBus;
import com.syvarix.me.activity.CardPackageActivity;
import com.syvarix.me.activity.CheckInActivity;
import com.syvarix.me.activity.CourseCollectionActivity;
import com.syvarix.me.activity.InvitationCodeActivity;
import com.syvarix.me.activity.LearningRecordActivity;
import com.syvarix.me.activity.OrderManageActivity;
import com.syvarix.me.activity.PersonalInfoActivity;
import com.syvarix.me.activity.ScanActivity;
import com.syvarix.me.activity.SetingActivity;
import com.syvarix.me.activity.TutorListActivity;
import com.syvarix.me.activity.VIPActivity;
import com.syvarix.me.adapter.MeAdapter;
import com.syvarix.me.bean.MeMultiItemBean;
import com.syvarix.me.bean.PersonalInfoBean;
import com.syvarix.me.model.PersonalInfoViewModel;
import com.syvarix.utlis.SharedPreferencesUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：我的
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced on every info emission and null until the first one arrives, which is why the
     * check-in paths and onActivityResult test it for null.
     */
    MeAdapter adapter;
    /**
     * Scoped to this fragment, so getData and the check-in call share one view model instance.
     */
    PersonalInfoViewModel viewModel;

    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_title;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel.class);
        tvTitle.setText(mContext.getResources().getString(R.string.me));
        // The loading indicator is hidden inside the observer whether or not the info came back,
        // so it cannot stay on screen after a failed load.
        showLoda();
        getData();

    }

    //获取个人数据
    private void getData() {
        // A null bean still produces the full list; the profile row then carries null info, and
        // the VIP, check-in and profile-refresh paths skip their work for it.
        viewModel.getInfo().observe(this, bean -> {
            if (bean != null) {
                //不以个人中心为准 以 获取的为准 存入本地
                SharedPreferencesUtlis.getInstance().putString("avatar", bean.getAvatar());
                SharedPreferencesUtlis.getInstance().putString("nickname", bean.getNickname());
            }

            hideLoda();
            List<MeMultiItemBean> list = new ArrayList<>();
            // The order of rows matters: clickTask and onActivityResult read index 0 as the
            // profile row.
            list.add(new MeMultiItemBean(MeMultiItemBean.TYPE_PERSONAL_INFO).setInfo(bean));
            list.add(new MeMultiItemBean(MeMultiItemBean.TYPE_ITEM));
            // A new adapter and listener set is installed on each emission, so a reload from
            // request code 2 or 3 replaces the whole list rather than merging into it.
            adapter = new MeAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setOnClickListener(new MeAdapter.OnClickListener() {

                @Override
                public void clickItem(String title) {
                    // Routing compares against localized string resources, so the adapter must
                    // pass exactly these strings; a title matching none of them does nothing.
                    if (TextUtils.equals(title, getString(R.string.my_collection))) {
                        startActivity(CourseCollectionActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.concerned_tutor))) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);//我关注的导师
                        startActivity(TutorListActivity.class, bundle);
                    } else if (TextUtils.equals(title, getString(R.string.learning_record))) {
                        //学习记录
                        startActivity(LearningRecordActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.card_package))) {//卡包
                        startActivity(CardPackageActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.invitation_code))) {//邀请码
                        // Request code 3 makes onActivityResult reload the profile when the
                        // invitation screen returns RESULT_OK.
                        startActivityForResult(InvitationCodeActivity.class, 3);
                    } else if (TextUtils.equals(title, getString(R.string.order_management))) { //订单
                        startActivity(OrderManageActivity.class);
                    } else if (TextUtils.equals(title, getString(R.string.seting))) { //设置
                        startActivity(SetingActivity.class);
                    }
                }

                @Override
                public void clickInfo() {
                    startActivityForResult(PersonalInfoActivity.class);
                }

                @Override
                public void clickVIP() {
                    // The VIP screen opens only once profile info exists; its vip_time is passed
                    // as "time", and a RESULT_OK under code 2 reloads the profile.
                    List<MeMultiItemBean> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == MeMultiItemBean.TYPE_PERSONAL_INFO) {
                            PersonalInfoBean bean = list.get(i).getInfo();
                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("time", bean.getVip_time());
                                startActivityForResult(VIPActivity.class, 2, bundle);
                            }
                        }
                    }
                }

                @Override
                public void clickTask(String title) {
                    // Once today is checked in, the tile opens the check-in calendar instead.
                    PersonalInfoBean info = adapter.getData().get(0).getInfo();
                    // With info still null this check fails, so the tap falls through to the
                    // check-in request below.
                    if (TextUtils.equals(title, getString(R.string.check_in_click)) && info != null && info.isToday_is_sign()) {
                        startActivity(CheckInActivity.class);
                        return;
                    }
                    if (TextUtils.equals(title, getString(R.string.check_in_click))) {//签到
                        // The emitted value is not read; on each emission the profile row's
                        // sign_num goes up by one (for example 4 becomes 5) and today_is_sign is
                        // set, so the next tap takes the calendar branch above.
                        viewModel.getCheckIn().observe(MeFragment.this, integer -> {
                            //更新UI
                            if (adapter == null) return;
                            List<MeMultiItemBean> list = adapter.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getItemType() == MeMultiItemBean.TYPE_PERSONAL_INFO) {
                                    PersonalInfoBean bean = list.get(i).getInfo();
                                    if (bean != null) {
                                        bean.setSign_num(bean.getSign_num() + 1);
                                        bean.setToday_is_sign(true);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } else if (TextUtils.equals(title, getString(R.string.integral))) {//我的积分
                        //不用做任何处理
                    } else if (TextUtils.equals(title, getString(R.string.participate))) {//去参加
                        //不用做任何处理
                    }

                }

                @Override
                public void clickScan() {
                    // Both permissions must already be granted to skip the request; if only one is
                    // granted, the request path runs.
                    if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        startActivity(ScanActivity.class);
                    } else {
                        // The rationale handler re-asks right away without showing an explanation
                        // first.
                        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                                .callback(new PermissionUtils.FullCallback() {
                                    @Override
                                    public void onGranted(List<String> permissionsGranted) {
                                        //打开扫一扫
                                        startActivity(ScanActivity.class);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                        // Only a permanent denial sends the user to the app's
                                        // system settings; an ordinary denial leaves the screen
                                        // unchanged.
                                        if (permissionsDeniedForever.size() != 0) {
                                            PermissionUtils.launchAppDetailsSettings();
                                        }
                                    }
                                })
                                .request();
                    }
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Row 0 is the profile row; with null info nothing is set. The avatar comes from
        // SharedPreferences and the nickname from the result intent. With null data the nickname
        // is kept.
        if (requestCode == 1) {//个人资料 修改头像 或名称 刷新
            // A cancelled profile screen leaves the displayed avatar and nickname as they were.
            if (resultCode == Activity.RESULT_OK) {
                if (adapter != null) {
                    List<MeMultiItemBean> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        // The i == 0 test restricts the update to the profile row, even though the
                        // loop walks every row.
                        if (i == 0 && adapter.getData().get(i).getInfo() != null) {
                            adapter.getData().get(i).getInfo().setAvatar(SharedPreferencesUtlis.getInstance().getString("avatar"));
                            if (data != null) {
                                adapter.getData().get(i).getInfo().setNickname(data.getStringExtra("nickname"));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (requestCode == 2) { //vip
            if (resultCode == Activity.RESULT_OK) {
                // A VIP change reruns getData, which rebuilds the adapter from fresh server data.
                getData();
            }
        } else if (requestCode == 3) { //邀请码 添加 刷新信息
            if (resultCode == Activity.RESULT_OK) {
                getData();
            }
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        //广播 即使签到
        if (baseEvenBus instanceof MeEvenBus) {
            // Counterpart to the in-fragment check-in: each row whose info is non-null gets one
            // more sign and is marked signed today.
            if (((MeEvenBus) baseEvenBus).getType() == MeEvenBus.CHECK_IN) {
                //更新UI
                if (adapter == null) return;
                List<MeMultiItemBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    PersonalInfoBean info = adapter.getData().get(i).getInfo();
                    if (info != null) {
                        info.setSign_num(info.getSign_num() + 1);
                        info.setToday_is_sign(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }
}
