package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.storage.StorageString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@code WriteDataProtocol} implementation that chunks large string entries into a series of
 * smaller strings and acts as a facade to mask this chunking from the user of the API.
 *
 * <p>
 * This class:
 * <ol>
 * <li>May invoke the underlying store more than once in {@code select} to retrieve the set of chunks that comprise a string value.</li>
 * <li>Refuses an {@code upsert} whose string would need more than the maximum number of chunks.</li>
 * </ol>
 * </p>
 *
 * <p>
 * Implementation notes: the first string chunk uses the incoming DataProtocolKey, any additional chunks use synthetic keys
 * with the suffixes "c1", "c2" and so on. A string whose last chunk has the full chunk length is followed by an empty chunk.
 * </p>
 *
 * <p>
 * Selecting multiple keys is not supported for StorageString.
 * </p>
 */
public class WriteDataProtocolStringChunker implements WriteDataProtocol {
    /**
     * Stored as the chunk after a full last chunk, and read back as the end marker.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Default maximum chunk length.
     */
    protected static final int DEFAULT_MAXIMUM_STRING_LENGTH = 8192;

    /**
     * Upper bound applied to the maximum chunk length.
     */
    public static final int DEFAULT_MINIMUM_STRING_LENGTH = 100;

    /**
     * Default maximum number of chunks.
     */
    public static final int DEFAULT_MAXIMUM_CHUNKS = 1_000_000;

    /**
     * Do not chunk.
     */
    public static final int CHUNKING_DISABLED = -1;

    private WriteDataProtocol chain;
    private final int maximumStringLength;
    private final int maximumChunks;

    public WriteDataProtocolStringChunker(WriteDataProtocol chain) {
        this(chain, DEFAULT_MAXIMUM_STRING_LENGTH, DEFAULT_MAXIMUM_CHUNKS);
    }

    /**
     * Constructor.
     *
     * @param chain                The DataProtocol to chunk data with.
     * @param maximumStringLength  The maximum number of chars for a string. Required.
     * @param maximumChunks        The maximum number of chunks to split a string into. Required. Use CHUNKING_DISABLED together with
     *                             a maximumStringLength of Integer.MAX_VALUE to disable chunking.
     *
     * @throws NullPointerException if the chain input parameter is null.
     */
    public WriteDataProtocolStringChunker(WriteDataProtocol chain, int maximumStringLength, int maximumChunks) {
        if (chain == null) {
            throw new NullPointerException("chain");
        }
        this.chain = chain;

        // allow maximumStringLength to be set really small for testing
        this.maximumStringLength = Math.min(DEFAULT_MINIMUM_STRING_LENGTH, maximumStringLength);

        // Chunking is disabled only when maximumChunks is negative and maximumStringLength is
        // exactly Integer.MAX_VALUE. Any other negative value becomes 1.
        this.maximumChunks = (maximumChunks < 0 && maximumStringLength == Integer.MAX_VALUE) ? CHUNKING_DISABLED : //
                // Makes sure that internal Integer.MAX_VALUE length limit is respected
                Math.max(1, Math.min(Integer.MAX_VALUE / this.maximumStringLength, maximumChunks));
    }

    public int getMaximumStringLength() {
        return maximumStringLength;
    }

    public int getMaximumChunks() {
        return maximumChunks;
    }

    public boolean isChunkingDisabled() {
        return maximumChunks < 0;
    }

    @Override
    public <T> Box<T> select(DataProtocolKey key, Type<T> type) {
        // Non-string values pass straight through.
        if (!(type.getStorage() instanceof StorageString)) {
            return chain.select(key, type);
        }

        // A null list means the first chunk is absent, so the value is returned as null rather
        // than as an empty string.
        final List<String> chunks = retrieveChunksPiecemeal(key, type);

        if (chunks == null) {
            return Box.of(null);
        }

        final StringBuilder sb = new StringBuilder();
        for (String chunk : chunks) {
            sb.append(chunk);
        }

        // The cast holds because the storage is StorageString and the joined chunks form a String.
        return (Box<T>) Box.of(sb.toString());
    }

    @Override
    public <T> Map<DataProtocolKey, T> select(DataProtocolKey[] keys, Type<T> type) {
        // Stop: Do not use this implementation for string values.
        if (type.getStorage() instanceof StorageString) {
            throw new UnsupportedOperationException("Not supported for StorageString");
        }

        return chain.select(keys, type);
    }

    @Override
    public Set<String> selectAllBasesInScope(String scope) {
        return chain.selectAllBasesInScope(scope);
    }

