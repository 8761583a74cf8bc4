/*
 * Loads help-center entries and regroups the flat server list into titled sections, one per type,
 * before posting it. The three collection fields are reused buffers that are cleared and rebuilt
 * on each successful response. As a result, every success posts the same mData instance, and a
 * later response changes the list that earlier observers were given.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.HelpCenterBean;
import com.syvarix.me.bean.HelpCenterItemBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 帮助中心
 * @packname: com.syvarix.me.model
 */

public class HelpCenterViewModel extends AndroidViewModel {
    private Context context;
    /**
     * Maps each type id to its type name. SparseArray keeps its keys in ascending order, so
     * sections come out sorted by type id, and a later entry with the same type overwrites the
     * name.
     */
    private SparseArray<String> typeArray = new SparseArray<>();
    /**
     * Keeps the entries in server order, keyed by their index.
     */
    private SparseArray<HelpCenterBean> typeSortArray = new SparseArray<>();
    private List<HelpCenterItemBean> mData = new ArrayList<>();
    public HelpCenterViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<List<HelpCenterItemBean>> getHelpCenter(int page){
        MutableLiveData<List<HelpCenterItemBean>> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(99));
        NetWorkManager.getInstance().getHelpCenter(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<List<HelpCenterBean>>() {
            @Override
            public void onSuccess(List<HelpCenterBean> bean, String msg) {
                typeArray.clear();
                typeSortArray.clear();
                mData.clear();
                for (int i = 0; i < bean.size(); i++) {
                    typeArray.put(bean.get(i).getType(),bean.get(i).getType_name());
                    typeSortArray.put(i,bean.get(i));
                }
                // 按类型名分组
                for (int i = 0; i < typeArray.size(); i++) {
                    HelpCenterItemBean item = new HelpCenterItemBean();
                    List<HelpCenterBean> list = new ArrayList<>();
                    for (int j = 0; j < typeSortArray.size(); j++) {
                        HelpCenterBean bean1 = typeSortArray.valueAt(j);
                        // Matching is by type name, not type id. If two type ids share one name,
                        // each gets a section holding the entries of both; for example, types 1
                        // and 3 both named "FAQ" produce two "FAQ" sections with the same entries.
                        if(bean1!=null&&TextUtils.equals(bean1.getType_name(),typeArray.valueAt(i))){
                            list.add(bean1);
                        }
                    }
                    item.setTitle(typeArray.valueAt(i));
                    item.setData(list);
                    mData.add(item);
                }
                liveData.postValue(mData);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, List<HelpCenterBean> list) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
                // Failure posts null but leaves the buffers from the last success as they were.
                liveData.postValue(null);
            }
        });
        return liveData;
    }
}
