package com.talsatra.android.ui.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsatra.android.R;
import com.talsatra.android.databinding.ListItemWithDescriptionBinding;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.widget.ImageLoaderFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A list adapter over a copy of its items; update() replaces them and the list redraws.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter implements UpdatableAdapter<T> {
  private final List<T> items = new ArrayList<>();

  protected ItemListAdapter(List<T> items) {
    show(items);
  }

  /** One row each with the item's icon, name and description (the description hidden when it has none). */
  public static <T> ItemListAdapter<T> withDescription(List<T> items, Function<T, String> name,
      Function<T, String> description, Function<T, String> icon, AvatarCache avatarCache) {
    return new ItemListAdapter<T>(items) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        final ListItemWithDescriptionBinding row = convertView != null
            ? ListItemWithDescriptionBinding.bind(convertView) : ListItemWithDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final T item = getItem(position);
        row.listItemName.setText(name.apply(item));
        row.listItemDesc.setText(description.apply(item));
        row.listItemDesc.setVisibility(TextUtils.isEmpty(description.apply(item)) ? View.GONE : View.VISIBLE);
        showIcon(row.listItemIconFlipper, icon.apply(item), avatarCache);
        return row.getRoot();
      }
    };
  }

  /**
   * Shows the cached image at the icon's address in the row's flipper, or its placeholder; the address is the
   * flipper's tag, by which the list's avatar loader fills it once downloaded.
   */
  static void showIcon(ImageLoaderFlipper flipper, String icon, AvatarCache avatarCache) {
    ParticipantsAdapterFactory.showAvatar(flipper, icon == null ? null : Uri.parse(icon), R.drawable.avatar_placeholder,
        avatarCache);
  }

  @Override
  public void update(List<T> items) {
    show(items);
  }

  /** Replaces the items the list shows, and redraws it. */
  protected final void show(List<T> items) {
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
