package com.syvarix.base;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.syvarix.R;
import com.yhao.floatwindow.FloatWindow;

/**
 * The application: sets up blankj Utils (Utils.getApp() is read throughout) and builds the
 * floating player window once (FloatWindow keeps it hidden until MainActivity shows it).
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        //浮窗播放器
        View view = LayoutInflater.from(this).inflate(R.layout.view_levitate_play, null);
        FloatWindow.with(this)
                .setView(view)
                .setWidth(ScreenUtils.getScreenWidth())
                .setHeight(getResources().getDimensionPixelSize(R.dimen.levitate_play_height))
                .build();
    }
}
