package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

import java.util.List;

/**
 * Base of the tab lists, which reattach their loaders to the new fragment after a rotation: each
 * loader named by getLoaders() that is still alive gets fresh callbacks from getNewLoaderCallback.
 */
public abstract class AutoLoaderReattachFragment extends OfflineAwareListFragment {

  /** A loader id that the fragment reattaches. */
  public static class LoaderThing {
    private final int id;

    public LoaderThing(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  /** A loader that was started with arguments; they are handed back on reattaching. */
  public interface LoaderWithBundle {
    Bundle getBundle();
  }

  private AlertDialog loadingDialog;

  public abstract List<LoaderThing> getLoaders();

  /**
   * Whether items are cached: null when nothing was loaded yet, else whether the list is not empty.
   */
  protected abstract Boolean hasCachedItems();

  /** Shows a modal loading dialog while a loader started from the list runs. */
  protected void showDialog() {
    if (loadingDialog == null && getActivity() != null) {
      loadingDialog = ProgressBar.buildProgressDialog(getActivity());
      loadingDialog.setMessage(getString(R.string.loading_dialog));
      loadingDialog.setCancelable(false);
      loadingDialog.show();
    }
  }

  protected void dismissDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  public void onDestroyView() {
    dismissDialog();
    super.onDestroyView();
  }

  public abstract LoaderManager.LoaderCallbacks<?> getNewLoaderCallback(int id);

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LoaderManager loaderManager = LoaderManager.getInstance(this);
    for (LoaderThing thing : getLoaders()) {
      Loader<?> loader = loaderManager.getLoader(thing.getId());
      LoaderManager.LoaderCallbacks callbacks = getNewLoaderCallback(thing.getId());
      if (loader != null && callbacks != null) {
        Bundle args = loader instanceof LoaderWithBundle ? ((LoaderWithBundle) loader).getBundle() : null;
        loaderManager.initLoader(thing.getId(), args, callbacks);
      }
    }
  }
}
