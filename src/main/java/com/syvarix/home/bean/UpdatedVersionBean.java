package com.syvarix.home.bean;

import java.io.Serializable;

/**
 * Latest app version. android is Serializable because it is handed to the update dialog in a Bundle.
 */
public class UpdatedVersionBean {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean implements Serializable {

        /**
         * Dotted version text, for example "1.2.0".
         */
        private String version;
        private String package_url;
        /**
         * Release notes as HTML.
         */
        private String content;

        public String getVersion() {
            return version;
        }

        public String getPackage_url() {
            return package_url;
        }

        public String getContent() {
            return content;
        }
    }
}
