/*
 * Runs the search screen's requests: hot tags, a combined search for a keyword, and paged video,
 * audio and author searches. Every method builds a HashMap of query parameters: none for hot tags,
 * the keyword under "k", plus "page" for the paged kinds. It calls the matching NetWorkManager
 * endpoint, composes it with RxHelper.observableIOMain and subscribes a BaseObserver. Success
 * posts the response bean into the returned LiveData; failure posts null and toasts the message if
 * it is non-empty. The only shared state is the application context, so the calls are independent
 * and may be in flight together.
 */
package com.syvarix.home.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.home.bean.SearchAudioBean;
import com.syvarix.home.bean.SearchAuthorBean;
import com.syvarix.home.bean.SearchBean;
import com.syvarix.home.bean.SearchHotTagBean;
import com.syvarix.home.bean.SearchVideoBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each search call returns its own LiveData, so video, audio and author results never overwrite
 * one another or the combined search.
 */
public class SearchViewModel extends AndroidViewModel {

    /**
     * The Application from the constructor, passed to RxHelper on every request; it outlives any
     * screen that observes these results.
     */
    private Context context;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<SearchHotTagBean> getSearchHotTag() {
        MutableLiveData<SearchHotTagBean> searchHotData = new MutableLiveData<>();

        // Hot tags take no input, so an empty map is sent.
        NetWorkManager.getInstance().getSearchHotTag(new HashMap<>())
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SearchHotTagBean>() {
                    @Override
                    public void onSuccess(SearchHotTagBean searchHotTagBean, String message) {
                        searchHotData.postValue(searchHotTagBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, SearchHotTagBean searchHotTagBean) {
                        // Null tells observers the tag request failed; the toast appears only when
                        // a non-empty message came back.
                        searchHotData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return searchHotData;
    }


    public MutableLiveData<SearchBean> geSearch(String searchContent) {
        // A fresh LiveData is made per call, and its callbacks post into that one.
        MutableLiveData<SearchBean> searchData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        // The keyword goes in unchanged under "k". A null or empty keyword is not checked here and
        // is passed on as it is.
        map.put("k", searchContent);
        NetWorkManager.getInstance().getSearch(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SearchBean>() {
                    @Override
                    public void onSuccess(SearchBean searchBean, String message) {
                        // postValue may be called from any thread. If several values are posted
                        // before the main thread runs, only the last one reaches observers.
                        searchData.postValue(searchBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, SearchBean searchBean) {
                        searchData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return searchData;
    }

    public MutableLiveData<SearchVideoBean> geSearchVideo(String searchContent, int page) {
        MutableLiveData<SearchVideoBean> searchVideoData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("k", searchContent);
        // Page is text, so page 2 is sent as "2". Each page needs its own call and yields its own
        // LiveData, so a list that appends pages must observe every returned instance.
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getSearchVideo(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SearchVideoBean>() {
                    @Override
                    public void onSuccess(SearchVideoBean searchVideoBean, String message) {
                        searchVideoData.postValue(searchVideoBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, SearchVideoBean searchVideoBean) {
                        // A failed page yields null, which is the only way an observer can tell it
                        // apart from a loaded page.
                        searchVideoData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return searchVideoData;
    }

    public MutableLiveData<SearchAudioBean> geSearchAudio(String searchContent, int page) {
        MutableLiveData<SearchAudioBean> searchAudioData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("k", searchContent);
        // Same keyword and page pair as the video search, sent to the audio endpoint.
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getSearchAudio(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SearchAudioBean>() {
                    @Override
                    public void onSuccess(SearchAudioBean searchAudioBean, String message) {
                        searchAudioData.postValue(searchAudioBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, SearchAudioBean searchAudioBean) {
                        searchAudioData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return searchAudioData;
    }

    /**
     * Uses the same query shape for authors. Each call answers on the LiveData it returns.
     */
    public MutableLiveData<SearchAuthorBean> geSearchAuthor(String searchContent, int page) {
        MutableLiveData<SearchAuthorBean> searchAuthorData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("k", searchContent);
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getSearchAuthor(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SearchAuthorBean>() {
                    @Override
                    public void onSuccess(SearchAuthorBean searchAuthorBean, String message) {
                        // The bean is passed on as received; any merging with earlier pages is
                        // left to the observer.
                        searchAuthorData.postValue(searchAuthorBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, SearchAuthorBean searchAuthorBean) {
                        searchAuthorData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return searchAuthorData;
    }

}
