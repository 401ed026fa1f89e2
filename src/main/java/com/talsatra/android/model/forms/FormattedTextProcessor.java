package com.talsatra.android.model.forms;

import com.torneno.core.expr.portable.cdt.ColorTextConstants;
import com.torneno.core.expr.portable.cdt.EmphasisTextConstants;
import com.torneno.core.expr.portable.cdt.FormattedBooleanConstants;
import com.torneno.core.expr.portable.cdt.FormattedDateAndTimeConstants;
import com.torneno.core.expr.portable.cdt.FormattedDateConstants;
import com.torneno.core.expr.portable.cdt.FormattedListConstants;
import com.torneno.core.expr.portable.cdt.FormattedNumberConstants;
import com.torneno.core.expr.portable.cdt.FormattedTextConstants;
import com.torneno.core.expr.portable.cdt.FormattedTimeConstants;
import com.torneno.core.expr.portable.cdt.HeaderSize;
import com.torneno.core.expr.portable.cdt.HeaderTextConstants;
import com.torneno.core.expr.portable.cdt.IconWidgetConstants;
import com.torneno.core.expr.portable.cdt.ImageKind;
import com.torneno.core.expr.portable.cdt.ImageWrapperConstants;
import com.torneno.core.expr.portable.cdt.LinkTextConstants;
import com.torneno.core.expr.portable.cdt.LinkedItemConstants;
import com.torneno.core.expr.portable.cdt.RichTextListItemConstants;
import com.torneno.core.expr.portable.cdt.StrongTextConstants;
import com.torneno.core.expr.portable.cdt.UnderlineTextConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.ImageWrapper;
import com.google.common.base.Preconditions;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import timber.log.Timber;

/**
 * Takes a FormattedText CDT dataValue and decomposes it into its individual elements,
 * accessed via the FormattedTextProcessor.Listener callbacks. Because formattedText is a recursive data
 * structure allowing for arbitrary nesting, convert is built to be recursive, dropping down levels
 * to process any of the allowed FormattedText objects, a dataValue that isn't a FormattedText
 * subtype, or an array of dataValues all of which are another subtype.
 */
public class FormattedTextProcessor {
  /**
   * Each type is looked up once by qualified name. A null entry means the provider does not know
   * that type, and convert then never takes that branch.
   */
  private final Datatype strongDatatype;
  private final Datatype headerDatatype;
  private final Datatype emphasisDatatype;
  private final Datatype underlineDatatype;
  private final Datatype linkDatatype;
  private final Datatype linkedItemDatatype;
  private final Datatype numberDatatype;
  private final Datatype formattedTextDatatype;
  private final Datatype dateDatatype;
  private final Datatype colorDatatype;
  private final Datatype timeDatatype;
  private final Datatype dateTimeDatatype;
  private final Datatype booleanDatatype;
  private final Datatype formattedListDatatype;
  private final Datatype richTextListItem;
  private final Datatype imageWrapperDatatype;
  private final Datatype iconWidgetDatatype;
  /**
   * Position of "iconId" among the icon widget's properties. It is -1 when the icon type is
   * absent, and then the icon branch is never reached.
   */
  private final int iconIdIndex;
  private final ExtendedDataTypeProvider extendedDataTypeProvider;

