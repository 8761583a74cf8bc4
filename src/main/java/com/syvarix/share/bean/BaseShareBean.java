/*
 * Empty Serializable base that share payload beans extend to inherit Java serialization.
 */
package com.syvarix.share.bean;

import java.io.Serializable;

public class BaseShareBean implements Serializable {

}
