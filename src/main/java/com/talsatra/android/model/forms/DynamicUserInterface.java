/*
 * Builds the on-screen layout from a dynamic UI description by walking its layout tree and turning
 * each layout or component into ComponentSection objects. Each section holds ComponentCreators per
 * column, and the sections are added to the topLevelSections list it inherits. The constructor
 * starts at processTopLevelComponent, which dispatches by layout type into the processing methods,
 * and those reach processComponent for individual entries. While walking, it gathers component
 * ids, attachment URLs, the form title and instructions, and the save-into targets for reject,
 * reassign, save and submission location. The getters expose these and fall back to UiConfigLinks
 * for save-into values that no button supplied.
 */
package com.talsatra.android.model.forms;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.UiConfigLinks;
import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.interfaces.HasAttachments;
import com.talsatra.android.model.forms.interfaces.HasChildComponents;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.core.expr.portable.cdt.FormType;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.ButtonLayout;
import com.torneno.type.cdt.ButtonWidget;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.ColumnArrayLayout;
import com.torneno.type.cdt.ColumnLayout;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.FormLayout;
import com.torneno.type.cdt.HasSecondaryActions;
import com.torneno.type.cdt.RecordsLayout;
import com.torneno.type.cdt.RichTextDisplayField;
import com.torneno.type.cdt.SectionLayout;
import com.torneno.type.cdt.TaskFormLayout;
import com.torneno.type.cdt.UiConfig;
import com.torneno.type.cdt.ValidationMessage;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import timber.log.Timber;

/**
 * Contains all of the dynamic UI properties.
 */
public class DynamicUserInterface extends FieldContainer {

    /**
     * Classes that processTopLevelComponent can turn into whole sections. Matching uses the exact
     * runtime class through getClass, so subclasses of these layouts do not count as sectionable.
     */
    private static final Set<Class> SECTIONABLE_COMPONENTS = ImmutableSet.<Class>of(
            FormLayout.class,
            SectionLayout.class,
            ColumnArrayLayout.class);
    /**
     * Values of a secondary task button's "action" foreign attribute that mark which button
     * supplies the reject, reassign or self-save target.
     */
    private static final String LINK_REJECT = "REJECT";
    private static final String LINK_REASSIGN = "REASSIGN";
    private static final String LINK_SAVE = "SAVE";
    /**
     * Value of a DynamicLink's _actionName attribute that marks the top-level action carrying the
     * submission-location save target.
     */
    private static final String LOCATION_ACTION_NAME = "sail:submission-location";
    /**
     * Foreign-attribute key holding a component's id. Ids read through it are collected into
     * componentIdsInUi and used as section ids.
     */
    private static final QName COMPONENT_ID = QName.valueOf("_cId");
    private static final QName ACTION_NAME = QName.valueOf("_actionName");
    private static final QName STYLE_ID = QName.valueOf("style");

    /**
     * Set from the FormLayout label in processFormLayout and stays null when no FormLayout is
     * processed. If several are processed, the last one wins.
     */
    private String formTitle;
    private String formInstructions;

    /**
     * UI attachment URLs.
     */
    private final Set<String> attachmentUrls = Sets.newHashSet();

    /**
     * Filled by processTaskFormLayout from secondary buttons. While a field is null, its getter
     * returns the UiConfigLinks value instead.
     */
    private String selfSaveInto;
    private String rejectSaveInto;
    private String reassignSaveInto;
    /**
     * Set together by extractSubmissionLocationSave. A non-null save target is what makes
     * requiresSubmissionLocation return true.
     */
    private String locationSaveInto;
    private String locationComponentId;

    /**
     * Ids come from _cId attributes and from HasChildComponents creators. As a set, it keeps one
     * copy of an id that appears twice.
     */
    private final Set<String> componentIdsInUi = Sets.newHashSet();
    /**
     * Starts as the constructor title, is replaced by the title of any RecordsLayout met while
     * processing (last one wins), and can be set again through setUiTitle.
     */
    private String uiTitle;

    /**
     * The Update CDT. Contains all of the UI values.
     */
    TypedValue uiConfig;

