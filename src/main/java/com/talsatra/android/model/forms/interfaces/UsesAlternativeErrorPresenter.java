package com.talsatra.android.model.forms.interfaces;

/**
 * A field whose errors are shown by its container (e.g. a grid cell by its grid).
 */
public interface UsesAlternativeErrorPresenter {
    void setAlternativeErrorPresenter(AlternativeErrorPresenter presenter);
}
