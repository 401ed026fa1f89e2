package com.talsatra.android.react.components;

import android.content.Context;

import androidx.loader.content.Loader;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.forms.RecordNewsField.RecordNewsLoader;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.FeedAdapter;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.forms.RecordNewsFieldView;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.uri.RecordNewsUriTemplate;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.RecordLink;
import com.torneno.type.cdt.RecordNewsField;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * The RecordNewsViewManager is the native component that provides a native UI view to react
 * for manipulation. Using react, we will pass in the PORO record news cdt and fetch all attached data.
 * In the callback, we will load the FeedEntries into the view's feedAdapter.
 */
public class RecordNewsViewManager extends SimpleViewManager<RecordNewsFieldView> {

    private static final String REACT_CLASS = "AERecordNews";
    /**
     * Height in dip used both as the exported initial height and as the height reported after
     * every load, whatever the entry count.
     */
    private static final int LOADING_AND_EMPTY_HEIGHT_DIP = 90;
    private static final String HEIGHT_CHANGE_EVENT = "heightChange";
    private static final String INITIAL_HEIGHT = "initialHeight";
    /**
     * Minimum change worth reporting. At density 2.0, 8 dip is 16 px, so a 100 px view moving to
     * 110 px sends no event.
     */
    private static final int PRECISION_RANGE_DIP = 8;
    private static final int LOADER_LOAD_DATA = R.id.load_list_loader;
    /**
     * Caps the number of entries requested in the record news URL.
     */
    private static final int MAX_ENTRY_COUNT = 5;
    private FeedAdapterFactory feedAdapterFactory;
    private FeedService feedService;
    private SessionManager session;
    private Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

    public RecordNewsViewManager(SessionManager session, FeedService feedService,
                                 FeedAdapterFactory feedAdapterFactory, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
        this.session = session;
        this.feedService = feedService;
        this.feedAdapterFactory = feedAdapterFactory;
        this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return super.createShadowNodeInstance();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Return a RecordNewsFieldView which notifies react when its height changes.
     */
    @Override
    protected RecordNewsFieldView createViewInstance(ThemedReactContext reactContext) {
        // The int the view reports is forwarded as an on-screen height in pixels.
        return new RecordNewsFieldView(reactContext, session, new RecordNewsFieldView.OnHeightChangedCallback() {
            @Override
            public void onChanged(RecordNewsFieldView view, int height) {
                notifyPixelHeight(height, view, reactContext);
            }
        }, loadEntryAvatarTaskProvider, TalsatraReactPackage.getReactFieldHelper());
    }

    /**
     * Let the react code know the initial height of the {@link RecordNewsFieldView}.
     *
     * @return A Map object containing React-accessible constants.
     */
    @Override
    public Map<String, Object> getExportedViewConstants() {
        return MapBuilder.<String, Object>of(INITIAL_HEIGHT, LOADING_AND_EMPTY_HEIGHT_DIP);
    }

    /**
     * @return React accessible events
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native heightChange event to the onHeightChange prop on the JS side
        return ReactComponentFunctionsKt.getCustomEventMapping(HEIGHT_CHANGE_EVENT, "onHeightChange");
    }

    /**
     * Decide whether to communicate a height change, and if so then communicate it.
     */
    private void notifyPixelHeight(int newOnScreenHeightPixels, RecordNewsFieldView view, Context context) {
        // Changes are dropped unless the view holds exactly one child and the context can reach
        // the JS side.
        if (view.getChildCount() != 1 || !(context instanceof ReactContext)) {
            return;
        }

        final float density = context.getResources().getDisplayMetrics().density;
        // Compares the measured height with the new height. With density 3.0 the threshold is 24
        // px, so 300 px to 320 px is ignored.
        if (Math.abs(view.getMeasuredHeight() - newOnScreenHeightPixels) < (density * (float) PRECISION_RANGE_DIP)) {
            // Don't notify for changes smaller than the precision range.
            return;
        }

        // The cast truncates. For example, 271 px at density 3.0 gives 90 dip.
        int newOnScreenHeightDip = (int) (newOnScreenHeightPixels / density); // convert back to DIP for notifying the JS side
        notifyHeight(newOnScreenHeightDip, view, (ReactContext) context);
    }

    private void notifyHeight(int newOnScreenHeightDip, RecordNewsFieldView view, ReactContext context) {
        WritableMap event = Arguments.createMap();
        event.putInt("height", newOnScreenHeightDip);
        RCTEventEmitter eventEmitter = context.getJSModule(RCTEventEmitter.class);
        // The event is addressed by the view's React tag. Its name must match the one mapped in
        // getExportedCustomDirectEventTypeConstants, or JS never sees it.
        eventEmitter.receiveEvent(view.getId(), HEIGHT_CHANGE_EVENT, event);
    }

    /**
     * Parses recordNewsModel, sets the record news link on the view and loads its entries.
     * ReactProp fields are modified in the DOM of React Native, so this field is modified in the react
     * code when the prop 'recordNewsModel' is set.
     *
     * @param view             RecordNewsFieldView that the model belongs to
     * @param recordNewsModel  model that was in the DOM then modified by JS
     */
    @SuppressWarnings({"unused"})
    @ReactProp(name = "recordNewsModel")
    public void setRecordNewsModel(RecordNewsFieldView view, String recordNewsModel) {
        // A model that does not parse to a RecordNewsField, or that has no record news link,
        // leaves the view unchanged and starts no load.
        final AbstractCdt cdt = Utils.createCdt(recordNewsModel, session.getTypeService());
        if (cdt instanceof RecordNewsField) {
            final RecordNewsField recordsNews = (RecordNewsField) cdt;
            if (recordsNews.getRecordNews() != null) {
                final RecordLink link = recordsNews.getRecordNews();
                view.setRecordNewsLink(link);
                final String uri = new RecordNewsUriTemplate(session.getUriTemplateProvider()).getRecordNewsUrl(link, MAX_ENTRY_COUNT);
                final RecordNewsLoader loader = new RecordNewsLoader(view.getContext(), feedService, uri);
                // The listener is registered before startLoading so the completion reaches it.
                loader.registerListener(LOADER_LOAD_DATA, new Loader.OnLoadCompleteListener<SafeLoaderResult<Feed>>() {
                    @Override
                    public void onLoadComplete(Loader<SafeLoaderResult<Feed>> loader, SafeLoaderResult<Feed> loaderResult) {
                        final List data;
                        // Errors, a null feed and null entries all become an empty list, so the
                        // view always gets an adapter and leaves the loading state.
                        if (!loaderResult.hasException() && loaderResult.getData() != null && loaderResult.getData().getEntries() != null)
                            data = loaderResult.getData().getEntriesAsList();
                        else
                            data = Lists.newArrayList();

                        final FeedAdapter adapter = feedAdapterFactory.create(view.getContext(), data, false, null);
                        view.loadEntryViews(adapter);
                        // Reports the fixed loading/empty height rather than a measured one. The
                        // cast relies on the view having been built with the ThemedReactContext
                        // from createViewInstance.
                        notifyHeight(LOADING_AND_EMPTY_HEIGHT_DIP, view, (ReactContext) view.getContext());
                    }
                });
                loader.startLoading();
                view.indicateLoading();
            }
        }
    }

    /**
     * The prop is accepted so JS can set it, but it has no native effect.
     */
    @SuppressWarnings({"unused"})
    @ReactProp(name = "refreshMe")
    public void setRefreshMe(RecordNewsFieldView view, String refreshMe) {
        // do nothing
    }

}