    private final FormType formType;
    private final ComponentCreatorFactory creatorFactory;
    private final UiConfigLinks uiConfigLinks;
    private final DeviceAttributes deviceAttributes;
    /**
     * Key of the foreign attribute on task buttons whose value is compared with LINK_REJECT,
     * LINK_REASSIGN and LINK_SAVE.
     */
    private static final QName ACTION = QName.valueOf("action");

    public DynamicUserInterface(TypedValue uiConfig,
                                Object topLevelComponent,
                                UiConfigLinks links,
                                String title,
                                FormType formType,
                                TypeService typeService,
                                ComponentCreatorFactory creatorFactory,
                                UriTemplateProvider uriTemplateProvider,
                                DeviceAttributes deviceAttributes) {
        super(uriTemplateProvider, typeService);
        this.uiTitle = title;
        this.uiConfig = uiConfig;
        this.formType = formType;
        this.creatorFactory = creatorFactory;
        this.uiConfigLinks = links;
        this.deviceAttributes = deviceAttributes;

        // The fields must be assigned before this call, because processing reads deviceAttributes,
        // uiConfigLinks and creatorFactory. updateAllComponents runs last, once every section and
        // the location data have been collected.
        processTopLevelComponent(topLevelComponent, typeService);
        // Only the top-level object's own actions are inspected; location actions on nested
        // components are not searched.
        extractSubmissionLocationSave(topLevelComponent);
        updateAllComponents();
    }

    public boolean requiresSubmissionLocation() {
        return this.locationSaveInto != null;
    }

    public String getLocationComponentId() {
        return locationComponentId;
    }

    public String getLocationSaveInto() {
        return locationSaveInto;
    }

    /**
     * Scans the actions in order and stops at the first DynamicLink whose _actionName equals the
     * location action name. For example, with actions [link A, location link B, location link C],
     * only B's first saveInto entry and its component id are kept.
     */
    private void extractSubmissionLocationSave(Object component) {
        if (!(component instanceof HasSecondaryActions)) {
            return;
        }

        List<Object> actions = ((HasSecondaryActions) component).getActions();
        if (actions == null || actions.size() == 0) {
            return;
        }
        for (Object action : actions) {
            if (action instanceof DynamicLink) {
                DynamicLink link = (DynamicLink) action;
                Object name = link.getForeignAttributes().get(ACTION_NAME);
                if (LOCATION_ACTION_NAME.equals(name)) {
                    locationSaveInto = link.getSaveInto().get(0);
                    locationComponentId = link.getComponentId();
                    return;
                }
            }
        }
    }

    public Set<String> getComponentIdsInUi() {
        return componentIdsInUi;
    }

