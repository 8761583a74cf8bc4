/*
 * Lists the languages from LanguagePackViewModel, saves the code of the tapped one under "locale"
 * in shared preferences, and then closes. The current choice is read once in itinView, before the
 * list loads, and compared with each item's code to draw a tick on the matching row. Choosing a
 * language only stores its code; this screen applies nothing else, and the tick does not move
 * before the screen closes.
 */
package com.syvarix.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.me.bean.LanguagePackBean;
import com.syvarix.me.model.LanguagePackViewModel;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.LocalUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;

import java.util.ArrayList;

/**
 * 语言包切换：选中的语言代码存入 "locale"，之后的请求以它作为 languageCode
 */
public class LanguagePackActivity extends BaseActivity {

    @Override
    protected int layout() {
        return R.layout.include_recycler_view_title;
    }

    @Override
    protected void itinView() {
        LanguagePackViewModel viewModel = ViewModelProviders.of(this).get(LanguagePackViewModel.class);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.language_pack_switching));

        // The language in use (stored, else the system's) is ticked.
        String locale = SharedPreferencesUtlis.getInstance().getString("locale", LocalUtlis.getInstance().getLocale());
        // The adapter is built inline because each row's tick depends on the locale captured
        // above.
        BaseQuickAdapter<LanguagePackBean.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<LanguagePackBean.ListBean, BaseViewHolder>(R.layout.item_language_pack, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LanguagePackBean.ListBean item) {
                helper.setText(R.id.tv_content, item.getName());
                // Resource 0 clears the right icon, so a recycled row that showed the tick loses
                // it. TextUtils.equals counts two nulls as equal, so a null code would match a
                // null locale.
                CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_content), TextUtils.equals(item.getCode(), locale) ? R.drawable.ic_select_area_code : 0);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping the row that is already ticked still writes the code and closes.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes the current data of the outer adapter, the one filled by
            // setNewData.
            SharedPreferencesUtlis.getInstance().putString("locale", adapter.getData().get(position).getCode());
            finish();
        });

        showLoda();
        viewModel.getLanguageList().observe(this, bean -> {
            hideLoda();
            // When the answer or its list is null, the adapter keeps its empty data; the loading
            // view is hidden in either case.
            if (bean != null && bean.getList() != null) {
                adapter.setNewData(bean.getList());
            }
        });
    }
}
