package com.syvarix.pay;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay
 * @ClassName: IPayCallBack
 */
public interface IPayCallBack {
    /**
     * AliPayPay sends 0 on success only; WeChatPay forwards its code unchanged.
     */
    void onResponse(int code);
}