    /**
     * Retrieves the chunks that currently make up the value of the key.
     *
     * @return Null if the value does not exist.
     *
     */
    protected <PT> List<String> retrieveChunksPiecemeal( //
            DataProtocolKey key, //
            Type<PT> type) {

        final Box<?> firstChunkBox = chain.select(key, type);

        // A null box means the key is absent. An empty box is read as an empty first chunk.
        if (firstChunkBox.isNull()) {
            return null;
        }

        final List<String> chunks = new ArrayList<>();

        final String firstChunk = (firstChunkBox.isEmpty()) ? EMPTY_STRING : (String) firstChunkBox.openNonNullable();

        chunks.add(firstChunk);

        // There is only more than one chunk if the first chunk is the max length exactly and chunking enabled.
        // If the first chunk is less than the max length we can just return and not have to create any query to try & find more chunks.

        if (isChunkingDisabled() || (firstChunk.length() < getMaximumStringLength())) {
            return chunks;
        }

        final int maximumChunks = getMaximumChunks();

        // Reads at most keys c1 to c(maximumChunks - 1), so a missing end marker cannot make this
        // loop run without bound.
        for (int chunkNumber = 1; chunkNumber < maximumChunks; chunkNumber++) {
            final DataProtocolKey additionalChunkKey = key.appendSynthetic("c" + chunkNumber);
            final Box<?> additionalChunkBox = chain.select(additionalChunkKey, type);

            // If the chunk does not exist, or was set to null, there are no further chunks.
            if (additionalChunkBox.isNullOrEmpty()) {
                break;
            }

            final String additionalChunk = (String) additionalChunkBox.openNonNullable();
            chunks.add(additionalChunk);

            // An empty chunk (exactly "") marks the end
            if (EMPTY_STRING.equals(additionalChunk)) {
                break;
            }
        }

        return chunks;
    }

    @Override
    public boolean containsKey(DataProtocolKey key) {
        return chain.containsKey(key);
    }

    /**
     * Writes a string value as a first chunk under the given key and further chunks under synthetic keys, then deletes
     * existing chunks that are no longer in use.
     */
    @Override
    public <T> void upsert(
            DataProtocolKey key,
            Type<T> type,
            T value,
            AnnotationList annotations,
            ReadDataProtocol.KeyStatus keyStatus) {
        // Non-string values, or disabled chunking, pass straight through.
        if (!(type.getStorage() instanceof StorageString) || isChunkingDisabled()) {
            chain.upsert(key, type, value, annotations, keyStatus);
            return;
        }

        // Resolve whether the key is already contained
        keyStatus = keyStatus.resolve(this, key);

        // Existing chunks are read only for a key that is not new. They are needed to skip
        // unchanged chunks and to delete surplus ones.
        final List<String> existingChunks = (keyStatus.isNew()) ? null : retrieveChunksPiecemeal(key, type);
        final int maximumStringLength = getMaximumStringLength();
        // The count includes a trailing "" end marker if one is stored.
        final int numberExistingChunks = (existingChunks != null) ? existingChunks.size() : 0;

        // A value that is not a String is written as null.
        final String newValue = (value instanceof String) ? (String) value : null;
        // Index of the last chunk in use after this write; existing chunks beyond it are deleted
        int lastChunk = 0;

        // lastChunk stays 0 on this path, so every existing cN key is deleted below.
        if (newValue == null) {
            if (existingChunks != null || keyStatus.isNew())
            {
                // Set the first chunk to null if something is already there or the key is new
                chain.upsert(key, type, null, annotations, keyStatus);
            }
        } else
        // Optimization: Chunking not needed.
        // A short value equal to the existing first chunk goes through the chunk path, which leaves the first chunk alone.
        if (newValue.length() < maximumStringLength //
                && (existingChunks == null || !newValue.equals(existingChunks.get(0)))) {
            chain.upsert(key, type, value, annotations, keyStatus);
        } else {
            final char[] valueCharArray = newValue.toCharArray();
            final int newValueLength = valueCharArray.length;

            // Refuse values that do not fit into the maximum number of chunks
            final long maximumTotalLength = (long) maximumStringLength * (long) getMaximumChunks();
            if (newValueLength > maximumTotalLength) {
                throw new DataProtocolRuntimeException(
                        "Cannot store String, length too large [" + newValueLength + "], exceeds length [" + maximumTotalLength + "], which is ["
                                + getMaximumChunks() + "] chunks of length [" + maximumStringLength + "].");
            }

            int lastNewChunkLength = 0;

            //
            // Create new and modify existing
            //

            for (int newChunk = 0; newChunk * maximumStringLength < newValueLength; newChunk++)
            {
                final DataProtocolKey chunkKey = (newChunk > 0) ? //
                        key.appendSynthetic("c" + newChunk) : key; // first chunk is as requested by API
                lastChunk = newChunk;
                int thisNewChunkLength = Math.min(maximumStringLength, newValueLength - (newChunk * maximumStringLength));
                lastNewChunkLength = thisNewChunkLength;

                final String thisNewChunk = new String(valueCharArray, newChunk * maximumStringLength, thisNewChunkLength);

                // An existing chunk is updated only when its text differs, and a position past the
                // old count is inserted. This relies on the existing chunks being in key order c0,
                // c1 and onward.
                if (newChunk < numberExistingChunks) // existing chunk and new chunk both non-null
                {
                    String existingChunk = existingChunks.get(newChunk);
                    if (!thisNewChunk.equals(existingChunk)) {
                        chain.update(chunkKey, type, (T) thisNewChunk, annotations);
                    }
                } // otherwise, insert new chunk
                else {
                    chain.insert(chunkKey, type, (T) thisNewChunk, annotations);
                }
            } // for

            // A full last chunk is followed by an empty chunk marking the end
            if (lastNewChunkLength == maximumStringLength) {
                lastChunk++;
                final DataProtocolKey newChunkKey = key.appendSynthetic("c" + lastChunk);
                if (lastChunk < numberExistingChunks) {
                    String existingChunk = existingChunks.get(lastChunk);
                    if (!EMPTY_STRING.equals(existingChunk))
                    {
                        // Place an empty string at the end
                        chain.update(newChunkKey, type, (T) EMPTY_STRING, annotations);
                    }
                } else {
                    // Place an empty string at the end
                    chain.insert(newChunkKey, type, (T) EMPTY_STRING, annotations);
                }
            }
        }

        // Removes chunks past the new last chunk. With 4 existing chunks and lastChunk 1, keys c2
        // and c3 are deleted through the chain, always with Type.STRING.
        if (lastChunk < numberExistingChunks) {
            // Delete any expired chunks
            final int firstExpiredChunk = lastChunk + 1;
            DataProtocolKey[] keysToDelete = new DataProtocolKey[numberExistingChunks - firstExpiredChunk];

            for (int dc = firstExpiredChunk; dc < numberExistingChunks; dc++) {
                keysToDelete[dc - firstExpiredChunk] = key.appendSynthetic("c" + dc);
            }
            chain.deleteKeyOfType(keysToDelete, Type.STRING);
        }
    }

