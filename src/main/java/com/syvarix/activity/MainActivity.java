/*
 * Hosts the app's three bottom tabs, showing a fragment by tab position and restyling each tab's
 * custom view as it gains or loses selection. Reselecting a tab posts EventBus refresh events to
 * the home or college screens. A LiveData observer on the update view model compares the server's
 * version with the installed one and may open the update dialog. Incoming MainEvenBus messages
 * either finish the activity or start a floating video player, whose open state is tracked by a
 * "floatWindow" preference flag that is cleared on close or destroy.
 */
package com.syvarix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.college.bean.ColleagVideoDetailsBean;
import com.syvarix.college.fragmetn.CollegaFragment;
import com.syvarix.dialog.UpdatedVersionDialogn;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CollegaAudioEeveBus;
import com.syvarix.evenbus.CollegaVideoEvenBus;
import com.syvarix.evenbus.HomeEveBus;
import com.syvarix.evenbus.MainEvenBus;
import com.syvarix.home.bean.UpdatedVersionBean;
import com.syvarix.home.fragment.HomeFragment;
import com.syvarix.home.model.UpdatedVersionViewModel;
import com.syvarix.me.fragment.MeFragment;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.ToastShowUtils;
import com.syvarix.view.LevitateGSYVPlayer;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    /**
     * Assigned by the generated binding class from R.id.bottom_tablayout; it stays null until that
     * binding runs, and itinView dereferences it.
     */
    @BindView(R.id.bottom_tablayout)
    TabLayout tablayout;
    /**
     * Unselected-state icons indexed by tab position; must keep the same order and length as
     * mTitle, mIcon1 and mFragment.
     */
    private int[] mIcon = {R.drawable.ic_home,R.drawable.ic_college,R.drawable.ic_me};
    /**
     * Selected-state icons: tab 0 starts with mIcon1[0], and onTabSelected applies mIcon1 at the
     * chosen position, e.g. position 1 gets R.drawable.ic_college1.
     */
    private int[] mIcon1 = {R.drawable.ic_home1,R.drawable.ic_college1,R.drawable.ic_me1};
    /**
     * Title resources set the tab count, and onTabReselected compares their resolved strings with
     * R.string.home and R.string.college to pick which refresh event to post.
     */
    private int[] mTitle = {R.string.home,R.string.college,R.string.me};
    /**
     * Filled in itinView in tab order (home, college, me), so a list index equals a tab position.
     */
    private List<Fragment> mFragment =new ArrayList<>();
    /**
     * A single dialog instance reused for every update-check result.
     */
    private UpdatedVersionDialogn updatedVersionDialogn =new UpdatedVersionDialogn();
    @Override
    protected int layout() {
        return R.layout.activity_main;
    }

    @Override
    protected void itinView() {
        final UpdatedVersionViewModel model = ViewModelProviders.of(this).get(UpdatedVersionViewModel.class);
        mFragment.add(new HomeFragment());
        mFragment.add(new CollegaFragment());
        mFragment.add(new MeFragment());
        // Builds one custom tab view per title; only position 0 gets the bright colour and
        // selected icon, matching the fragment added first below.
        for (int i=0;i<mTitle.length;i++){
                TabLayout.Tab tab = tablayout.newTab();
                View tab_text = View.inflate(this,R.layout.include_tab_text,null);
                TextView tv_tab = tab_text.findViewById(R.id.tv_tab);
                tv_tab.setText(mTitle[i]);
                if (i==0){
                    CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tv_tab,mIcon1[i]);
                    tv_tab.setTextColor(getResources().getColor(R.color.colorffffff));
                }else{
                    CompoundDrawablesUtlis.getInstance(this).setDrawableTop(tv_tab,mIcon[i]);
                    tv_tab.setTextColor(getResources().getColor(R.color.color70ffffff));
                }
                tab.setCustomView(tab_text);
                tablayout.addTab(tab);
        }
        // Adds the first fragment's class, so the home screen appears before any tab callback
        // fires.
        if (mFragment.size()!=0)
        { addFragment(getSupportFragmentManager(),mFragment.get(0).getClass()); }
        tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab!=null)
                {
                    // Looks up the fragment class by tab position, e.g. position 2 gives
                    // MeFragment, and hands it to addFragment.
                    addFragment(getSupportFragmentManager(),mFragment.get(tab.getPosition()).getClass());
                    View view = tab.getCustomView();
                    if (view!=null)
                    {
                        TextView tv_tab = view.findViewById(R.id.tv_tab);
                        tv_tab.setText(mTitle[tab.getPosition()]);
                        tv_tab.setTextColor(getResources().getColor(R.color.colorffffff));
                        CompoundDrawablesUtlis.getInstance(MainActivity.this).setDrawableTop(tv_tab,mIcon1[tab.getPosition()]);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab!=null)
                {
                    addFragment(getSupportFragmentManager(),mFragment.get(tab.getPosition()).getClass());
                    View view = tab.getCustomView();
                    if (view!=null)
                    {
                        TextView tv_tab = view.findViewById(R.id.tv_tab);
                        tv_tab.setText(mTitle[tab.getPosition()]);
                        // Restores the dimmed colour and the mIcon icon, the same style non-first
                        // tabs get when first built.
                        tv_tab.setTextColor(getResources().getColor(R.color.color70ffffff));
                        CompoundDrawablesUtlis.getInstance(MainActivity.this).setDrawableTop(tv_tab, mIcon[tab.getPosition()]);
                    }
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab!=null)
                {
                    //防止重复点击 1 秒
                    if (!OtherUtlis.getInstance().clickTop(1000))
                    {
                        // When clickTop(1000) reports false nothing is posted, so rapid repeated
                        // reselects do not trigger repeated reloads.
                        return;
                    }
                    // Matches on resolved title strings rather than positions; reselecting the me
                    // tab matches neither branch and posts nothing.
                    if (TextUtils.equals(getResources().getString(mTitle[tab.getPosition()]),getResources().getString(R.string.home)))
                    {
                        //首页  重新加载
                        EventBus.getDefault().post(new HomeEveBus().setType(HomeEveBus.CLICK_TOP));
                    }else if (TextUtils.equals(getResources().getString(mTitle[tab.getPosition()]),getResources().getString(R.string.college)))
                    {
                        //公学院  刷新
                        EventBus.getDefault().post(new CollegaVideoEvenBus().setType(CollegaVideoEvenBus.CLICK_TOP));
                        // The college tab posts both a CollegaVideoEvenBus and a
                        // CollegaAudioEeveBus event, each with CLICK_TOP, so both receivers get
                        // the refresh.
                        EventBus.getDefault().post(new CollegaAudioEeveBus().setType(CollegaAudioEeveBus.CLICK_TOP));
                    }
                }
            }
        });

        //检测最新版本更新
        model.getUpdatedVersion().observe(this, new Observer<UpdatedVersionBean>() {
            @Override
            public void onChanged(UpdatedVersionBean bean) {
                // Each level is checked for null or empty before use; an empty local version name
                // ends the check, so compareVersion never sees a blank installed version.
                if (bean!=null)
                {
                    if (bean.getAndroid()!=null)
                    {
                        if (TextUtils.isEmpty(AppUtils.getAppVersionName()))
                        {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.getAndroid().getVersion()))
                        {
                            //本地版本
                            String versionCode =AppUtils.getAppVersionName();
                            //最新版本
                            String newVersionCode =bean.getAndroid().getVersion();
                            // Only a strictly higher version opens the dialog; equal versions do
                            // nothing.
                            if (OtherUtlis.getInstance().compareVersion(newVersionCode,versionCode)>0)
                            {
                                //版本号大于本地版本号
                                updatedVersionDialogn.show(getSupportFragmentManager(),"updatedVersion");
                                //传入数据
                                Bundle bundle =new Bundle();
                                // The android version bean is passed to the dialog as its
                                // arguments under the key "data".
                                bundle.putSerializable("data",bean.getAndroid());
                                updatedVersionDialogn.setArguments(bundle);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // clickTop(2000) decides the exit: when it returns true the activity finishes, otherwise a
        // toast asks the user to press again.
        if (OtherUtlis.getInstance().clickTop(2000))
        {
            finish();
        }else {
            ToastShowUtils.getInstance().showCustomShortSuccess(getResources().getString(R.string.click_again_to_exit));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁成功时 取消浮窗播放
        SharedPreferencesUtlis.getInstance().remove("floatWindow");
    }

    /*
     ***********EventBus接受消息****************
     **/
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        // Runs the base handling first, then acts only on MainEvenBus: type 1 finishes the
        // activity, type 2 opens the floating player, and any other type is ignored.
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof MainEvenBus)
        {
            MainEvenBus mainEvenBus = (MainEvenBus) baseEvenBus;
            if (mainEvenBus.getType()==1)
            {
                //关闭App
                finish();

            }else if (mainEvenBus.getType()==2)
            {
                //拿取数据 开启浮窗
                Bundle bundle = mainEvenBus.getBundle();
                if (bundle!=null)
                {
                    // Expects a ColleagVideoDetailsBean under "data"; a missing bundle or bean
                    // leaves the floating window untouched.
                    final ColleagVideoDetailsBean collegVideoDetailsBean = (ColleagVideoDetailsBean) bundle.getSerializable("data");
                    if (collegVideoDetailsBean!=null)
                    {
                        //开启成功 做标记
                        SharedPreferencesUtlis.getInstance().putBoolean("floatWindow",true);
                        // The flag is stored before the window is shown, and every child view is
                        // then looked up from FloatWindow's own view.
                        FloatWindow.get().show();
                        final ConstraintLayout root_levitate_play = FloatWindow.get().getView().findViewById(R.id.root_levitate_play);
                        final ImageView iv_delete = FloatWindow.get().getView().findViewById(R.id.iv_delete);
                        final TextView tv_title =  FloatWindow.get().getView().findViewById(R.id.tv_title);
                        final TextView tv_content =  FloatWindow.get().getView().findViewById(R.id.tv_content);
                        LevitateGSYVPlayer gsyv_levitate =  FloatWindow.get().getView().findViewById(R.id.gsyv_levitate);
                        //播放
                        GSYVideoOptionBuilder gsyOption = new GSYVideoOptionBuilder();
                        // Plays the course file from position 0 with caching while playing, built
                        // into the floating player view.
                        gsyOption.setUrl(collegVideoDetailsBean.getCourse_file())
                                .setSeekOnStart(0)
                                .setCacheWithPlay(true)
                                .build(gsyv_levitate);
                        // The title shows the course name and the content line shows the bean's
                        // name field.
                        tv_title.setText(collegVideoDetailsBean.getCourse_name());
                        tv_content.setText(collegVideoDetailsBean.getName());
                        //设置样式
                        root_levitate_play.setBackground(GradientDrawabUtlis.getInstance()
                                .setGradientDrawableRectangle(getResources().getColor(R.color.color85111118)
                                        ,getResources().getDimensionPixelSize(R.dimen.dp_5)
                                        ,0, getResources().getColor(R.color.color85111118)));
                        // The delete button hides the floating window, and removing the flag
                        // matches what onDestroy clears.
                        iv_delete.setOnClickListener(v -> {
                            FloatWindow.get().hide();
                            //关闭成功 取消标记
                            SharedPreferencesUtlis.getInstance().remove("floatWindow");
                        });
                    }
                }
            }
        }
    }
}
