package com.syvarix.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.syvarix.R;
import com.syvarix.dialog.LodaDialog;
import com.syvarix.evenbus.BaseEvenBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Activity 基类: sets layout(), binds ButterKnife, then calls itinView(). Every BaseEvenBus posted
 * between onCreate and onDestroy reaches eventBusMessage on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LodaDialog lodaDialog = new LodaDialog();

    protected abstract int layout();

    protected abstract void itinView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        itinView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus接受消息; subclasses override it and call super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
    }

    //显示加载框
    public void showLoda() {
        lodaDialog.show(getSupportFragmentManager(), "loda");
    }

    //隐藏加载框; only while it is shown (its fragment manager is set from show until removal)
    public void hideLoda() {
        if (lodaDialog.getFragmentManager() != null) {
            lodaDialog.dismiss();
        }
    }

    /**
     * Shows the fragment of class clazz in R.id.fl_fragment and hides the others there. It is
     * created once and found again by its tag, the class name.
     */
    public void addFragment(FragmentManager manager, Class<? extends Fragment> clazz) {
        String tag = clazz.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && other.getId() == R.id.fl_fragment) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            transaction.add(R.id.fl_fragment, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /**
     * 标签页: the pager shows the fragments and the tabs their titles, matched by position; the
     * chosen tab's text is 20sp white, the others 14sp.
     */
    protected void setTabPager(SmartTabLayout tabLayout, BaseViewPager viewPager, List<Fragment> list, List<String> titles) {
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), list, titles));
        tabLayout.setViewPager(viewPager);
        tabSelect(tabLayout, list.size(), 0);
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabSelect(tabLayout, list.size(), position);
            }
        });
    }

    private void tabSelect(SmartTabLayout tabLayout, int count, int position) {
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) tabLayout.getTabAt(i);
            textView.setTextSize(i == position ? 20 : 14);
            textView.setTextColor(getResources().getColor(i == position ? R.color.colorffffff : R.color.color70ffffff));
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    //Bundle 放在 "data"
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    //请求码 1
    public void startActivityForResult(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, 1);
    }
}
