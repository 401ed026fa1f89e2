/*
 * Flattens a list of site menu tabs into three parallel string arrays, where index i in each holds
 * the label, icon character and page stub of tab i, plus three optional profile-link strings.
 * Lookups go both ways between a tab index and its page stub, and getTab and getTabs rebuild tab
 * objects from the arrays on each call. The same six fields are written to and read from a Parcel
 * in one fixed order, and equals and hashCode compare array contents rather than array identity.
 */
package com.talsatra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsatra.android.Utils;
import com.torneno.type.cdt.SiteMenuTab;
import com.torneno.type.cdt.SitePageLink;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;

import timber.log.Timber;

/**
 * Immutable, parcelable header model for SimpleSites and contained classes.
 */
@SuppressWarnings("UnnecessaryFinalOnLocalVariableOrParam")
public final class SimpleSitesHeader implements Parcelable {

  private static final String TAG = SimpleSitesHeader.class.getSimpleName();

  /**
   * Parallel arrays, sized alike by the public constructors; index i of each comes from the same
   * tab.
   */
  private final String[] titles;
  private final String[] icons;
  private final String[] pages;
  private final String recordUri;
  private final String recordRef;
  private final String dashboard;

  /**
   * Passes no profile link, so all three record fields stay null and getProfileLink returns null.
   */
  public SimpleSitesHeader(final List<SiteMenuTab> tabs) {
    this(tabs, null);
  }

  public SimpleSitesHeader(final List<SiteMenuTab> tabs, final SimpleSitesProfileLink profileLink) {
    // All three arrays take the list size, so an empty list gives empty arrays and getTabs returns
    // an empty array.
    titles = new String[tabs.size()];
    icons = new String[tabs.size()];
    pages = new String[tabs.size()];

    for (int i = 0; i < tabs.size(); i++) {
      final SiteMenuTab tab = tabs.get(i);
      final SitePageLink tabLink = tab.getLink();
      titles[i] = tabLink.getLabel();
      // Stores the icon as the character built by buildFontAwesomeHexIcon, not as the raw hex
      // code.
      icons[i] = buildFontAwesomeHexIcon(tab.getFontAwesomeIconId());
      pages[i] = tabLink.getPageUrlStub();
    }

    recordUri = profileLink == null ? null : profileLink.getRecordUri();
    recordRef = profileLink == null ? null : profileLink.getRecordRef();
    dashboard = profileLink == null ? null : profileLink.getDashboard();
  }

  private SimpleSitesHeader(final Parcel in) {
    // Must read in the same order writeToParcel writes; reordering either side shifts values into
    // the wrong fields.
    titles = in.createStringArray();
    icons = in.createStringArray();
    pages = in.createStringArray();
    recordUri = in.readString();
    recordRef = in.readString();
    dashboard = in.readString();
  }

  @Nullable
  public SimpleSitesProfileLink getProfileLink() {
    // A link is returned only when all three parts are present, and it is a new object on each
    // call.
    if (recordUri == null || recordRef == null || dashboard == null) {
      return null;
    }
    return new SimpleSitesProfileLink(recordUri, recordRef, dashboard);
  }

  public int getTabIndexFromStub(final String pageStub) {
    // Returns the first matching index by equals, or -1 when absent; for pages {"home", "news"},
    // "news" gives 1 and "about" gives -1.
    return ArraysKt.indexOf(pages, pageStub);
  }

  public String getStubFromTabIndex(final int index) {
    // No range check, so an index outside the array, such as -1 from getTabIndexFromStub, throws
    // ArrayIndexOutOfBoundsException.
    return pages[index];
  }

  public SimpleSitesTab getTab(int index) {
    return new SimpleSitesTab(titles[index], icons[index], pages[index]);
  }

