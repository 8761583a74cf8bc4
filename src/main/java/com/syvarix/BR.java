package com.syvarix;

/**
 * A generated class to help track which fields are used in data binding expressions.
 */
public class BR {
  /**
   * Holds only the catch-all id 0; no other field ids are declared.
   */
  public static final int _all = 0;
}
