// Stand-in for Hermes: the engine a React instance would run its bundle on (no JavaScript runs here).
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {
}
