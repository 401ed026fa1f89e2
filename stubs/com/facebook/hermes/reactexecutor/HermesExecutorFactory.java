// Stand-in for Hermes: names the JavaScript engine a React instance would run its bundle on.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {
  @Override
  public String getExecutorName() {
    return "HermesExecutor";
  }
}
