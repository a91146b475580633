/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.selvotra.sharelife;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selvotra.sharelife.permission.JPUSH_MESSAGE";
  }
}