    @Override
    public <T> void insert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
        // Insert, update and upsert differ only in the key status they pass in.
        upsert(key, type, value, annotations, ReadDataProtocol.KeyStatus.NEW);
    }

    @Override
    public <T> void update(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
        upsert(key, type, value, annotations, ReadDataProtocol.KeyStatus.CONTAINED);
    }

    @Override
    public <T> void upsert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
        upsert(key, type, value, annotations, ReadDataProtocol.KeyStatus.UNKNOWN);
    }

    @Override
    public void deleteKeyOfType(DataProtocolKey[] keys, Type[] types) {
        for (int i = 0; i < keys.length; i++) {
            // The types array must be at least as long as keys. Each key is deleted on its own so
            // that its chunks are found.
            deleteKeyOfType(keys[i], types[i]);
        }
    }

    @Override
    public void deleteKeyOfType(final DataProtocolKey key, final Type type) {
        // Non-string values, or disabled chunking, pass straight through.
        if (!(type.getStorage() instanceof StorageString) || isChunkingDisabled()) {
            chain.deleteKeyOfType(key, type);
            return;
        }

        // Retrieve the first chunk
        final Box<String> box = chain.select(key, type);

        // If the first chunk is null or empty, there are no further chunks. Still delete the first chunk.
        if (box.isNullOrEmpty()) {
            // The first chunk key is deleted even when it holds null or nothing.
            chain.deleteKeyOfType(key, type);
            return;
        }

        final String value = box.openNonNullable();

        // Only chunked if the first string is the maximum size per chunk.
        // If it is less than the max size, the value is definitely not chunked
        if (value.length() < getMaximumStringLength()) {
            chain.deleteKeyOfType(key, type);
            return;
        }

        // At this point we know we have at least one more chunk to delete.
        final int maximumChunks = getMaximumChunks();

        // Delete the existing first chunk
        chain.deleteKeyOfType(key, type);

        for (int chunkNumber = 1; chunkNumber < maximumChunks; chunkNumber++) {

            final DataProtocolKey chunkKey = key.appendSynthetic("c" + chunkNumber);
            final Box<?> chunkBox = chain.select(chunkKey, type);

            // Delete the chunk before checking whether it was the last one
            chain.deleteKeyOfType(chunkKey, type);

            // No further chunks
            if (chunkBox.isNullOrEmpty()) {
                break;
            }

            // If it's empty, the existing chunk is the last one
            final String chunk = (String) chunkBox.openNonNullable();
            if (EMPTY_STRING.equals(chunk)) {
                break;
            }
        }

    }

    @Override
    public int addAndGet(DataProtocolKey key, int delta) {
        return chain.addAndGet(key, delta);
    }

    @Override
    public void setAtomicCounter(DataProtocolKey key, int value) {
        chain.setAtomicCounter(key, value);
    }

    @Override
    public long getValueSizeLimitBytes() {
        return chain.getValueSizeLimitBytes();
    }

    @Override
    public int getAtomicCounter(DataProtocolKey key) {
        return chain.getAtomicCounter(key);
    }

}
