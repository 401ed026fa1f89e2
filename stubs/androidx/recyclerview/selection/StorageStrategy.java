// Stand-in for androidx.recyclerview.selection (not served here): keeps a selection in a Bundle.
package androidx.recyclerview.selection;

import android.os.Bundle;
import java.util.ArrayList;

/**
 * Unlike androidx, this stub saves no key type and restores missing entries as an empty selection,
 * not null.
 */
public abstract class StorageStrategy<K> {
    static final String SELECTION_ENTRIES = "androidx.recyclerview.selection.entries";

    public abstract Bundle asBundle(Selection<K> selection);

    public abstract Selection<K> asSelection(Bundle state);

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>() {
            @Override
            public Bundle asBundle(Selection<String> selection) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(SELECTION_ENTRIES, new ArrayList<>(selection.keys));
                return bundle;
            }

            @Override
            public Selection<String> asSelection(Bundle state) {
                Selection<String> selection = new Selection<>();
                ArrayList<String> keys = state.getStringArrayList(SELECTION_ENTRIES);
                if (keys != null) {
                    selection.keys.addAll(keys);
                }
                return selection;
            }
        };
    }
}
