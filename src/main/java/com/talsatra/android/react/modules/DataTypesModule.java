/*
 * Answers JS lookups of datatypes. getDatatype builds a QName from the namespace and local part,
 * asks the session's TypeService for the matching Datatype and resolves a map of its id, the names
 * passed in and its list flag, or rejects with E_UNKNOWN_TYPE.
 */
package com.talsatra.android.react.modules;

import androidx.annotation.NonNull;

import com.talsatra.android.service.SessionManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.torneno.suiteapi.type.Datatype;

import javax.xml.namespace.QName;

/**
 * Looks up the session's datatypes for JS by qualified name.
 */
@ReactModule(name = DataTypesModule.NAME)
public class DataTypesModule extends ReactContextBaseJavaModule {

    public static final String NAME = "DataTypesModule";
    static final String ERROR_UNKNOWN_TYPE = "E_UNKNOWN_TYPE";

    private final SessionManager session;

    public DataTypesModule(ReactApplicationContext reactContext, SessionManager session) {
        super(reactContext);
        this.session = session;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Resolves the datatype's id and list flag; an unknown name, or no type service yet, rejects.
     */
    @ReactMethod
    public void getDatatype(String namespace, String localPart, Promise promise) {
        // getTypeService() is read twice; a null service is handled like an unknown name, so the
        // promise rejects instead of the call throwing.
        Datatype datatype = session.getTypeService() == null ? null
                : session.getTypeService().getTypeByQualifiedName(new QName(namespace, localPart));
        if (datatype == null) {
            promise.reject(ERROR_UNKNOWN_TYPE, "Unknown datatype {" + namespace + "}" + localPart);
            return;
        }
        WritableMap result = new WritableNativeMap();
        // A null id is left out of the map; the bridge carries numbers as doubles, so an id of 42
        // reaches JS as the number 42.
        if (datatype.getId() != null) {
            result.putDouble("id", datatype.getId());
        }
        // The names echo the arguments as passed rather than being read back from the datatype.
        result.putString("namespace", namespace);
        result.putString("name", localPart);
        result.putBoolean("isList", datatype.isListType());
        promise.resolve(result);
    }
}
