/*
 * Holds the custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.pelririo.cacart;

public final class Manifest {
  public static final class permission {

    public static final java.lang.String JPUSH_MESSAGE="com.pelririo.cacart.permission.JPUSH_MESSAGE";
  }
}
