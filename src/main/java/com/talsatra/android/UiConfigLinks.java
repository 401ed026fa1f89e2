/*
 * Reads a UiConfig's link list once, in the constructor, and keeps what the task screen needs. It
 * keeps the upload, update and previous hrefs, the previous link's title, and the saveInto targets
 * of the self, reassign and reject links. It also sets two flags from any "next" links. The
 * getters only return what was captured, so a rel that does not appear leaves its field null or
 * false.
 */
package com.talsatra.android;

import android.net.Uri;

import com.torneno.type.cdt.Link;
import com.torneno.type.cdt.UiConfig;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class UiConfigLinks {

  public static final String NEXT = "next";
  public static final String LINK_REL_UPLOAD = "upload";
  public static final String LINK_REL_UPDATE = "update";
  public static final String LINK_REL_PREVIOUS = "previous";
  public static final String LINK_REL_SAVE = "self";
  public static final String LINK_REL_REASSIGN = "x-task-reassign";
  public static final String LINK_REL_REJECT = "x-task-reject";

  public static final String UNACCEPT = "UNACCEPT";
  public static final String GO_BACK = "GO_BACK";
  /**
   * QName.valueOf with no braces gives a name with no namespace, so it matches only an unqualified
   * "action" attribute.
   */
  public static final QName ACTION = QName.valueOf("action");
  /**
   * Whether or not the submission of the task was completed.
   */
  private boolean submissionCompleted;
  /**
   * Whether or not the task was discarded.
   */
  private boolean taskDiscarded;

  private Uri uploadHref;
  private Uri updateHref;

  private Uri previousHref;

  private String previousButtonLabel;

  private String selfSaveInto;
  private String reassignSaveInto;
  private String rejectSaveInto;

  /**
   * Each link is checked on its own; a later link with the same rel overwrites the earlier value,
   * and several "next" links with different actions can set both flags. For example, a next link
   * whose action is GO_BACK marks the task discarded, and a next link with no action attribute
   * marks the submission completed.
   */
  public UiConfigLinks(UiConfig uiConfig) {
    List<Link> linkList = uiConfig.getLinks();
    for (Link link : linkList) {
      if (NEXT.equals(link.getRel())) {
        Map<QName, String> foreignAttributes = link.getForeignAttributes();
        if (UNACCEPT.equals(foreignAttributes.get(ACTION)) || GO_BACK.equals(
            link.getForeignAttributes().get(ACTION))) {
          taskDiscarded = true;
        } else {
          submissionCompleted = true;
        }
      }

      if (LINK_REL_UPLOAD.equals(link.getRel())) {
        // Uri.parse does not validate the href, so a malformed value is kept as an opaque Uri.
        uploadHref = Uri.parse(link.getHref());
      } else if (LINK_REL_UPDATE.equals(link.getRel())) {
        updateHref = Uri.parse(link.getHref());
      } else if (LINK_REL_PREVIOUS.equals(link.getRel())) {
        previousHref = Uri.parse(link.getHref());
        // The label is taken from the same link as the href, so the button text and its target
        // always come from one entry.
        previousButtonLabel = link.getTitle();
      } else if (LINK_REL_SAVE.equals(link.getRel())) {
        selfSaveInto = getSaveInto(link);
      } else if (LINK_REL_REASSIGN.equals(link.getRel())) {
        reassignSaveInto = getSaveInto(link);
      } else if (LINK_REL_REJECT.equals(link.getRel())) {
        rejectSaveInto = getSaveInto(link);
      }
    }
  }

  private String getSaveInto(Link link) {
    // Looks up an unqualified saveInto attribute and returns null when the link has none.
    return link.getForeignAttributes().get(new QName("saveInto"));
  }

  public Uri getUpdateLink() {
    return updateHref;
  }

  public Uri getUploadLink() {
    return uploadHref;
  }

  public String getSelfSaveInto() {
    return selfSaveInto;
  }

  public Uri getPreviousHref() {
    return previousHref;
  }

  public String getReassignSaveInto() {
    return reassignSaveInto;
  }

  public String getRejectSaveInto() {
    return rejectSaveInto;
  }

  public String getPreviousButtonLabel() {
    return previousButtonLabel;
  }

  public boolean isTaskDiscarded() {
    return taskDiscarded;
  }

  public boolean isSubmissionCompleted() {
    return submissionCompleted;
  }
}
