/*
 * Edits the user's profile. The screen loads the profile through PersonalInfoViewModel, fills the
 * fields, and only then loads the tag list so that each tag can be marked from the profile's tag
 * ids. Saving collects the picked tags and the field texts and, once the view model posts a
 * result, returns RESULT_OK with the nickname and closes. Picking an avatar uploads the file and
 * sets the same result but keeps the screen open. The nickname field ties these paths together so
 * that every result carries the last saved name.
 */
package com.syvarix.me.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.me.adapter.PersonalInfoAdapter;
import com.syvarix.me.bean.InfoTagBean;
import com.syvarix.me.model.PersonalInfoViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料：头像、昵称、生日、签名、标签。头像存入 "avatar"，改动后返回 RESULT_OK 并带 "nickname"
 */
public class PersonalInfoActivity extends BaseActivity {
    private ImageView ivAvatar;
    private EditText etNickname;
    private TextView tvBirthday;
    private EditText etSignature;
    private PersonalInfoAdapter adapter;
    /**
     * Every LiveData it returns is observed with this activity as the lifecycle owner, so
     * callbacks stop when the screen is destroyed.
     */
    private PersonalInfoViewModel viewModel;
    /**
     * The saved nickname, returned with every RESULT_OK so the Me page never shows an empty one.
     */
    private String nickname;

    @Override
    protected int layout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void itinView() {
        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel.class);
        ivAvatar = findViewById(R.id.iv_avatar);
        etNickname = findViewById(R.id.et_nickname);
        tvBirthday = findViewById(R.id.tv_birthday);
        etSignature = findViewById(R.id.et_signature);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_info));
        //选择头像
        ivAvatar.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2));
        //生日 yyyy-MM-dd
        tvBirthday.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // DatePickerDialog months are zero-based, hence month + 1; month 2 and day 5 give
            // "-03-05".
            new DatePickerDialog(this, (view, year, month, day) -> tvBirthday.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        // The click view is passed to save so the anti-shake check can tag that exact view.
        findViewById(R.id.tv_save).setOnClickListener(this::save);

        // The adapter starts empty and is filled once the tag list arrives.
        adapter = new PersonalInfoAdapter(R.layout.item_tag, new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // FlexboxLayoutManager wraps the tag chips onto new lines instead of a single column.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The loader shown here is hidden as the first step of the profile callback, even when the
        // bean is null.
        showLoda();
        viewModel.getInfo().observe(this, bean -> {
            hideLoda();
            if (bean != null) {
                // Keeping the server's nickname lets an avatar-only change still return a name.
                nickname = bean.getNickname();
                GlideUtlis.getInstance(this).setGlideCircle(bean.getAvatar(), ivAvatar);
                etNickname.setText(nickname);
                tvBirthday.setText(bean.getBirthday());
                etSignature.setText(bean.getSigns());
            }
            // The user's own tags are shown picked.
            viewModel.getInfoTag().observe(this, list -> {
                // A null list leaves the adapter as it was.
                if (list != null) {
                    for (InfoTagBean.ListBean tag : list) {
                        // A tag is picked only when the profile and its tag ids exist and contain
                        // the tag's id; tag ids [3, 7] mark the tags with ids 3 and 7.
                        tag.setSelect(bean != null && bean.getTags() != null && bean.getTags().contains(tag.getId()));
                    }
                    adapter.setNewData(list);
                }
            });
        });
    }

    //保存资料 成功后返回我的页面
    private void save(View view) {
        // A second tap on save within 500 ms of the last accepted one is dropped, so a double tap
        // sends one request.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // The ids come from the isSelect flags the adapter's items carry at the moment of the
        // click.
        ArrayList<Integer> tagIds = new ArrayList<>();
        for (InfoTagBean.ListBean tag : adapter.getData()) {
            if (tag.isSelect()) {
                tagIds.add(tag.getId());
            }
        }
        // The nickname and the signature are trimmed, while the birthday is sent as shown:
        // yyyy-MM-dd after picking, or else the server's text.
        String name = etNickname.getText().toString().trim();
        // saveInfo posts only on success (failures are toasted), so no loading box waits on it.
        viewModel.saveInfo(name, tagIds, tvBirthday.getText().toString(), etSignature.getText().toString().trim()).observe(this, type -> {
            // The field changes only after a posted result, so a failed save leaves the old name
            // for later avatar results.
            nickname = name;
            // The nickname extra is what the calling page reads back from this result.
            setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the avatar pick launched from ivAvatar; a cancelled pick or a
        // missing uri does nothing.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // uri2File may give null, in which case nothing is uploaded and no loader is shown.
            File file = UriUtils.uri2File(data.getData());
            if (file == null) {
                return;
            }
            showLoda();
            // hideLoda runs for every posted value, including an empty one, so the loader never
            // stays up.
            viewModel.saveAvatar(file.getAbsolutePath()).observe(this, url -> {
                hideLoda();
                // An empty url is a failed upload.
                if (!TextUtils.isEmpty(url)) {
                    // The new url is stored under "avatar" so that other code reading that key
                    // sees the new picture.
                    SharedPreferencesUtlis.getInstance().putString("avatar", url);
                    GlideUtlis.getInstance(this).setGlideCircle(url, ivAvatar);
                    // The result is set but the screen stays open, so a later back press returns
                    // RESULT_OK; nickname is null here if the profile never loaded.
                    setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
                }
            });
        }
    }
}