  public SimpleSitesTab[] getTabs() {
    // The public constructors size all three arrays alike, so this guard can trip only for
    // parceled data whose arrays differ in length.
    if (titles.length != icons.length || icons.length != pages.length) {
      return new SimpleSitesTab[0];
    }
    final SimpleSitesTab[] tabs = new SimpleSitesTab[titles.length];
    for (int i = 0; i < tabs.length; i++) {
      tabs[i] = getTab(i);
    }
    return tabs;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringArray(titles);
    dest.writeStringArray(icons);
    dest.writeStringArray(pages);
    dest.writeString(recordUri);
    dest.writeString(recordRef);
    dest.writeString(dashboard);
  }

  public static final Creator<SimpleSitesHeader> CREATOR = new Creator<SimpleSitesHeader>() {
    @Override
    public SimpleSitesHeader createFromParcel(Parcel source) {
      return new SimpleSitesHeader(source);
    }

    @Override
    public SimpleSitesHeader[] newArray(int size) {
      return new SimpleSitesHeader[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final SimpleSitesHeader that = (SimpleSitesHeader)o;
    if (!Arrays.equals(titles, that.titles)) return false;
    if (!Arrays.equals(icons, that.icons)) return false;
    if (!Arrays.equals(pages, that.pages)) return false;
    // Null-safe comparison: two null values count as equal, a null and a non-null do not.
    if (recordUri != null ? !recordUri.equals(that.recordUri) : that.recordUri != null) {
      return false;
    }
    if (recordRef != null ? !recordRef.equals(that.recordRef) : that.recordRef != null) {
      return false;
    }
    return dashboard != null ? dashboard.equals(that.dashboard) : that.dashboard == null;

  }

  /** @return A string representation of the given hexadecimal value string. */
  public static String buildFontAwesomeHexIcon(final String iconHexCode) {
    // Input that Utils.isStringBlank reports blank returns an empty string without reaching the
    // parser.
    if (Utils.isStringBlank(iconHexCode)) return "";
    try {
      // Parses base 16 and casts to char, keeping the low 16 bits: "f015" gives 0xF015 as one
      // character, while "1F600" gives 0x1F600 cut to 0xF600.
      return Character.toString( (char) Integer.valueOf(iconHexCode, 16).intValue());
    } catch (NumberFormatException e) {
      // Invalid hex such as "zz", or a value too large for an int, is logged and returned
      // unchanged.
      Timber.e(e, "Invalid icon: " + iconHexCode);
      return iconHexCode;
    }
  }

  @Override
  public int hashCode() {
    // Mixes the same six fields that equals compares, using content hashes for the arrays, so
    // equal headers hash alike.
    int result = Arrays.hashCode(titles);
    result = 31 * result + Arrays.hashCode(icons);
    result = 31 * result + Arrays.hashCode(pages);
    result = 31 * result + (recordUri != null ? recordUri.hashCode() : 0);
    result = 31 * result + (recordRef != null ? recordRef.hashCode() : 0);
    result = 31 * result + (dashboard != null ? dashboard.hashCode() : 0);
    return result;
  }

  /** Navigation information for a SimpleSites profile link. */
  public static final class SimpleSitesProfileLink {

    private final String recordUri;
    private final String recordRef;
    private final String dashboard;

    public SimpleSitesProfileLink(@NonNull final String recordUri,
                            @NonNull final String recordRef,
                            @NonNull final String dashboard) {
      this.recordUri = recordUri;
      this.recordRef = recordRef;
      this.dashboard = dashboard;
    }

    public String getRecordUri() {
      return recordUri;
    }

    public String getRecordRef() {
      return recordRef;
    }

    public String getDashboard() {
      return dashboard;
    }
  }

  /** Data on SimpleSites tabs. */
  public final static class SimpleSitesTab {

    private final String title;
    private final String icon;
    private final String page;

    /**
     * Private, so tabs are created only inside SimpleSitesHeader, through getTab.
     */
    private SimpleSitesTab(@NonNull final String title,
                    @NonNull final String icon,
                    @NonNull final String pageStub) {
      this.title = title;
      this.icon = icon;
      this.page = pageStub;
    }

    public String getTitle() {
      return title;
    }

    public String getIcon() {
      return icon;
    }

    public String getPage() {
      return page;
    }
  }
}
