/*
 * Text field that can be filled by scanning a barcode with the camera. createField configures it
 * from the component, with the default text, the type service and accepted formats converted by
 * ZxingUtils. The scan runs as a chain of callbacks. onBarcodeImageClicked asks for camera
 * permission, and onPermissionGranted starts the scanning intent. onActivityResult then receives
 * the scanned text and type. It pushes the text into the view and through barcodeValueSetter into
 * the reevaluation engine. The permission and scan steps do nothing until buildInput has stored
 * the helper, and a read-only field uses the plain text input.
 */
package com.talsatra.android.model.forms;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Utils;
import com.talsatra.android.ZxingUtils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.listeners.PermissionListener;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.BarcodeInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.BarcodeData;
import com.torneno.type.cdt.CdtModelFactory;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class BarcodeField extends TextField implements SupportsActivityCreation, BarcodeInputView.BarcodeViewListener,
    PermissionListener {

  @Inject
  DeviceAttributes deviceAttributes;
  private BarcodeInputView barcodeInputView;
  private FieldHelper helper;
  private ReevaluationEngine engine;
  private TypeService typeService;
  /**
   * Accepted types of this field's component, set in createField.
   */
  private Collection<String> acceptTypes;

  @Inject
  IntentProvider intentProvider;

  /**
   * Stores the text, marks the field changed and, once buildInput has supplied an engine, saves a
   * typed value that includes the scanned format. Before buildInput only the local text changes.
   */
  private final ValueSetter<BarcodeValue> barcodeValueSetter = new ValueSetter<BarcodeValue>() {
    @Override
    public void setValue(BarcodeValue barcodeValue) {
      textValue = barcodeValue.value;
      markAsChanged();
      if (engine != null) {
        List<String> saveInto = BarcodeField.this.saveInto;
        engine.setValue(id, saveInto, getTypedValue(textValue, barcodeValue.type));
      }
    }
  };

  private BarcodeField() {
  }

  public static BarcodeField createField(
      final com.torneno.type.cdt.BarcodeField componentField,
      final TypeService typeService) {
    BarcodeField field = new BarcodeField();
    field.initializeFromComponentConfiguration(componentField);
    BarcodeData barcodeData = componentField.getValue();
    if (barcodeData != null) {
      field.setDefaultValue(barcodeData.getValue());
    }
    // A null type service is skipped, which later makes getTypedValue return null.
    if (typeService != null) {
      field.typeService = typeService;
    }
    field.acceptTypes = ZxingUtils.toZxing(componentField.getAcceptedTypes());
    return field;
  }

  @Override
  public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> fieldHelper, ReevaluationEngine engine) {
    if (readOnly) {
      return super.buildInput(inflater, parent, fieldHelper, engine);
    }
    this.helper = fieldHelper;
    this.engine = engine;
    // The view gets this field as its listener and is told whether the device has a camera.
    barcodeInputView =
        new BarcodeInputView(fieldHelper.getActivity(), this, id, deviceAttributes.hasCamera(fieldHelper.getActivity()));
    configureTextInputView(barcodeInputView, engine);
    return barcodeInputView;
  }

  @Override
  public TypedValue getTypedValue(TypeService typeService) {
    return getTypedValue(textValue, null);
  }

  /**
   * Wraps text and type in BarcodeData; returns null when no type service was stored.
   */
  private TypedValue getTypedValue(final String textValue, String type) {
    if (typeService == null) {
      return null;
    }
    BarcodeData data = new BarcodeData(typeService);
    data.setValue(textValue);
    data.setType(type);
    return data.toTypedValue();
  }

  public Collection<String> getAcceptTypes() {
    return acceptTypes;
  }

  @Override
  public void updateInitialModelValue(final TypedValue value) {
    if (value == null) {
      return;
    }
    // Upgrades the value with the stored type service; only a BarcodeData result sets the default
    // text, and any other type is ignored.
    com.torneno.type.IsTypedValue upgradedTypedValue = Utils.getIsTypedValue(value, typeService);
    Object cdtModelValue = CdtModelFactory.create(upgradedTypedValue, typeService);

    if (cdtModelValue instanceof BarcodeData) {
      this.setDefaultValue(((BarcodeData) cdtModelValue).getValue());
    }
  }

  @Override
  public void onActivityResult(Intent result, FieldActivityCallbackMetadata callbackMetadata) {
    // Null when the result holds no scan. Otherwise first is the scanned text and second its type,
    // and both reach the engine.
    Pair<String, String> barcodeData = ZxingUtils.getScanResult(result);
    if (barcodeData != null) {
      barcodeInputView.setScannedText(barcodeData.first);
      barcodeValueSetter.setValue(BarcodeValue.scan(barcodeData.first, barcodeData.second));
    }
  }

  @Override
  public void onActivityClosed(FieldActivityCallbackMetadata callbackMetadata) {
  }

  @Override
  public void onBarcodeImageClicked() {
    FieldActivityCallbackMetadata callbackMetadata = new FieldActivityCallbackMetadata(id);
    // helper is set only by an editable buildInput, so taps before that, or on a read-only field,
    // do nothing.
    if (helper != null) {
      helper.performWithPermissionForField(new String[] { Manifest.permission.CAMERA }, 3, callbackMetadata);
    }
  }

  @Override
  public void onPermissionGranted(int requestCode) {
    if (helper != null) {
      // Scanning is limited to acceptTypes, and the result comes back to this field through its id
      // in the callback metadata.
      helper.startActivityForField(
          intentProvider.createBarcodeScanningIntent(helper.getActivity(), acceptTypes),
          new FieldActivityCallbackMetadata(id));
    }
  }

  /**
   * Scanned text paired with its barcode type, handed to barcodeValueSetter.
   */
  private static class BarcodeValue {
    public final String value;
    public final String type;

    private BarcodeValue(final String value, final String type) {
      this.value = value;
      this.type = type;
    }

    static BarcodeValue scan(final String value, final String type) {
      return new BarcodeValue(value, type);
    }
  }
}
