/*
 * Carries an Alipay order: pay_info is the string AliPayPay passes as-is to PayTask.payV2, and
 * order_no sits beside it but is not read by AliPayPay.
 */
package com.syvarix.pay.bean;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay.bean
 * @ClassName: AliPayBean
 */
public class AliPayBean extends BasePayBean {
    private String order_no;
    private String pay_info;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }
}
