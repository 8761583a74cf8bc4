/*
 * Bottom sheet listing phone calling codes. A ViewModel supplies the list, the saved code is
 * ticked, and tapping a row saves that code, posts the events and closes the sheet. One static
 * instance is reused, and show ignores calls while that instance is already added.
 */
package com.syvarix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.dialog.adapter.AreaCodeAdapter;
import com.syvarix.evenbus.LoginEven;
import com.syvarix.evenbus.RegisteredEven;
import com.syvarix.login.bean.AreaCodeBean;
import com.syvarix.login.model.AreaCodeViewModel;
import com.syvarix.utlis.SharedPreferencesUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择手机号区号：选中的区号存入 "areaCode"，并通知登录页（LoginEven 3）和注册页（RegisteredEven 2）
 */
public class AreaCodeDialog extends DialogFragment {
    /**
     * Static, so the instance outlives any one activity; getInstance returns this same object once
     * it is created.
     */
    private static AreaCodeDialog areaCodeDialog;
    private Dialog dialog;
    private AreaCodeViewModel viewModel;

    public static AreaCodeDialog getInstance() {
        if (areaCodeDialog == null) {
            areaCodeDialog = new AreaCodeDialog();
        }
        return areaCodeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // ViewModelProviders.of(this) ties the ViewModel to this fragment's lifetime.
        viewModel = ViewModelProviders.of(this).get(AreaCodeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_area_code, container, false);
        // Kept for onStart, which sizes this dialog's window.
        dialog = getDialog();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AreaCodeAdapter adapter = new AreaCodeAdapter(R.layout.item_area_code, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // 当前区号（默认 86）打勾
        String areaCode = SharedPreferencesUtlis.getInstance().getString("areaCode", "86");
        // areaCode is read when the view is made, so the tick shows the code saved when the sheet
        // opened. Every row is set, which clears any earlier tick. A null bean or list leaves the
        // adapter unchanged.
        viewModel.getAreaCode().observe(this, bean -> {
            if (bean != null && bean.getList() != null) {
                for (AreaCodeBean.ListBean item : bean.getList()) {
                    item.setSelect(TextUtils.equals(item.getMobile_calling_code(), areaCode));
                }
                adapter.setNewData(bean.getList());
            }
        });
        // position indexes the adapter's current data, the list the observer set above.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            List<AreaCodeBean.ListBean> list = adapter.getData();
            SharedPreferencesUtlis.getInstance().putString("areaCode", list.get(position).getMobile_calling_code());
            // The code is saved before posting, so a screen handling the event can read the new
            // value from SharedPreferences.
            EventBus.getDefault().post(new LoginEven().setType(3));
            EventBus.getDefault().post(new RegisteredEven().setType(2));
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 底部 全宽 屏幕高度的一半
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Half the screen height in pixels, for example 1920 becomes 960. It is set in
                // onStart because the window exists only once the dialog has been created.
                layoutParams.height = ScreenUtils.getScreenHeight() / 2;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The one instance is shown once at a time.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
