/*
 * Base for the app's fragments. Lifecycle callbacks bind views and subscribe to events in a fixed
 * order, and subclasses supply only a layout id and initView. Helpers show two independent loading
 * dialogs in the child fragment manager. They also start activities, putting an optional Bundle
 * under the "data" extra.
 */
package com.syvarix.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.syvarix.dialog.LodaDialog;
import com.syvarix.evenbus.BaseEvenBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类: inflates initLayout(), binds ButterKnife, then calls initView(). While the view
 * exists, every BaseEvenBus reaches eventBusMessage on the main thread.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached; every start helper below
     * builds its Intent from it.
     */
    protected Context mContext;
    private LodaDialog lodaDialog = new LodaDialog();
    //列表内点击操作 (e.g. cancel a collection) 的加载框, apart from the list's own
    private LodaDialog lodaClickDialog = new LodaDialog();

    protected abstract int initLayout();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each recreated view registers exactly once.
        // EventBus throws if the same subscriber registers twice without an unregister in between.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so every Butter Knife field is already bound when
        // initView reads it.
        initView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus接受消息; subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
    }

    public void showLoda() {
        lodaDialog.show(getChildFragmentManager(), "loda");
    }

    //only while it is shown (its fragment manager is set from show until removal)
    public void hideLoda() {
        if (lodaDialog.getFragmentManager() != null) {
            lodaDialog.dismiss();
        }
    }

    public void showLodaClick() {
        lodaClickDialog.show(getChildFragmentManager(), "lodaClick");
    }

    public void hideLodaClick() {
        if (lodaClickDialog.getFragmentManager() != null) {
            lodaClickDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    //Bundle 放在 "data"
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    //请求码 1
    public void startActivityForResult(Class<?> clazz) {
        startActivityForResult(clazz, 1);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(mContext, clazz), requestCode);
    }

    /**
     * The bundle goes under "data", as in startActivity(Class, Bundle), so the started activity
     * reads it back with getBundleExtra("data").
     */
    public void startActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, requestCode);
    }
}
