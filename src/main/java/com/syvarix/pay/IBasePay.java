package com.syvarix.pay;

import com.syvarix.pay.bean.BasePayBean;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay
 * @ClassName: IBasePay
 * @Description: 接口
 */
public interface IBasePay<T extends BasePayBean> {
    /**
     * Implemented once per channel; T fixes which bean type each channel accepts.
     */
    void startPay(T payParam, IPayCallBack payCallBack);
}
