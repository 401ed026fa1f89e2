// Stand-in for React Native: builds native views for a JavaScript component and sets their props.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public abstract C createShadowNodeInstance();

  public Map<String, Object> getExportedViewConstants() {
    return null;
  }

  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  public T createView(ThemedReactContext reactContext, ReadableMap props) {
    T view = createViewInstance(reactContext);
    updateProperties(view, props);
    return view;
  }

  /** Calls the {@link ReactProp} setter of each prop, as the bridge does when JavaScript sets props. */
  public void updateProperties(T view, ReadableMap props) {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop == null || props == null || !props.hasKey(prop.name())) {
        continue;
      }
      Class<?> type = method.getParameterTypes()[1];
      String name = prop.name();
      Object value = props.isNull(name) ? null
          : type == int.class ? props.getInt(name)
          : type == double.class || type == float.class ? props.getDouble(name)
          : type == boolean.class ? props.getBoolean(name)
          : type == String.class ? props.getString(name)
          : type == ReadableMap.class ? props.getMap(name) : props.getArray(name);
      if (type == float.class && value != null) {
        value = ((Double) value).floatValue();
      }
      try {
        method.invoke(this, view, value);
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw new IllegalStateException("Error setting prop " + name + " of " + getName(), e);
      }
    }
  }
}
