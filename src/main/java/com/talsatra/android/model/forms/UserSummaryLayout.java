/*
 * Builds a user profile summary view from a server-side user summary record: cover photo, avatar,
 * contact details, title, blurb, action buttons and scoreboards. createField copies the record's
 * values into this object once. inject must then supply the session and file manager before
 * buildView runs, because the action buttons, the edit menu and the image views all use them.
 * buildView inflates the layout, places the cover and avatar, and wires the gear-icon edit menu.
 * It then either hides the profile details for an inactive user or fills each text view, hiding
 * any whose value is blank. The cover and avatar views are kept so that scroll changes can be
 * forwarded to them.
 */
package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.ButtonView;
import com.talsatra.android.ui.forms.SafeImageView;
import com.talsatra.android.ui.forms.UserSummarySafeImageView;
import com.talsatra.android.ui.fragments.SailDialogMenuFragment;
import com.talsatra.uri.DocumentImageUriTemplate;
import com.talsatra.uri.OpaqueIdBasedTemplate;
import com.talsatra.uri.ThumbnailUriTemplate;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.torneno.type.cdt.ButtonWidget;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.EditUserCard;
import com.torneno.type.cdt.UserCard;
import com.torneno.type.json.JsonContext;
import com.torneno.type.json.JsonContextCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserSummaryLayout implements ComponentCreator, ScrollPositionChangeListener {

  private static final String BLANK_SPACE = " ";
  private static final String COMMA = ",";
  /**
   * A title exactly equal to this literal is treated as no title.
   */
  private static final String NONE = "None";
  private static final String NEW_LINE = "\n";

  /**
   * Foreign-attribute value that marks an action link as the follow button, which gets the primary
   * button style.
   */
  private static final String USERRECORD_FOLLOWBUTTON = "userRecord_followButton";

  // The screen height is divided by these to get the cover photo height in landscape versus portrait.
  private static final int COVER_LANDSCAPE_HEIGHT_FACTOR = 2;
  private static final int COVER_PORTRAIT_HEIGHT_FACTOR = 3;

  /**
   * Overwritten from the user card during initialization. When false, buildView hides the contact,
   * blurb, scoreboard, address and title views and shows the inactive-user notice instead.
   */
  private boolean isActiveUser = true;

  private String blurb;
  private String email;
  private String phoneOffice;
  private String phoneMobile;
  private String address1;
  private String address2;
  private String address3;
  private String city;
  private String state;
  private String zipCode;
  private String country;
  /**
   * Computed once from address1 through zipCode; country is kept apart and shown in its own view.
   */
  private String displayAddress;
  private String title;

  /**
   * Each edit link that is non-null adds one entry to the gear-icon menu; when all four are null
   * the gear icon is hidden.
   */
  private DynamicLink editBlurb;
  private DynamicLink editContactInfo;
  private DynamicLink editAvatar;
  private DynamicLink editCoverPhoto;
  private DocumentImage avatarDocImage;
  private DocumentImage coverPhotoDocImage;
  /**
   * Null until buildView runs; kept so onScrollPositionChanged can forward to the image views.
   */
  private UserSummarySafeImageView avatarView;
  private UserSummarySafeImageView coverPhotoView;
  private ThumbnailUriTemplate resizeImageTemplate;
  private DocumentImageUriTemplate imageTemplate;
  private List<Scoreboard> scoreboardList;
  /**
   * Raw action objects from the user card; only DynamicLink entries become buttons, and any other
   * entry is skipped.
   */
  private List<Object> actions;

  /**
   * Null until inject runs; both fields are needed by buildView.
   */
  @Inject
  SessionManager session;
  @Inject
  FileManager fileManager;

  private void initializeFromUserSummaryLayout(com.torneno.type.cdt.UserSummaryLayout userSummaryLayout, DocumentImageUriTemplate imageTemplate, ThumbnailUriTemplate resizeImageTemplate) {
    UserCard userCard = userSummaryLayout.getEditUserCard().getUserCard();
    EditUserCard editUserCard = userSummaryLayout.getEditUserCard();
    isActiveUser = userCard.isActive();

    phoneOffice = userCard.getPhoneOffice();
    phoneMobile = userCard.getPhoneMobile();
    avatarDocImage = userCard.getAvatar();
    editBlurb = userSummaryLayout.getEditBlurb();
    editContactInfo = editUserCard.getEditContactInfo();
    editAvatar = editUserCard.getEditAvatar();
    editCoverPhoto = userSummaryLayout.getEditCover();
    actions = userCard.getActions();

    address1 = userCard.getAddress1();
    address2 = userCard.getAddress2();
    address3 = userCard.getAddress3();
    city = userCard.getCity();
    state = userCard.getState();
    zipCode = userCard.getZipCode();
    country = userCard.getCountry();
    // NONE.equals(null) returns false, so a null title falls through to the null check and yields
    // null; a title of "None" also yields null, and any other title is trimmed.
    title = !NONE.equals(userCard.getTitle()) && userCard.getTitle() != null ? userCard.getTitle().trim() : null;

    // Email is read only for active users. For an inactive user it stays null, and the email view
    // is hidden in that case anyway.
    if (isActiveUser) {
      email = userCard.getEmail().getUri().getValue();
    }

    // Must come after the address field assignments above, because getDisplayAddress reads them.
    displayAddress = getDisplayAddress();
    List<com.torneno.type.cdt.Scoreboard> scoreboards = userCard.getScoreBoards();
    scoreboardList = new ArrayList<>();
    // Each server scoreboard becomes a UI Scoreboard, in the same order. An empty list makes
    // buildScoreboardView hide the scoreboard area.
    for (com.torneno.type.cdt.Scoreboard scoreboard : scoreboards) {
      final Scoreboard uiScoreboard = Scoreboard.createScoreboard(scoreboard);
      scoreboardList.add(uiScoreboard);
    }

    this.imageTemplate = imageTemplate;
    this.resizeImageTemplate = resizeImageTemplate;
    blurb = userSummaryLayout.getBlurb();
    coverPhotoDocImage = userSummaryLayout.getCover();
  }

  /**
   * Street lines go on the first line and city, state and zip on the second, with blank parts
   * skipped. Example: address1 "1 Main St", address2 and address3 blank, city "Springfield", state
   * "IL", zip "62701" gives "1 Main St \nSpringfield, IL 62701". If every part is blank, only the
   * newline is appended, and the trim reduces it to an empty string.
   */
  private String getDisplayAddress() {
    final StringBuilder displayAddress = new StringBuilder();

    if (!Utils.isStringBlank(address1)) {
      displayAddress.append(address1.trim()).append(BLANK_SPACE);
    }

    if (!Utils.isStringBlank(address2)) {
      displayAddress.append(address2.trim()).append(BLANK_SPACE);
    }

    if (!Utils.isStringBlank(address3)) {
      displayAddress.append(address3.trim());
    }

    displayAddress.append(NEW_LINE);

    if(!Utils.isStringBlank(city)) {
      // A comma goes after the city only when a state follows; otherwise the city is followed by a
      // single space.
      displayAddress.append(city.trim()).append( Utils.isStringBlank(state) ? BLANK_SPACE : COMMA + BLANK_SPACE);
    }

    if(!Utils.isStringBlank(state)) {
      displayAddress.append(state.trim()).append(BLANK_SPACE);
    }

    if(!Utils.isStringBlank(zipCode)) {
      displayAddress.append(zipCode);
    }
    // The trim removes a leading newline when there are no street lines, and a trailing space when
    // the zip is blank.
    return displayAddress.toString().trim();
  }

  /**
   * The returned object still needs inject before buildView is called.
   */
  public static UserSummaryLayout createField(com.torneno.type.cdt.UserSummaryLayout userSummaryLayout, DocumentImageUriTemplate imageTemplate, ThumbnailUriTemplate resizeImageTemplate) {
    final UserSummaryLayout field = new UserSummaryLayout();
    field.initializeFromUserSummaryLayout(userSummaryLayout, imageTemplate, resizeImageTemplate);
    return field;
  }

  @Override
  public String getId() {
    return null;
  }

  @Override
  public void setColumn(Column column) {
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildView(LayoutInflater inflater, ViewGroup container, final FieldHelper<?> helper, final ReevaluationEngine engine) {
    // Inflated without attaching to the container; the caller adds the returned view.
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.user_summary_layout, container, false);
    // The cover, avatar and edit button are built for every user, active or inactive.
    buildCover(inflater, container, helper, engine, layout);
    buildAvatar(inflater, container, helper, engine, layout);
    setUpEditButton(layout, helper, engine);

    if (!isActiveUser) {
      layout.findViewById(R.id.email_view).setVisibility(View.GONE);
      layout.findViewById(R.id.phone_office_layout).setVisibility(View.GONE);
      layout.findViewById(R.id.phone_mobile_layout).setVisibility(View.GONE);
      layout.findViewById(R.id.blurb_view).setVisibility(View.GONE);
      layout.findViewById(R.id.blurb_separator_top).setVisibility(View.GONE);
      layout.findViewById(R.id.blurbScoreboardSeparator).setVisibility(View.GONE);
      layout.findViewById(R.id.scoreboard_layout).setVisibility(View.GONE);
      layout.findViewById(R.id.userSummaryLayoutSeparator).setVisibility(View.GONE);
      layout.findViewById(R.id.address_container).setVisibility(View.GONE);
      layout.findViewById(R.id.country_view).setVisibility(View.GONE);
      layout.findViewById(R.id.user_title).setVisibility(View.GONE);
      layout.findViewById(R.id.inactive_user_view).setVisibility(View.VISIBLE);

    } else {
      // When a value is blank, the view with the second id is hidden too. For example, a blank
      // phone number hides its whole row, and a blank blurb also hides the separator above it.
      setUpTextView(email, layout, R.id.email_view, R.id.email_view);
      setUpTextView(phoneOffice, layout, R.id.phone_office_view, R.id.phone_office_layout);
      setUpTextView(phoneMobile, layout, R.id.phone_mobile_view, R.id.phone_mobile_layout);
      setUpTextView(displayAddress, layout, R.id.address_view, R.id.address_view);
      setUpTextView(blurb, layout, R.id.blurb_view, R.id.blurb_separator_top);
      setUpTextView(country, layout, R.id.country_view, R.id.country_view);
      setUpTextView(title, layout, R.id.user_title, R.id.user_title);

      TextView addressTextView = ((TextView) layout.findViewById(R.id.address_view));
      // addLinks returns true only if it found a link in the address text. In that case the
      // country line gets the accent colour and an underline.
      boolean hasAddress = Linkify.addLinks(addressTextView, Linkify.ALL);
      if (hasAddress) {
        TextView countryTextView = ((TextView) layout.findViewById(R.id.country_view));
        countryTextView.setTextColor(inflater.getContext().getResources().getColor(R.color.app_accent_color));
        countryTextView.setPaintFlags(countryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }
      // Action buttons and scoreboards are built only in the active-user branch.
      setActions(inflater, container, helper, engine, layout);
      buildScoreboardView(inflater, container, helper, engine, layout);
    }

    return layout;
  }

  private void setActions(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine engine, ViewGroup layout) {
    // The action row is made visible only when at least one action exists, even if none of them
    // turns out to be a DynamicLink.
    if(actions != null && actions.size() > 0) {
      final LinearLayout followsKudosLayout = (LinearLayout) layout.findViewById(R.id.follows_kudos_layout);
      followsKudosLayout.setVisibility(View.VISIBLE);
      for (Object action : actions) {
        if(!(action instanceof DynamicLink)) {
          continue;
        }
        DynamicLink dynamicLink = (DynamicLink) action;
        // Uses the injected session, so inject must already have run. The link's saveInto, label
        // and value are copied onto the widget before it is rendered through ButtonComponent.
        ButtonWidget button = new ButtonWidget(dynamicLink.toTypedValue(), session.getTypeService());
        button.setSaveInto(dynamicLink.getSaveInto());
        button.setLabel(dynamicLink.getLabel());
        button.setValue(dynamicLink.getValue());

        ButtonComponent buttonComponent = ButtonComponent.createButton(button);
        // Matches against attribute values, not keys, so any attribute holding the follow-button
        // marker qualifies.
        if (dynamicLink.getForeignAttributes().containsValue(USERRECORD_FOLLOWBUTTON)) {
          buttonComponent.setPrimaryStyle();
        }
        ButtonView buttonView =  (ButtonView) buttonComponent.buildView(inflater, container, helper, engine);
        // Each button is added with weight 1 inside the action row.
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        followsKudosLayout.addView(buttonView);
      }
    }
  }

  private void setUpEditButton(ViewGroup layout, FieldHelper<?> helper, final ReevaluationEngine engine) {
    // The click handler casts this activity to FragmentActivity in order to show the dialog, so
    // the helper's activity must be one.
    final Activity mActivity = helper.getActivity();
    final ImageView gearIcon = (ImageView) layout.findViewById(R.id.image_gear_icon);

    if(!isEditable()) {
      gearIcon.setVisibility(View.GONE);
    } else {
      gearIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final SailDialogMenuFragment mMenuFragment = new SailDialogMenuFragment();
          // The menu options are rebuilt on every tap from the current edit links.
          mMenuFragment.setOptions(createSailBackedMenuOptions());
          mMenuFragment.setEngine(engine);
          mMenuFragment.show(((FragmentActivity)mActivity).getSupportFragmentManager(), "dialogMenuFragment");
        }
      });
    }
  }

  private boolean isEditable() {
    return editBlurb != null || editContactInfo != null || editAvatar != null || editCoverPhoto != null;
  }

  /**
   * Menu entries always come in this order: contact info, avatar, cover photo, blurb, each one
   * only if its link exists. Each option uses the link's first saveInto target, so every present
   * link needs at least one. All options share one JsonContext built from the session's type
   * service.
   */
  private ArrayList<SailDialogMenuFragment.SailBackedMenuOption> createSailBackedMenuOptions() {
    ArrayList<SailDialogMenuFragment.SailBackedMenuOption> sailBackedMenuOptions = new ArrayList<>();
    final JsonContext context = JsonContextCreator.create(session.getTypeService());
    if(editContactInfo != null) {
      sailBackedMenuOptions.add(new SailDialogMenuFragment.SailBackedMenuOption(editContactInfo.getLabel(), editContactInfo.getSaveInto().get(0), editContactInfo.getValue(),
          context));
    }
    if (editAvatar != null)  {
      sailBackedMenuOptions.add(new SailDialogMenuFragment.SailBackedMenuOption(editAvatar.getLabel(), editAvatar.getSaveInto().get(0), editAvatar.getValue(), context));
    }
    if (editCoverPhoto != null) {
      sailBackedMenuOptions.add(new SailDialogMenuFragment.SailBackedMenuOption(editCoverPhoto.getLabel(), editCoverPhoto.getSaveInto().get(0), editCoverPhoto.getValue(), context));
    }
    if (editBlurb != null) {
      sailBackedMenuOptions.add(new SailDialogMenuFragment.SailBackedMenuOption(editBlurb.getLabel(), editBlurb.getSaveInto().get(0), editBlurb.getValue(), context));
    }
    return sailBackedMenuOptions;
  }

  /**
   * With no scoreboards, the scoreboard area and both separators next to it are hidden. Otherwise
   * the row is capped at the max-width dimension when the activity is wider than that. For
   * example, a 1440px-wide activity with a 600px maximum gets a 600px row, while a narrower
   * activity keeps the layout's own width.
   */
  private void buildScoreboardView(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, final ReevaluationEngine engine, ViewGroup layout) {
    LinearLayout scoreboardLayout = (LinearLayout) layout.findViewById(R.id.scoreboard_layout);
    if (scoreboardList.isEmpty()) {
      scoreboardLayout.setVisibility(View.GONE);
      layout.findViewById(R.id.blurbScoreboardSeparator).setVisibility(View.GONE);
      layout.findViewById(R.id.userSummaryLayoutSeparator).setVisibility(View.GONE);
    } else {
      Point size = Field.getActivitySize(helper.getActivity());
      int maxWidth = helper.getActivity().getResources().getDimensionPixelSize(R.dimen.user_profile_scoreboard_max_width);
      LinearLayout.LayoutParams scoreboardLayoutParams = (LinearLayout.LayoutParams) scoreboardLayout.getLayoutParams();
      if(size.x > maxWidth) {
        scoreboardLayoutParams.width = maxWidth;
      }
      scoreboardLayout.setLayoutParams(scoreboardLayoutParams);
      for (Scoreboard scoreboard : scoreboardList) {
        View scoreboardView = scoreboard.buildView(inflater, container, helper, engine);
        // The view's existing params are copied into LinearLayout params so that a weight can be
        // set. Each scoreboard gets weight 1.
        LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(scoreboardView.getLayoutParams());
        currentParams.weight = 1;
        scoreboardView.setLayoutParams(currentParams);
        scoreboardLayout.addView(scoreboardView);
      }
    }
  }

  /**
   * textViewLayoutId may be the same as textViewId. A blank value hides both views; otherwise only
   * the text is set, and visibility is left as inflated.
   */
  private void setUpTextView(String value, ViewGroup layout, int textViewId, int textViewLayoutId) {
    final TextView view = (TextView) layout.findViewById(textViewId);
    final View viewLayout = layout.findViewById(textViewLayoutId);
    if(Utils.isStringBlank(value)) {
        view.setVisibility(View.GONE);
        viewLayout.setVisibility(View.GONE);
    } else {
        view.setText(value);
    }
  }

  private void buildCover(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine engine, ViewGroup layout) {
    final LinearLayout coverPhotoContainer = (LinearLayout) layout.findViewById(R.id.cover_photo_container);

    // Must run first, because the cover view's params below are copied from the container size set
    // here.
    setCoverContainerSize(coverPhotoContainer, helper);

    Point size = Field.getActivitySize(helper.getActivity());
    int largestWidthOrHeight = Math.max(size.x, size.y);

    // The thumbnail is requested at the larger of the activity's width and height. For example, a
    // 1080x1920 activity requests 1920.
    final String uri = resizeImageTemplate.getThumbnailUrl(coverPhotoDocImage, largestWidthOrHeight);
    coverPhotoView = buildImageView(coverPhotoDocImage, uri, inflater, helper);
    coverPhotoView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams coverViewParams = new LinearLayout.LayoutParams(coverPhotoContainer.getLayoutParams().width, coverPhotoContainer.getLayoutParams().height);
    coverPhotoView.setLayoutParams(coverViewParams);
    ImageView imageView = (ImageView) coverPhotoView.findViewById(R.id.image_display);
    // The inner image fills the cover view and is center-cropped, so it covers the fixed-height
    // area without distortion.
    imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    coverPhotoContainer.addView(coverPhotoView);
  }


  private void setCoverContainerSize(LinearLayout coverPhotoContainer, FieldHelper<?> helper) {
    Resources resources = helper.getActivity().getResources();
    final Configuration config = resources.getConfiguration();
    Point size = Field.getActivitySize(helper.getActivity());
    // Example: a 1920px-tall activity in portrait gets a 640px cover; in landscape with a 1080px
    // height it gets 540px.
    int height = config.orientation == Configuration.ORIENTATION_PORTRAIT ?
        size.y / COVER_PORTRAIT_HEIGHT_FACTOR : size.y / COVER_LANDSCAPE_HEIGHT_FACTOR;

    coverPhotoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    coverPhotoContainer.getLayoutParams().height = height;

  }

  private UserSummarySafeImageView buildImageView(DocumentImage docImage, String uri, LayoutInflater inflater, FieldHelper<?> helper) {
    Point size = Field.getActivitySize(helper.getActivity());
    // The dimensions cache comes from the helper's task holder, so image views built with the same
    // holder share it.
    final Map<SafeImageView.ImageCacheKey, SafeImageView.ImageViewCacheData> cache = UserSummarySafeImageView.getDimensionsCache(helper.getTaskHolder());
    final UserSummarySafeImageView imageView = new UserSummarySafeImageView(inflater.getContext(), "", cache);

    // The image is keyed by the document image's opaque id together with the given URL. Requires
    // fileManager to be injected.
    imageView.setImageUniqueNameAndSrcUrl(OpaqueIdBasedTemplate.getOpaqueIdFromDocumentImage(docImage), uri);
    imageView.setText(docImage.getAltText(), docImage.getCaption());
    imageView.setFileManager(fileManager);
    imageView.setSize(ImageSize.STANDARD);
    imageView.setUserSummaryLayoutImage();
    imageView.setDimens(size.x, size.y, false);
    // initialize is called only after every setting above has been applied.
    imageView.initialize();

    return imageView;
  }

  /**
   * The avatar's square container is placed so that its vertical centre sits at the same height
   * that setCoverContainerSize gives the cover. Example: portrait, activity height 1920, container
   * 200 gives a top margin of 640 - 100 = 540.
   */
  private RelativeLayout.LayoutParams getAvatarLayoutParams(FieldHelper<?> helper) {
    Point size = Field.getActivitySize(helper.getActivity());
    Resources resources = helper.getActivity().getResources();
    final int containerSize = resources.getDimensionPixelSize(R.dimen.user_profile_avatar_container_size);
    final Configuration config = resources.getConfiguration();
    int verticalPosition = config.orientation == Configuration.ORIENTATION_PORTRAIT ?
        (size.y / COVER_PORTRAIT_HEIGHT_FACTOR - containerSize/2) : (size.y / COVER_LANDSCAPE_HEIGHT_FACTOR - containerSize/2);
    final RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(containerSize, containerSize);
    avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    avatarLayoutParams.topMargin = verticalPosition;

    return avatarLayoutParams;

  }

  private void buildAvatar(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine engine,
      ViewGroup layout) {
    final RelativeLayout avatarContainer = (RelativeLayout) layout.findViewById(R.id.image_layout);

    // Unlike the cover, the avatar uses the full image URL rather than a resized thumbnail.
    final String uri = imageTemplate.getImageUrl(avatarDocImage);
    avatarView = buildImageView(avatarDocImage, uri, inflater, helper);
    avatarView.setId(R.id.avatar_view);
    avatarView.setIsAvatar();
    avatarView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    avatarContainer.addView(avatarView, getAvatarLayoutParams(helper));

  }

  @Override
  public void bindView(View convertView, ReevaluationEngine engine) {
  }

  @Override
  public void onScrollPositionChanged() {
    // The null checks cover scroll events that arrive before buildView has created the image
    // views.
    if (avatarView != null) {
      avatarView.onScrollPositionChanged();
    }
    if (coverPhotoView != null) {
      coverPhotoView.onScrollPositionChanged();
    }
  }

  public DocumentImage getCoverPhotoDocImage() {
    return coverPhotoDocImage;
  }
}
