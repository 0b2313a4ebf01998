package com.fendalor.delivery;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fendalor.delivery.permission.JPUSH_MESSAGE";
  }
}
