/*
 * Empty class in the package; it declares no fields or methods.
 */
package com.syvarix;

public class DataBindingInfo {
}
