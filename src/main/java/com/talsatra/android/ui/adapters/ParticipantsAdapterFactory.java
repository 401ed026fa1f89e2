package com.talsatra.android.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsatra.android.R;
import com.talsatra.android.databinding.ListParticipantBinding;
import com.talsatra.android.databinding.NoParticipantsBinding;
import com.talsatra.android.model.Participant;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.widget.ImageLoaderFlipper;

import java.util.List;

/**
 * The entry details' participants adapter factory, injected with the avatar cache its adapters use: a row per
 * participant (name and avatar), or the words that there are none.
 */
public class ParticipantsAdapterFactory {
  private final AvatarCache avatarCache;

  public ParticipantsAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }

  public BaseAdapter create(final Context context, final List<Participant> participants) {
    return new BaseAdapter() {
      @Override
      public int getCount() {
        return Math.max(1, participants.size());
      }

      @Override
      public Participant getItem(int position) {
        return participants.isEmpty() ? null : participants.get(position);
      }

      @Override
      public long getItemId(int position) {
        return position;
      }

      @Override
      public boolean isEnabled(int position) {
        return false;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (participants.isEmpty()) {
          return NoParticipantsBinding.inflate(inflater, parent, false).getRoot();
        }
        final ListParticipantBinding row = ListParticipantBinding.inflate(inflater, parent, false);
        row.participantName.setText(getItem(position).getDisplay());
        showAvatar(row.participantFlipper, getItem(position), avatarCache);
        return row.getRoot();
      }
    };
  }

  /** Shows the participant's avatar: a user's at the user's address and "avatar", a group's placeholder for a group. */
  static void showAvatar(ImageLoaderFlipper flipper, Participant participant, AvatarCache avatarCache) {
    final Uri user = participant.getUserRecordUrl();
    showAvatar(flipper, user == null ? null : Uri.withAppendedPath(user, "avatar"),
        user == null ? R.drawable.nophotogroup : R.drawable.ic_account_circle_black_24dp, avatarCache);
  }

  /**
   * Shows the avatar when the cache holds it, else the placeholder; the flipper's tag is the avatar's address, so the
   * list's avatar helper loads and shows it.
   */
  static void showAvatar(ImageLoaderFlipper flipper, Uri avatar, int placeholder, AvatarCache avatarCache) {
    ((ImageView) flipper.getChildAt(0)).setImageResource(placeholder);
    flipper.setTag(avatar);
    flipper.setImageBitmap(avatarCache.getAvatar(avatar));
  }
}
