/*
 * Holds the app settings parsed from the server: the customer service QR code picture with its
 * site name, and the contact number. Both nested objects are only read.
 */
package com.syvarix.me.bean;

/**
 * App settings: the customer-service WeChat QR code (cover_site_name + cover_url) and the contact
 * phone number.
 */
public class ConfigurationBean {

    private AppWechatCustomerServiceBean app_wechat_customer_service;
    private AppContactNumberBean app_contact_number;

    public AppWechatCustomerServiceBean getApp_wechat_customer_service() {
        return app_wechat_customer_service;
    }

    public AppContactNumberBean getApp_contact_number() {
        return app_contact_number;
    }

    public static class AppWechatCustomerServiceBean {

        private String cover_site_name;
        private String cover_url;

        public String getCover_site_name() {
            return cover_site_name;
        }

        public String getCover_url() {
            return cover_url;
        }
    }

    public static class AppContactNumberBean {

        /**
         * The number is kept as a String, so leading zeros and a plus sign survive as sent.
         */
        private String values;

        public String getValues() {
            return values;
        }
    }
}
