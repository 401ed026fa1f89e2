// Stand-in for React Native: the layout node of a native view (no layout engine runs here).
package com.facebook.react.uimanager;

public class LayoutShadowNode {
}
