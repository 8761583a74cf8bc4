/*
 * Holds one page of the user's VIP cards as parsed from the server, wrapped in its own status
 * envelope. Each card can change its status and share time after parsing, so a list can update a
 * card in place without a reload.
 */
package com.syvarix.me.bean;

import java.util.List;

/**
 * The user's VIP cards, with its own envelope (status 1 success). max_count is the count over all
 * pages.
 */
public class CardPackageBean {

    private int status;
    /**
     * This is the total over all pages, not the size of data; 25 with 10 cards loaded means more
     * pages remain.
     */
    private int max_count;
    /**
     * The cards on this page only; the list is null when the reply carries none.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getMax_count() {
        return max_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card. status 1 usable, 2 activated, 3 shared; times are epoch seconds.
     */
    public static class DataBean {

        private int status;
        private String type;
        private String vip_card_name;
        private String card_num;
        /**
         * Held as int seconds, so it must be multiplied by 1000L before use as milliseconds.
         */
        private int share_time;
        private int activation_time;
        private int vip_activation_effective_time;
        private int activation_user_id;
        private String activation_user_username;

        public int getStatus() {
            return status;
        }

        /**
         * Lets a card's status change locally after an action, without fetching the page again.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public String getVip_card_name() {
            return vip_card_name;
        }

        public String getCard_num() {
            return card_num;
        }

        public int getShare_time() {
            return share_time;
        }

        public void setShare_time(int share_time) {
            this.share_time = share_time;
        }

        public int getActivation_time() {
            return activation_time;
        }

        public int getVip_activation_effective_time() {
            return vip_activation_effective_time;
        }

        public int getActivation_user_id() {
            return activation_user_id;
        }

        public String getActivation_user_username() {
            return activation_user_username;
        }
    }
}
