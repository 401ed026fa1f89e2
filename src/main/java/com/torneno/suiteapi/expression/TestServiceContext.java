package com.torneno.suiteapi.expression;

import com.torneno.asl3.servicefw.connect.ASLIdentity;
import com.torneno.services.ServiceContext;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The administrator's service context that expression tests run as: en_US and GMT until a test
 * directive changes them.
 */
public class TestServiceContext extends ServiceContext {

  public TestServiceContext() {
    super(new ASLIdentity("Administrator"), Locale.US, TimeZone.getTimeZone("GMT"));
  }
}
