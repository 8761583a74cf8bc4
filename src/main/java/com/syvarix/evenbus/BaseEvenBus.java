/*
 * Empty common supertype that the message classes shown here extend.
 */
package com.syvarix.evenbus;

public class BaseEvenBus {
}
