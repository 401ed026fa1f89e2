/*
 * Shows a given list of licences in a RecyclerView, one item per licence with its title, publisher
 * and text; the list passed in is used as it is.
 */
package com.talsatra.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.talsatra.android.databinding.LicenseListItemBinding;
import com.talsatra.android.model.License;
import java.util.List;

/**
 * Lists the licences in the settings' licence dialog: title, publisher and text of each.
 */
public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
  private final List<License> licenses;

  public LicenseAdapter(List<License> licenses) {
    this.licenses = licenses;
  }

  @NonNull
  @Override
  public LicenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The item is inflated without attaching, since the RecyclerView adds the item view itself.
    return new LicenseViewHolder(LicenseListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull LicenseViewHolder holder, int position) {
    // Every field is set on each bind, so a recycled holder keeps nothing of its last licence.
    License license = licenses.get(position);
    holder.binding.licenseTitle.setText(license.getTitle());
    holder.binding.licensePublisher.setText(license.getPublisher());
    holder.binding.licenseText.setText(license.getText());
  }

  @Override
  public int getItemCount() {
    return licenses.size();
  }

  /**
   * Keeps the item's binding so that binding needs no view lookups.
   */
  static class LicenseViewHolder extends RecyclerView.ViewHolder {
    final LicenseListItemBinding binding;

    LicenseViewHolder(LicenseListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
