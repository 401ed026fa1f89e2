package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.suiteapi.type.TypedValue;

import javax.xml.namespace.QName;

/**
 * A component of a SAIL form: it builds its view, binds a reused view to its state, and gets its
 * services from the application's component.
 */
public interface ComponentCreator {
    /** The foreign attribute holding a component's id. */
    QName COMPONENT_ID = QName.valueOf("_cId");
    /** The foreign attribute holding the id of a document download link. */
    QName DOCUMENT_DOWNLOAD_LINK_ID = QName.valueOf("_documentDownloadLinkId");

    View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine);

    void bindView(View view, ReevaluationEngine engine);

    void inject(ApplicationComponent applicationComponent);

    void setColumn(Column column);

    String getId();

    /**
     * A component whose value an offline form restores from a stored reevaluation request.
     */
    interface SupportsValueRestoration {
        void updateInitialModelValue(TypedValue value);

        /** The saveInto the component's requests are stored under. */
        String getSailSaveInto();
    }
}