    /**
     * Maps one entry to a ComponentCreator. A ColumnArrayLayout becomes a wrapper section, a
     * SectionLayout becomes a section, and a ButtonLayout gets the factory's creator after its
     * buttons are walked. A Component gets its factory creator or an UnsupportedComponent
     * placeholder, and a RecordTv map gets a placeholder. Any other type, including null, yields
     * null. FormLayout and bare ColumnLayout throw IllegalStateException.
     */
    private ComponentCreator processComponent(Object componentInfo, boolean topLevel, TypeService typeService) {
        // A FormLayout is handled only by processTopLevelComponent, so finding one nested inside
        // another layout is treated as an error.
        if (componentInfo instanceof FormLayout) {
            throw new IllegalStateException("FormLayout can only be a top level component.");
        }
        if (componentInfo instanceof ColumnArrayLayout) {
            ColumnArrayLayout layout = (ColumnArrayLayout) componentInfo;
            ComponentSection section = createColumnArrayLayoutHelperSection(layout);
            processColumnArrayLayout(layout, section, topLevel, typeService);
            return section;
        }
        if (componentInfo instanceof ColumnLayout) {
            throw new IllegalStateException("ColumnLayouts can't be processed as components.");
        }
        else if (componentInfo instanceof SectionLayout) {
            return processSection((SectionLayout) componentInfo, topLevel, typeService);
        }
        else if (componentInfo instanceof ButtonLayout) {
            ButtonLayout layout = (ButtonLayout) componentInfo;
            // Each button is processed only for its side effects, such as recording ids and
            // attachment URLs. The returned creators are discarded, and the layout's own creator
            // is what goes into the section.
            for (ButtonWidget primary : layout.getPrimaryButtons()) {
                processComponent(primary, false, typeService);
            }
            for (ButtonWidget secondary : layout.getSecondaryButtons()) {
                processComponent(secondary, false, typeService);
            }
            return getComponentCreator(layout);
        }
        else if (componentInfo instanceof Component) {
            Component component = (Component) componentInfo;
            // The id is recorded before the creator lookup, so a component the factory cannot
            // render still counts as present in the UI.
            String componentId = component.getForeignAttributes().get(COMPONENT_ID);
            if (componentId != null) {
                this.componentIdsInUi.add(componentId);
            }
            // A RecordsLayout's title replaces the UI title. With several RecordsLayouts, the last
            // one processed wins.
            if (component instanceof RecordsLayout) {
                this.uiTitle = ((RecordsLayout) component).getTitle();
            }

            ComponentCreator creator = getComponentCreator(component);
            // A null creator means the factory has no renderer for this component. The placeholder
            // shows the component's label when it has one, and null otherwise.
            if (creator == null) {
                String displayText = component instanceof HasLabel ? ((HasLabel) component).getLabel() : null;
                return new UnsupportedComponent(displayText);
            }

            // Attachment URLs are gathered from every creator that exposes them, so
            // getAllAttachmentUrls covers the whole tree.
            if (creator instanceof HasAttachments) {
                attachmentUrls.addAll(((HasAttachments) creator).getAttachmentUrls());
            }
            addChildComponents(creator);
            return creator;
        }
        // A RecordTv is not a Component, so its label is read from the underlying map.
        else if (componentInfo != null && componentInfo instanceof AbstractMap && "RecordTv".equals(componentInfo.getClass().getSimpleName())) {
            AbstractMap recordTv = (AbstractMap) componentInfo;
            String displayText = null;
            // A missing or non-string label leaves the placeholder text null.
            Object label = recordTv.get("label");
            if (label instanceof String) {
                displayText = (String) label;
            }
            return new UnsupportedComponent(displayText);
        }
        // This null is returned to the callers, which place it into a column unchanged.
        return null;
    }

    public Set<String> getAllAttachmentUrls() {
        return attachmentUrls;
    }

    /**
     * Adds the ids that a composite creator reports for its nested children, which the component
     * walk itself never visits. A null id collection is ignored.
     */
    private void addChildComponents(ComponentCreator component) {
        if (!(component instanceof HasChildComponents)) {
            return;
        }

        Collection<String> ids = ((HasChildComponents) component).getChildComponentIds();
        if (ids != null) {
            componentIdsInUi.addAll(ids);
        }
    }

    private ComponentSection createColumnArrayLayoutHelperSection(ColumnArrayLayout layout) {
        // Create an empty ComponentSection to act as a wrapper around the column array.
        // If the ColumnArrayLayout has multiple columns, we can take up the full width
        // of the screen.
        String componentId = layout.getForeignAttributes().get(COMPONENT_ID);
        // Example: two or more columns make the wrapper full width, while one column or a null
        // column list does not.
        boolean isFullWidth = layout.getColumns() != null && layout.getColumns().size() > 1;
        return new ComponentSection(componentId, null, isFullWidth);
    }

    /**
     * Returns true when at most one element is not of a sectionable class. For example,
     * [SectionLayout, TextField] gives true, [TextField, TextField] gives false, and an empty list
     * gives true.
     */
    private boolean hasSectionableComponents(List<Object> componentInfos) {
        boolean isUnsectionableFound = false;
        for (Object componentData : componentInfos) {
            if (!SECTIONABLE_COMPONENTS.contains(componentData.getClass())) {
                if (isUnsectionableFound) {
                    return false;
                }
                isUnsectionableFound = true;
            }
        }
        return true;
    }

