// Stand-in for React Native: a promise that settles once, through the resolve or the reject callback.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
  private static final String DEFAULT_ERROR = "EUNSPECIFIED";

  private Callback resolve;
  private Callback reject;

  public PromiseImpl(Callback resolve, Callback reject) {
    this.resolve = resolve;
    this.reject = reject;
  }

  @Override
  public void resolve(Object value) {
    if (resolve != null) {
      resolve.invoke(value);
    }
    resolve = null;
    reject = null;
  }

  @Override
  public void reject(String code, String message) {
    reject(code, message, null);
  }

  @Override
  public void reject(String code, Throwable throwable) {
    reject(code, null, throwable);
  }

  @Override
  public void reject(Throwable throwable) {
    reject(null, null, throwable);
  }

  @Override
  public void reject(String code, String message, Throwable throwable) {
    if (reject != null) {
      // Only code and message are set; React Native's error map also carries userInfo and the
      // native stack.
      WritableMap error = new WritableNativeMap();
      error.putString("code", code != null ? code : DEFAULT_ERROR);
      error.putString("message", message != null ? message
          : throwable != null ? throwable.getMessage() : "Error not specified.");
      reject.invoke(error);
    }
    resolve = null;
    reject = null;
  }
}