  public FormattedTextProcessor(ExtendedDataTypeProvider extendedDataTypeProvider) {
    this.strongDatatype = extendedDataTypeProvider.getTypeByQualifiedName(StrongTextConstants.QNAME);
    this.headerDatatype = extendedDataTypeProvider.getTypeByQualifiedName(HeaderTextConstants.QNAME);
    this.emphasisDatatype = extendedDataTypeProvider.getTypeByQualifiedName(EmphasisTextConstants.QNAME);
    this.underlineDatatype = extendedDataTypeProvider.getTypeByQualifiedName(UnderlineTextConstants.QNAME);
    this.linkDatatype = extendedDataTypeProvider.getTypeByQualifiedName(LinkTextConstants.QNAME);
    this.linkedItemDatatype = extendedDataTypeProvider.getTypeByQualifiedName(LinkedItemConstants.QNAME);
    this.numberDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedNumberConstants.QNAME);
    this.formattedTextDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedTextConstants.QNAME);
    this.dateDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedDateConstants.QNAME);
    this.colorDatatype = extendedDataTypeProvider.getTypeByQualifiedName(ColorTextConstants.QNAME);
    this.timeDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedTimeConstants.QNAME);
    this.dateTimeDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedDateAndTimeConstants.QNAME);
    this.booleanDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedBooleanConstants.QNAME);
    this.formattedListDatatype = extendedDataTypeProvider.getTypeByQualifiedName(FormattedListConstants.QNAME);
    this.richTextListItem = extendedDataTypeProvider.getTypeByQualifiedName(RichTextListItemConstants.QNAME);
    this.imageWrapperDatatype = extendedDataTypeProvider.getTypeByQualifiedName(ImageWrapperConstants.QNAME);
    this.iconWidgetDatatype = extendedDataTypeProvider.getTypeByQualifiedName(IconWidgetConstants.QNAME);
    if (iconWidgetDatatype != null) {
      this.iconIdIndex = NamedTypedValue.findNtvIndexByName(iconWidgetDatatype.getInstanceProperties(), "iconId");
    } else {
      this.iconIdIndex = -1;
    }
    this.extendedDataTypeProvider = extendedDataTypeProvider;
  }

  /**
   * Converts a FormattedText object into _things_. See {@link FormattedTextProcessor.Listener} to
   * see the types of objects that will be returned from conversion.
   *
   * @param dataValues          The dataValue of type FormattedText that will be converted. This can
   *                            be an instance of one of the FormattedText datatypes (Strong, Header, etc.)
   *                            that will parse into a sub type or an arrayOf(Strings, FormattedNumbers, etc.)
   * @param listener            FormattedTextProcessor.Listener interface to receive the blocks while making
   *                            the conversion
   */
  public void convert(Listener listener, TypedValue... dataValues) {
    // A null listener fails here with NullPointerException before any element is processed.
    Preconditions.checkNotNull(listener, "Null listener not allowed");

    // A null array produces no callbacks. A style whose child list is missing therefore still
    // emits its begin and end with nothing between them.
    if (dataValues == null) {
      return;
    }

    // Elements are handled in array order, and each one yields its own callbacks. The first
    // matching branch wins, so one element never triggers two branches.
    for (TypedValue dataValue : dataValues) {
      // Null entries are skipped without any callback, e.g. an absent nested list inside a list
      // item.
      if (dataValue == null) {
        continue;
      }

      long instanceType = dataValue.getInstanceType();

      // This handles a top-level FormattedText object, i.e. a rich text field
      if (formattedTextDatatype != null && formattedTextDatatype.getId().equals(instanceType)) {
        // Property positions are found by name on every call rather than hard-coded, so they
        // follow the type's own field order.
        int valuePos = NamedTypedValue.findNtvIndexByName(formattedTextDatatype.getInstanceProperties(),
            "values");
        Object[] textValues = (Object[]) dataValue.getValue();
        //noinspection ConstantConditions, we just confirmed that the datatype is not null
        convert(listener, (TypedValue[]) textValues[valuePos]);

      // `Strong` blocks result in an `onStrongBegin`, all of the child elements, and an `onStrongEnd`.
      } else if (strongDatatype != null && strongDatatype.getId().equals(instanceType)) {
        // Begin is emitted before the children and end only after all of them, so the callbacks
        // nest like a stack.
        listener.onStrongBegin();
        int valuesPos = NamedTypedValue.findNtvIndexByName(
            strongDatatype.getInstanceProperties(), "values");
        Object[] values = (Object[]) dataValue.getValue();
        //noinspection ConstantConditions, we just confirmed that the datatype is not null
        convert(listener, (TypedValue[]) values[valuesPos]);
        listener.onStrongEnd();

      // `Image` blocks result in an `onImgReceived` callback call with an ImageObject
      } else if (imageWrapperDatatype != null && imageWrapperDatatype.getId().equals(instanceType)) {
        // The image is built as a typed model instead of being read by position, and its image
        // field is treated as an ImageKind.
        ImageWrapper image = (ImageWrapper) CdtModelFactory.create(dataValue, extendedDataTypeProvider);
        //noinspection ConstantConditions
        ImageKind imageKind = (ImageKind) image.getImage();
        listener.onImgReceived(imageKind);

      // `Header` blocks result in an `onHeaderBegin`, a single header size, n child elements,
      // and an `onHeaderEnd` with the size passed again.
      } else if (headerDatatype != null && headerDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] headerValues = headerDatatype.getInstanceProperties();
        int headerPos = NamedTypedValue.findNtvIndexByName(headerValues, "headerSize");
        int headerValuesPos = NamedTypedValue.findNtvIndexByName(headerValues, "values");
        Object[] values = (Object[]) dataValue.getValue();
        String headerSize = (String) values[headerPos];
        // A missing header size falls back to "SMALL", so fromValue always receives a value.
        if (headerSize == null) {
          headerSize = "SMALL";
        }
        HeaderSize size = HeaderSize.fromValue(headerSize);

        // The size is passed only at the end, so a listener must hold the header's content until
        // onHeaderEnd to apply it.
        listener.onHeaderBegin();
        convert(listener, (TypedValue[]) values[headerValuesPos]);
        listener.onHeaderEnd(size);

      // An `Emphasized` block adds calls out in italics, so we call `onEmphasisBegin`, process all
      // of its child elements, and then `onEmphasisEnd`.
      } else if (emphasisDatatype != null && emphasisDatatype.getId().equals(instanceType)) {
        listener.onEmphasisBegin();
        int emphasisPos = NamedTypedValue.findNtvIndexByName(
            emphasisDatatype.getInstanceProperties(), "values");
        Object[] values = (Object[]) dataValue.getValue();
        //noinspection ConstantConditions, we just confirmed that the datatype is not null
        convert(listener, (TypedValue[]) values[emphasisPos]);
        listener.onEmphasisEnd();

      // An Underline` block processes in the same manner as an `Emphasis` block.
      } else if (underlineDatatype != null && underlineDatatype.getId().equals(instanceType)) {
        listener.onUnderlineBegin();
        int underlinePos = NamedTypedValue.findNtvIndexByName(
            underlineDatatype.getInstanceProperties(), "values");
        Object[] values = (Object[]) dataValue.getValue();
        //noinspection ConstantConditions, we just confirmed that the datatype is not null
        convert(listener, (TypedValue[]) values[underlinePos]);
        listener.onUnderlineEnd();

      // A String will result in a single `onText` call with the text to be displayed.
      } else if (TalsatraTypeLong.STRING.equals(instanceType)) {
        // The value is passed on in its string form, with no styling callbacks around it.
        listener.onText(dataValue.getValue().toString());

      // A `Link` block will result in a single `onLink` call with the name, url, and title
      // of the link to be rendered.
      } else if (linkDatatype != null && linkDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] linkValues = linkDatatype.getInstanceProperties();
        int namePos = NamedTypedValue.findNtvIndexByName(linkValues, "name");
        int urlPos = NamedTypedValue.findNtvIndexByName(linkValues, "url");
        int titlePos = NamedTypedValue.findNtvIndexByName(linkValues, "title");

        Object[] values = (Object[]) dataValue.getValue();
        // Name, url and title are each passed in their string form.
        listener.onLink(values[namePos].toString(), values[urlPos].toString(),
            values[titlePos].toString());

      // A `LinkedItem` block will result in an `onLinkedItemBegin` callback with the linkObj to
      // be passed, followed by several child elements, followed by an `onLinkedItemEnd` with
      //the link cdt to be picked apart by the consumer
      } else if (linkedItemDatatype != null && linkedItemDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] linkedItemValues = linkedItemDatatype.getInstanceProperties();
        int valuesPos = NamedTypedValue.findNtvIndexByName(linkedItemValues, "values");
        int linkPos = NamedTypedValue.findNtvIndexByName(linkedItemValues, "link");

        Object[] values = (Object[]) dataValue.getValue();
        // The child value and the link are kept together so that the same link object reaches both
        // the begin and the end callback. Index 0 is a single value, converted as a one-element
        // list.
        TypedValue[] linkedItemChildren = {
            (TypedValue) values[valuesPos],
            (TypedValue) values[linkPos]
        };

        // The link CDT itself is passed to the handler instead of just the label.
        // linkedItemChildren[1] is expected to be of type Link.
        listener.onLinkedItemBegin(linkedItemChildren[1]);
        convert(listener, linkedItemChildren[0]);
        listener.onLinkedItemEnd(linkedItemChildren[1]);

      // A `Number` block will result in a single `onNumber` call with the number to be displayed
      // and the formattingPattern to be used. It's up to the handler to figure out how to format the
      // number according to its own rules.
      } else if (numberDatatype != null && numberDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] numberValues = numberDatatype.getInstanceProperties();
        int valuePos = NamedTypedValue.findNtvIndexByName(numberValues, "value");
        int formattingPos = NamedTypedValue.findNtvIndexByName(numberValues,
            "formatting");

        Object[] values = (Object[]) dataValue.getValue();
        Double value = (Double) values[valuePos];
        String formatting = values[formattingPos].toString();
        // A null value will not return an empty string, it will just not call back.
        if (value != null) {
          // The value is unboxed to a primitive double here, which is why the null check comes
          // first.
          listener.onNumber(value, formatting);
        }

      // A `Date` block will result in a single `onDate` call with the date to be displayed and
      // the formattingPattern to be used.
      } else if (dateDatatype != null && dateDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] dateValues = dateDatatype.getInstanceProperties();
        int valuePos = NamedTypedValue.findNtvIndexByName(dateValues, "value");
        int formattingPos = NamedTypedValue.findNtvIndexByName(dateValues, "formatting");

        Object[] dateChildren = (Object[]) dataValue.getValue();
        Date value = (Date) dateChildren[valuePos];
        String formatting = dateChildren[formattingPos].toString();
        // See `Number` block above for comments on dealing with `null` values
        if (value != null) {
          listener.onDate(value, formatting);
        }

      // A `Color` block will result in an `onColorBegin` call with the color
      // to render, several child elements, and an `onColorEnd` call to revert back to the 'normal' style.
      } else if (colorDatatype != null && colorDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] colorValues = colorDatatype.getInstanceProperties();
        int valuesPos = NamedTypedValue.findNtvIndexByName(colorValues, "values");
        int colorPos = NamedTypedValue.findNtvIndexByName(colorValues, "color");

        Object[] colorChildren = (Object[]) dataValue.getValue();

        // onColorEnd carries no color, so a listener must restore the previous color itself.
        String color = colorChildren[colorPos].toString();
        listener.onColorBegin(color);
        convert(listener, (TypedValue[]) colorChildren[valuesPos]);
        listener.onColorEnd();

      // A `Time` block will produce a single `onTime` call with the time value and its formatting.
      } else if (timeDatatype != null && timeDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] timeValues = timeDatatype.getInstanceProperties();
        int valuePos = NamedTypedValue.findNtvIndexByName(timeValues, "value");
        int formattingPos = NamedTypedValue.findNtvIndexByName(timeValues, "formatting");

        Object[] timeChildren = (Object[]) dataValue.getValue();
        Time value = (Time) timeChildren[valuePos];
        String formatting = timeChildren[formattingPos].toString();
        // See `Number` block above for comments on dealing with `null` values
        if (value != null) {
          listener.onTime(value, formatting);
        }

      // A `DateTime` block will produce a single `onDateTime` call with the timestamp value and
      // its formatting.
      } else if (dateTimeDatatype != null && dateTimeDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] dateTimeValues = dateTimeDatatype.getInstanceProperties();
        int valuePos = NamedTypedValue.findNtvIndexByName(dateTimeValues, "value");
        int formattingPos = NamedTypedValue.findNtvIndexByName(dateTimeValues,
            "formatting");

        Object[] dateTimeChildren = (Object[]) dataValue.getValue();


        Timestamp value = (Timestamp) dateTimeChildren[valuePos];
        String formatting = dateTimeChildren[formattingPos].toString();
        // See `Number` block above for comments on dealing with `null` values
        if (value != null) {
          listener.onDateTime(value, formatting);
        }

      // A `Boolean` block will produce either an 'onBooleanTrue' call or an
      // 'onBooleanFalse' call. The choice to make is calculated from the value of the field.
      } else if (booleanDatatype != null && booleanDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] booleanValues = booleanDatatype.getInstanceProperties();
        int valuePos = NamedTypedValue.findNtvIndexByName(booleanValues, "value");
        int trueLabelPos = NamedTypedValue.findNtvIndexByName(booleanValues,
            "trueValueLabel");
        int falseLabelPos = NamedTypedValue.findNtvIndexByName(booleanValues,
            "falseValueLabel");

        Object[] booleanChildren = (Object[]) dataValue.getValue();

        // Only a value of exactly 1 selects the true label. Null, 0 or any other number selects
        // the false label.
        Long value = (Long) booleanChildren[valuePos];
        // Both labels are read up front; only the one matching the value is passed on.
        TypedValue[] trueLabelValues = (TypedValue[]) booleanChildren[trueLabelPos];
        TypedValue[] falseLabelValues = (TypedValue[]) booleanChildren[falseLabelPos];

        if (value != null && value == 1) {
          // The processor is passed along so the listener can convert the label's values itself.
          listener.onBooleanTrue(trueLabelValues, this);
        } else {
          listener.onBooleanFalse(falseLabelValues, this);
        }
      } else if(formattedListDatatype != null && formattedListDatatype.getId().equals(instanceType)) {
        NamedTypedValue[] formattedListValues = formattedListDatatype.getInstanceProperties();
        int itemsPos = NamedTypedValue.findNtvIndexByName(formattedListValues, "items");
        int orderedPos = NamedTypedValue.findNtvIndexByName(formattedListValues, "ordered");

        Object[] listChildren = (Object[]) dataValue.getValue();
        TypedValue[] items = (TypedValue[]) listChildren[itemsPos];
        // Any non-zero value marks the list as ordered, e.g. 1 or 2; only 0 marks it unordered.
        boolean ordered = (Long)listChildren[orderedPos] != 0;
        if(ordered) {
          listener.onOrderedListBegin();
          processListItems(listener, items);
          listener.onOrderedListEnd();
        } else {
          listener.onUnorderedListBegin();
          processListItems(listener, items);
          listener.onUnorderedListEnd();
        }
      } else if(richTextListItem != null && richTextListItem.getId().equals(instanceType)) {
        NamedTypedValue[] richTextListItemValues = richTextListItem.getInstanceProperties();
        int textPos = NamedTypedValue.findNtvIndexByName(richTextListItemValues, "text");
        int nestedListPos = NamedTypedValue.findNtvIndexByName(richTextListItemValues, "nestedList");

        Object[] listChildren = (Object[]) dataValue.getValue();
        // The nested list is a single value, wrapped here so it can go through convert. If it is
        // null, the loop simply skips it.
        TypedValue[] nestedList = {(TypedValue) listChildren[nestedListPos] };
        TypedValue[] text = (TypedValue[]) listChildren[textPos];
        // The item's text is converted before its nested list, so a sub-list always follows the
        // text within the same list item.
        convert(listener, text);
        // We need to call the convert function here, because similarly to the FormattedList tag this
        // is an arrayOf(CdtType) and the convert method can handle either arbitrary text dataValues,
        // or single CdtTypes, so there isn't extra code that has to be written to specifically handle
        // the arrayof structure
        convert(listener, nestedList);
      } else if (iconWidgetDatatype != null && iconWidgetDatatype.getId().equals(instanceType)) {
        Object[] data = (Object[]) dataValue.getValue();
        try {
          // The icon id is a hexadecimal string
          int iconId = Integer.parseInt((String) data[iconIdIndex], 16);
          // For example, "f0a1" becomes 61601.
          listener.onIcon(iconId);
        } catch (NumberFormatException nfe) {
          // A malformed id is logged and produces no callback; the remaining elements are still
          // converted.
          Timber.w(nfe, "Exception while parsing icon id");
        }
      } else { // Any other type is reported to the listener as an unsupported style
        // This is called once per unrecognized element, so one value may report it several times.
        // Conversion carries on with the next element.
        listener.onUnsupportedStyles(true);
      }
    }
  }

  /**
   * Every item, including a null one, is wrapped in onListItemBegin and onListItemEnd. A null
   * items array leaves nothing between the list's own begin and end.
   */
  private void processListItems(Listener listener, TypedValue[] items) {
    if(items != null) {
      for(TypedValue value : items) {
        listener.onListItemBegin();
        convert(listener, value);
        listener.onListItemEnd();
      }
    }
  }
  
  /**
   * Interface to be implemented to receive the blocks while {@link FormattedTextProcessor#convert} is running.
   * <b>Each <em>method</em> will be called on the <em>same thread</em> that calls
   * {@link FormattedTextProcessor#convert}.</b>
   */
  public interface Listener {
    // Styling
    void onStrongBegin();
    void onStrongEnd();
    void onHeaderBegin();
    /**
     * The header size arrives only here, never with onHeaderBegin.
     */
    void onHeaderEnd(HeaderSize size);
    void onEmphasisBegin();
    void onEmphasisEnd();
    void onUnderlineBegin();
    void onUnderlineEnd();
    void onUnorderedListBegin();
    void onOrderedListBegin();
    void onListItemBegin();
    void onListItemEnd();
    void onUnorderedListEnd();
    void onOrderedListEnd();
    void onIcon(int iconId);

    // Text
    void onText(String text);

    // Widgets
    void onLink(String name, String url, String title);
    /**
     * Called only with a non-null value; the same holds for onDate, onTime and onDateTime.
     */
    void onNumber(double number, String formattingPattern);
    void onDate(Date date, String formattingPattern);
    void onTime(Time time, String formattingPattern);
    void onDateTime(Timestamp datetime, String formattingPattern);
    /**
     * Receives the selected label's values unconverted, together with the processor that can
     * convert them.
     */
    void onBooleanTrue(TypedValue[] values, FormattedTextProcessor processor);
    void onBooleanFalse(TypedValue[] values, FormattedTextProcessor processor);
    void onColorBegin(String color);
    void onColorEnd();
    void onImgReceived(ImageKind images);

    // Special cases
    /**
     * Callback for when the formattedText contains an element of an unsupported type.
     * @param unsupportedStyles true if the field had unsupported styles, false otherwise
     */
    void onUnsupportedStyles(boolean unsupportedStyles);

    /**
     * Both calls receive the same Link value, and the linked item's content is reported between
     * them.
     */
    void onLinkedItemBegin(TypedValue link);
    void onLinkedItemEnd(TypedValue link);
  }
}
