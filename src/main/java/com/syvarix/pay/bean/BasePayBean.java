package com.syvarix.pay.bean;

import java.io.Serializable;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay.bean
 * @ClassName: BasePayBean
 */
public class BasePayBean implements Serializable {
}
