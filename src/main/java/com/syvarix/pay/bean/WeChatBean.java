/*
 * Holds the server's reply to a WeChat payment request, carrying the signed pay parameters.
 * PayInfoBean is Serializable, so it can travel in an Intent or Bundle to the code that starts the
 * payment.
 */
package com.syvarix.pay.bean;

import java.io.Serializable;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay.bean
 * @ClassName: WeChatBean
 */
public class WeChatBean extends BasePayBean {
    /**
     * Signed WeChat pay request parameters, copied unchanged into PayReq by WeChatPay.
     */
    private PayInfoBean pay_info;

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    /**
     * Serializable lets the parameters pass between components in a Bundle.
     */
    public static class PayInfoBean implements Serializable {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp stays a String, in the same form the pay request takes.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
