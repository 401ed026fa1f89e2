/*
 * Keeps the ordered list of files behind a multiple-file upload field, and turns that list into
 * the typed value the field saves. Entries come from initial file metadata, new uploads and
 * replayed reevaluation requests. A clear marks the live entry with the same id as cleared and
 * also appends its own record. The shared updateValues walk builds a running list of file metadata
 * values and passes it to a ValueUpdater. That updater either fires a reevaluation setter or
 * rewrites and persists a stored offline request.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.service.TypeService;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.FileMetadata;
import com.torneno.type.refs.DocumentRefImpl;
import com.torneno.type.util.Datatypes;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MultipleFileUploadData {
    private final List<FileUploadData> fileUploadDataList = Lists.newArrayList();
    /**
     * Document ids of the initial value, in the same order as its files. Null before a non-empty
     * setInitialValue and after reset.
     */
    private List<Long> defaultDocumentIds;

    public MultipleFileUploadData() {
    }

    public MultipleFileUploadData(List<FileMetadata> initialValue) {
        setInitialValue(initialValue);
    }

    /**
     * Null or empty input leaves the list and the default ids unchanged.
     */
    public void setInitialValue(List<FileMetadata> initialValue) {
        if (initialValue == null || initialValue.isEmpty()) {
            return;
        }

        ImmutableList.Builder<Long> builder = new ImmutableList.Builder<>();
        for (int i = 0, initialValueSize = initialValue.size(); i < initialValueSize; i++) {
            // Ids are positional index strings, so the third initial file gets id "2".
            String id = Integer.valueOf(i).toString();
            FileUploadData singleFile = new FileUploadData(id);
            singleFile.setFileMetadata(initialValue.get(i));
            addFileValue(singleFile);
            builder.add(singleFile.getDocumentId());
        }
        defaultDocumentIds = builder.build();
    }

    void reset() {
        fileUploadDataList.clear();
        defaultDocumentIds = null;
    }

    /**
     * clearedFile is appended even when no entry matches its id. On a match the list then holds
     * the cleared original and the clear record under the same id.
     */
    void addClearValue(FileUploadData clearedFile) {
        FileUploadData newData = getDataForId(clearedFile.getId());
        if (newData != null) {
            //update the FileUploadData in the components file list to be cleared
            newData.markAsCleared();
        } else {
            Timber.d("Can't find the original FileUploadData with matching id");
        }
        //now add the clear to the model file list
        fileUploadDataList.add(clearedFile);
    }

    void addFileValue(FileUploadData file) {
        fileUploadDataList.add(file);
    }

    public void addFileFromPendingRequest(ReevaluationRequest pendingRequest) {
        Preconditions.checkNotNull(pendingRequest, "Cannot add file from an null PendingRequest.");
        FileUploadExtraData data = pendingRequest.getExtraData();
        String id = data.getId();
        FileUploadData fromRequest = FileUploadData.fromPendingRequest(pendingRequest, id);
        // The request's own entry is marked cleared too, so neither it nor the original counts as
        // a live file.
        if (data.isClear()) {
            fromRequest.markAsCleared();
            //Find the FileUploadData in the component's file list and mark it as clear to prevent us from sending
            //it's value in later requests.
            FileUploadData newData = getDataForId(id);
            if (newData != null) {
                newData.markAsCleared();
            }
        }
        addFileValue(fromRequest);
    }

    List<FileUploadData> getFileUploadDataList() {
        // A new list is returned, so callers can't add or remove entries here, though the entries
        // themselves are shared.
        return new ArrayList<>(fileUploadDataList);
    }

    List<Long> getDefaultDocumentIds() {
        return defaultDocumentIds;
    }

    /**
     * The first entry with an equal id wins. A null id throws from equals.
     */
    private FileUploadData getDataForId(String id) {
        for (int i = 0; i < fileUploadDataList.size(); ++i) {
            FileUploadData data = fileUploadDataList.get(i);
            if (id.equals(data.getId())) {
                return data;
            }
        }
        return null;
    }

    void updateComponentFileInList(FileUploadData updatedFile) {
        for (int i = 0; i < fileUploadDataList.size(); ++i) {
            FileUploadData next = fileUploadDataList.get(i);
            // Cleared entries are skipped, so a later update replaces the live entry and not a
            // cleared record that shares its id.
            if (updatedFile.getId().equals(next.getId()) && !next.isClear()) {
                fileUploadDataList.set(i, updatedFile);
                return;
            }
        }
        Timber.d("Can't find a matching FileUploadData in componentFileList");
    }

    /**
     * For example, entries [live, cleared, live] give 2.
     */
    int getFileCount() {
        int count = 0;

        for (int i = 0; i < fileUploadDataList.size(); ++i) {
            if (!fileUploadDataList.get(i).isClear()) {
                ++count;
            }
        }

        return count;
    }

    void restartFailedOfflineUploads(MultipleFileUploadField fileUploadField) {
        for (int i = 0; i < fileUploadDataList.size(); ++i) {
            FileUploadData data = fileUploadDataList.get(i);
            // Only live entries left in the OFFLINE state are handed back to the field to upload
            // again.
            if (!data.isClear() && data.getUploadState() == FileUploadData.UploadState.OFFLINE) {
                fileUploadField.startUploadTask(data);
            }
        }
    }

    public void updateValues(Datatype dataType, final String saveInto, final List<String> contextVersions, final TypeService typeService) {
        updateValues(dataType, saveInto, contextVersions, typeService, new ValueUpdater() {
            @Override
            public boolean shouldSetValue(FileUploadData data) {
                return data.getReevaluationValueSetter() != null;
            }

            @Override
            public void setValue(FileUploadData data, String saveInto, List<String> contextVersions, TypedValue value) {
                data.getReevaluationValueSetter().set(saveInto, value, contextVersions);
                // The setter is dropped after use, so a later updateValues call won't fire it
                // again.
                data.setReevaluationValueSetter(null);
            }
        });
    }

    public void updateOfflineValues(Datatype dataType, final OfflineFormManager offlineFormManager, final TypeService typeService) {
        updateValues(dataType, null, null, typeService, new ValueUpdater() {
            @Override
            public boolean shouldSetValue(FileUploadData data) {
                ReevaluationRequest pendingRequest = data.getPendingRequest();
                // Only requests whose value is still unset are filled, so stored requests that
                // already hold a value are left as they are.
                return pendingRequest != null && pendingRequest.isUnset();
            }

            @Override
            public void setValue(FileUploadData data, String saveInto, List<String> contextVersions, TypedValue value) {
                ReevaluationRequest pendingRequest = data.getPendingRequest();
                // The value is written into the request first and then persisted through the
                // offline form manager.
                pendingRequest.setValue(pendingRequest.getComponentId(), pendingRequest.getSaveInto(), value);
                offlineFormManager.updateReevaluationRequest(pendingRequest);
            }
        });
    }

    /**
     * Each entry that wants a value gets the list built up to and including itself, not the whole
     * list. For example, with [A doc 10, B cleared, C doc 12 with a setter], C receives [A, C]. If
     * B also had a setter it would receive [A].
     */
    private void updateValues(Datatype dataType, final String saveInto, final List<String> contextVersions, final TypeService typeService, ValueUpdater valueUpdater) {
        if (dataType == null) {
            return;
        }

        List<TypedValue> typedValues = Lists.newArrayList();
        for (int i = 0; i < fileUploadDataList.size(); i++) {
            FileUploadData file = fileUploadDataList.get(i);

            //don't update values if we still have a non-cleared file in the list that hasn't been uploaded.
            if (file.getDocumentId() == null && !file.isClear()) {
                // A live entry with no document id yet ends the walk. Neither it nor any later
                // entry gets a value, even if they have setters.
                break;
            } else if (!file.isClear()) {
                //otherwise, get typed value for file
                typedValues.add(getFileMetadataTypedValue(file.getDocumentId(), file.isUseClientUuid(), typeService, file.getId()));
            }

            if (valueUpdater.shouldSetValue(file)) {
                // When the helper gives no value, the list is wrapped directly with the list form
                // of the field's datatype.
                TypedValue textArrayTypedValue = Datatypes.asTypedValueList(typedValues, typeService, true);
                if (textArrayTypedValue == null && dataType != null) {
                    textArrayTypedValue = new TypedValue(dataType.getList(), typedValues.toArray());
                }
                valueUpdater.setValue(file, saveInto, contextVersions, textArrayTypedValue);
            }
        }
    }

    /**
     * True for an empty list, and also when every entry is cleared.
     */
    boolean isEmpty() {
        for (int i = 0; i < fileUploadDataList.size(); ++i) {
            FileUploadData data = fileUploadDataList.get(i);
            if (!data.isClear()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null document id gives null. In updateValues this is never reached with null, because a
     * live entry without an id ends the walk first.
     */
    public static TypedValue getFileMetadataTypedValue(Long documentId, boolean useClientUuid, final TypeService typeService, String clientId) {
        if (documentId == null) {
            return null;
        }
        FileMetadata fileMetadata = createFileMetadata(documentId, typeService);
        if (useClientUuid) {
            // The client uuid is the entry's id, for example "0" for the first initial file.
            fileMetadata.setClientUuid(clientId);
        }
        return fileMetadata.toTypedValue();
    }

    public static FileMetadata createFileMetadata(Long documentId, final TypeService typeService) {
        //supply the document datatype from the type service
        DocumentRefImpl initialDocref = new DocumentRefImpl(documentId) {
            @Override
            public Datatype datatype() {
                return typeService.getType(TalsatraTypeLong.DOCUMENT);
            }
        };
        FileMetadata f = new FileMetadata(typeService);
        f.setDocumentId(initialDocref);
        return f;
    }

    /**
     * Lets the two public update paths share one walk while deciding which entries take a value
     * and where that value goes.
     */
    private interface ValueUpdater {
        boolean shouldSetValue(FileUploadData data);

        void setValue(FileUploadData data, String saveInto, List<String> contextVersions, TypedValue value);
    }
}
