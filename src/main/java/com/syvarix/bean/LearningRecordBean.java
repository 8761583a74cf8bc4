package com.syvarix.bean;

import com.syvarix.home.bean.SearchAudioBean;

/**
 * One page of learning records: the same page_info and list of AodioNodeBean as SearchAudioBean.
 */
public class LearningRecordBean extends SearchAudioBean {
}