    /**
     * Dispatches on the top-level object's type and appends the resulting sections to
     * topLevelSections in document order. Lists and sectionable column layouts are flattened by
     * recursing into this same method.
     */
    private void processTopLevelComponent(Object componentData, TypeService typeService) {
        if (componentData instanceof FormLayout) {
            topLevelSections.addAll(processFormLayout((FormLayout) componentData, true, typeService));
        }
        else if (componentData instanceof TaskFormLayout) {
            final TaskFormLayout taskFormLayout = (TaskFormLayout) componentData;
            // The task controls section is added before the designer UI's sections, so it appears
            // above them.
            processTaskFormLayout(taskFormLayout, typeService);
            processTopLevelComponent(taskFormLayout.getDesignerUi(), typeService);
        }
        else if (componentData instanceof ColumnArrayLayout) {
            ColumnArrayLayout layout = (ColumnArrayLayout) componentData;
            ComponentSection section = createColumnArrayLayoutHelperSection(layout);
            processColumnArrayLayout(layout, section, true, typeService);
            topLevelSections.add(section);
        }
        else if (componentData instanceof ColumnLayout) {
            ColumnLayout layout = (ColumnLayout) componentData;
            List<Object> contentsInfos = layout.getContents();
            // When each content entry can stand as its own section, every entry is recursed as
            // top-level. A lone non-sectionable entry then falls to the last branch and gets its
            // own single-column section.
            if (hasSectionableComponents(contentsInfos)) {
                for (Object componentInfo : contentsInfos) {
                    processTopLevelComponent(componentInfo, typeService);
                }
            } else {
                // With two or more non-sectionable entries, all contents are stacked in column 0
                // of one shared section.
                ComponentSection section = new ComponentSection(null, null, false);

                List<ComponentCreator> contentsUis = processColumnLayout(layout, true, typeService);
                for (ComponentCreator contentUi : contentsUis) {
                    section.addComponentToColumn(0, contentUi);
                }
                topLevelSections.add(section);
            }
        }
        else if (componentData instanceof SectionLayout) {
            topLevelSections.add(processSection((SectionLayout) componentData, true, typeService));
        }
        else if (componentData instanceof List) {
            List componentDataList = (List) componentData;
            for (int i = 0; i < componentDataList.size(); i++) {
                processTopLevelComponent(componentDataList.get(i), typeService);
            }
        }
        else {
            // Fallback for a single component: it is wrapped in a one-column section. A null
            // creator from processComponent is added as is.
            ComponentSection section = new ComponentSection(null, null, false);
            ComponentCreator creator = processComponent(componentData, true, typeService);
            section.addComponentToColumn(0, creator);
            topLevelSections.add(section);
        }
    }

    /**
     * Builds an "INFO" section holding the task message and, when present, the primary task
     * buttons. It then records save-into targets from the secondary buttons. Without a message
     * field, no section is added, but the secondary buttons are still read.
     */
    private void processTaskFormLayout(TaskFormLayout layout, TypeService typeService) {
        RichTextDisplayField messageField = layout.getTaskControlsMessage();
        // On a large device the section has two columns, and the buttons go in column 1 beside the
        // message. Otherwise both are stacked in column 0.
        boolean hasMultiColumnSection = deviceAttributes.isLargeDevice();
        if (messageField != null) {
            ComponentSection infoSection = new ComponentSection(layout.getComponentId(), null, hasMultiColumnSection);
            infoSection.setStyle("INFO");
            infoSection.addComponentToColumn(0, processComponent(messageField, false, typeService));
            List<ButtonWidget> primaryTaskButtons = layout.getPrimaryTaskButtons();

            if (primaryTaskButtons != null) {
                ButtonLayoutComponent buttonsComponent = ButtonLayoutComponent.createLayout(primaryTaskButtons, null);
                infoSection.addComponentToColumn(hasMultiColumnSection ? 1 : 0, buttonsComponent);
            }
            topLevelSections.add(infoSection);
        }

        List<ButtonWidget> secondaryButtons = layout.getSecondaryTaskButtons();
        if (secondaryButtons == null) {
            return;
        }
        // Each matching button overwrites the field, so with two REJECT buttons the later one's
        // first saveInto entry is kept.
        for (int i = 0; i < secondaryButtons.size(); i++) {
            String action = secondaryButtons.get(i).getForeignAttributes().get(ACTION);
            if (LINK_REJECT.equals(action)) {
                rejectSaveInto = secondaryButtons.get(i).getSaveInto().get(0);
            }
            else if (LINK_REASSIGN.equals(action)) {
                reassignSaveInto = secondaryButtons.get(i).getSaveInto().get(0);
            }
            else if (LINK_SAVE.equals(action)) {
                selfSaveInto = secondaryButtons.get(i).getSaveInto().get(0);
            }
        }
    }

