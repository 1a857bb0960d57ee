/*
 * Declares the app's custom push-receive permission name as a string constant.
 */
package com.galvidor.shipudaquan;

public final class Manifest {
  public static final class permission {
    public static final String PUSH_RECEIVE_PERMISSION = "com.galvidor.shipudaquan.permission.MIPUSH_RECEIVE";
  }
}
