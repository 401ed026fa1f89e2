/*
 * Lists the records of one type in a RecordsListFragment that this screen drives. onCreate titles
 * the screen, finds the fragment by its tag or adds a new one, and registers itself as the
 * fragment's event handler. The fragment then calls back: onStartLoading sets the empty-list
 * message, getItems fetches the records through RecordService, getAdapter builds the adapter, and
 * onException passes failures to handleServerError. A tap builds the record's details intent.
 */
package com.talsatra.android.ui;

import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.fragments.RecordsListFragment;
import com.talsatra.android.ui.fragments.TalsatraListFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * The records at the RECORD_LIST_URL extra, titled with the RECORD_TYPE_NAME extra, in a
 * RecordsListFragment; a tap opens the record.
 */
public class RecordsListActivity extends BaseTalsatraActivity
    implements TalsatraListFragment.ListFragmentEventHandler<Record> {
  /**
   * onCreate and onStartLoading both find the fragment by this tag, so they must use the same
   * value.
   */
  private static final String LIST_TAG = "records";

  @Inject
  SessionManager session;

  @Inject
  RecordService recordService;

  @Inject
  RecordsAdapterFactory adapterFactory;

  @Inject
  ReactFeatures reactFeatures;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.records_activity);
    setTitle(getIntent().getStringExtra("RECORD_TYPE_NAME"));
    // On recreation the fragment manager may already hold the fragment under this tag; reusing it
    // avoids adding a second list over the content view.
    RecordsListFragment list = (RecordsListFragment) getSupportFragmentManager().findFragmentByTag(LIST_TAG);
    if (list == null) {
      list = new RecordsListFragment();
      // commitNow adds the fragment at once, so a later findFragmentByTag in onStartLoading finds
      // it.
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, list, LIST_TAG).commitNow();
    }
    // Set on both paths, so a reused fragment reports to this activity instance and not to an
    // earlier one.
    list.setEventHandler(this);
  }

  @Override
  public void onItemClicked(Record record) {
    // getRecordDetailsIntent, given reactFeatures, picks the details screen; the record's href and
    // title are passed on.
    startActivity(AbstractLinkHandlingActivity.getRecordDetailsIntent(null, record.href, record.title, this,
        reactFeatures));
  }

  @Override
  public List<Record> getItems() {
    return recordService.getRecords((Uri) getIntent().getParcelableExtra("RECORD_LIST_URL"));
  }

  @Override
  public void onFinishLoading() {
  }

  @Override
  public void onStartLoading() {
    // the list's view exists once it loads
    ((RecordsListFragment) getSupportFragmentManager().findFragmentByTag(LIST_TAG))
        .setNoItemsResourceId(R.string.no_records_available);
  }

  @Override
  public void onException(Exception exception) {
    // Load failures take the same server-error handling as the other screens.
    handleServerError(exception);
  }

  @Override
  public void onLoadingSuccess(List<Record> items) {
  }

  @Override
  public UpdatableAdapter<Record> getAdapter(List<Record> items) {
    return adapterFactory.create(items);
  }
}