    /**
     * The section spans multiple columns only when it is top-level and its content has more than
     * one column. Example: a top-level section with 2 columns is multi-column, but the same
     * section nested inside another layout is not.
     */
    private ComponentSection processSection(SectionLayout layout, boolean isTopLevel, TypeService typeService) {
        String[] validations = validationsToStrings(layout.getValidations());
        ComponentSection formSection = new ComponentSection(layout,
                (isTopLevel&& layout.getContent() != null && layout.getContent().getColumns() != null &&
                        layout.getContent().getColumns().size() > 1),
                validations);
        processColumnArrayLayout(layout.getContent(), formSection, isTopLevel, typeService);
        return formSection;
    }

    /**
     * Returns, in order, the view section, a validation section when messages exist, and an
     * actions section when buttons exist. It also sets formTitle and formInstructions.
     */
    private List<ComponentSection> processFormLayout(FormLayout layout, boolean isTopLevel, TypeService typeService) {
        List<ComponentSection> formSections = Lists.newArrayList();
        String componentId = layout.getForeignAttributes().get(COMPONENT_ID);

        ComponentSection viewSection = new ComponentSection(componentId,
                null,
                isTopLevel && layout.getContent() != null && layout.getContent().getColumns() != null && layout.getContent().getColumns().size() > 1);
        formSections.add(viewSection);
        processColumnArrayLayout(layout.getContent(), viewSection, isTopLevel, typeService);

        formTitle = layout.getLabel();
        formInstructions = layout.getInstructions();

        ButtonLayout buttons = null;
        try {
            // layout.getProperty is protected so we can't call it directly.
            // layout.getButtons calls it and throws a CDT exception if the
            // "buttons" property doesn't exist so we have to manually use
            // reflection here to change the accessibility
            Method method = AbstractCdt.class.getDeclaredMethod("getProperty", String.class);
            method.setAccessible(true);
            // getButtons is called only when the raw "buttons" property is a ButtonLayout. Any
            // exception, including a missing property or reflection failure, leaves buttons null.
            if (method.invoke(layout, "buttons") instanceof ButtonLayout) {
                buttons = layout.getButtons();
            }
        } catch (Exception e) {
            // Rather than checking the cdtType, we'll rely on the lack of the "buttons" property
            // or a type/CDT class mismatch.
            Timber.d("Invalid FormLayout class format.");
        }

        // When a previous link exists, a previous button is appended to the secondary buttons. An
        // empty ButtonLayout is created first if the form had none.
        if (uiConfigLinks.getPreviousHref() != null) {
            if (buttons == null) {
                buttons = new ButtonLayout(typeService);
                buttons.setSecondaryButtons(Lists.<ButtonWidget>newArrayList());
            }

            // The previous button URL and label come from the links, not from the
            // "buttons" datatype, so the button is added to the buttons manually.
            PreviousButtonWidget prev =
                    new PreviousButtonWidget(uiConfigLinks.getPreviousButtonLabel(), uiConfigLinks.getPreviousHref(), typeService);
            if (buttons.getSecondaryButtons() != null) {
                buttons.getSecondaryButtons().add(prev);
            } else {
                // The immutable list holds just the previous button.
                buttons.setSecondaryButtons(ImmutableList.of(prev));
            }
        }

        String[] validations = validationsToStrings(layout.getValidations());
        if (validations != null && validations.length > 0) {
            ComponentSection validationSection = new FormValidationSection(
                            componentId + "_validation_view",
                            null,
                            false,
                            validations);
            formSections.add(validationSection);
        }

        if (buttons != null) {
            ComponentSection formActionsSection = new ComponentSection(null, null, false);
            // The buttons go through processComponent's ButtonLayout branch, which also walks each
            // button for ids and attachments.
            ComponentCreator creator = processComponent(buttons, false, typeService);
            formActionsSection.addComponentToColumn(0, creator);
            formSections.add(formActionsSection);
        }

        return formSections;
    }

    /**
     * Returns one entry per content item, in order, and that entry may be null for unhandled
     * types.
     */
    private List<ComponentCreator> processColumnLayout(ColumnLayout column, boolean isTopLevelComponent, TypeService typeService) {
        List<ComponentCreator> contentUis = Lists.newArrayList();
        for (Object componentInfo : column.getContents()) {
            contentUis.add(processComponent(componentInfo, isTopLevelComponent, typeService));
        }
        return contentUis;
    }

    /**
     * Only the "INFO" style is copied to the section; other style values are ignored.
     */
    private void setColumnArrayLayoutStyle(ComponentSection componentSection, ColumnArrayLayout columnArrayLayout) {
        if ("INFO".equals(columnArrayLayout.getForeignAttributes().get(STYLE_ID))) {
            componentSection.setStyle("INFO");
        }
    }

    /**
     * Column i of the layout fills column i of the section. A null layout or null column list
     * leaves the section untouched.
     */
    private void processColumnArrayLayout(ColumnArrayLayout layout, ComponentSection section, boolean isTopLevel, TypeService typeService) {
        Preconditions.checkNotNull(section, "A ComponentSection is required to process a ColumnArrayLayout");
        if (layout == null || layout.getColumns() == null) {
            return;
        }
        setColumnArrayLayoutStyle(section, layout);
        int numColumns = layout.getColumns().size();
        for (int i = 0; i < layout.getColumns().size(); i++) {
            ColumnLayout column = layout.getColumns().get(i);
            // Children stay top-level only in a single-column layout. Example: with 2 columns,
            // contents are processed with isTopLevel false even when the layout itself is
            // top-level.
            boolean isTopLevelColumn = isTopLevel && numColumns == 1;
            List<ComponentCreator> contentUis = processColumnLayout(column, isTopLevelColumn, typeService);

            for (ComponentCreator contentUi : contentUis) {
                section.addComponentToColumn(i, contentUi);
            }
        }
    }

    /**
     * Returns null rather than an empty array when there are no messages. processFormLayout relies
     * on this to skip the validation section.
     */
    private String[] validationsToStrings(List<ValidationMessage> validations) {
        if (validations == null || validations.isEmpty()) {
            return null;
        }
        String[] messages = new String[validations.size()];
        for (int i = 0; i < validations.size(); i++) {
            messages[i] = validations.get(i).getMessage();
        }
        return messages;
    }

    /**
     * @return Returns the minimum UiConfig required to evaluate the UI and event handlers.
     */
    public UiConfig getMinimumEvaluatableConfig(SessionManager sessionManager) {
        // Builds a UiConfig from the stored typed value and clears its ui and links, leaving only
        // what evaluation needs.
        TypeService typeService = sessionManager.getTypeService();
        UiConfig uiUpdate = (UiConfig) CdtModelFactory.create(Utils.getIsTypedValue(getUiConfig(), typeService), typeService);
        uiUpdate.setUi(null);
        uiUpdate.setLinks(null);
        return uiUpdate;
    }

    /**
     * Passes this container to the factory along with the component, so the returned creator is
     * built for this UI.
     */
    public ComponentCreator getComponentCreator(Component component) {
        return creatorFactory.getComponentCreator(component, this);
    }

    public Uri getUpdateHref() {
        return uiConfigLinks.getUpdateLink();
    }

    public Uri getUploadHref() {
        return uiConfigLinks.getUploadLink();
    }

    public Uri getPreviousHref() {
        return uiConfigLinks.getPreviousHref();
    }

    public TypedValue getUiConfig() {
        return uiConfig;
    }

    public String getUiTitle() {
        return uiTitle;
    }

    public void setUiTitle(String title) {
        this.uiTitle = title;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormInstructions() {
        return formInstructions;
    }

    /**
     * Falls back to the links value when no LINK_SAVE button supplied a target. The two getters
     * below follow the same rule for reject and reassign.
     */
    public String getSelfSaveInto() {
        return selfSaveInto != null ? selfSaveInto : uiConfigLinks.getSelfSaveInto();
    }

    public String getRejectSaveInto() {
        return rejectSaveInto != null ? rejectSaveInto : uiConfigLinks.getRejectSaveInto();
    }

    public String getReassignSaveInto() {
        return reassignSaveInto != null ? reassignSaveInto : uiConfigLinks.getReassignSaveInto();
    }

    public FormType getFormType() {
        return formType;
    }
}
