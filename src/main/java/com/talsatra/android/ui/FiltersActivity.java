package com.talsatra.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.databinding.FacetMultipleBinding;
import com.talsatra.android.databinding.FiltersActivityBinding;
import com.talsatra.android.databinding.ListItemSingleValueFilterBinding;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.FacetOption;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the facets (extra RECORD_FACETS, wrapped by Parcels) with their options: each facet's
 * name and what is chosen, then its options to tap. A tap selects or clears an option (in a facet
 * of exclusive options it becomes the only one selected); the facets then go back to the caller as
 * the result, under UPDATED_RECORD_FACETS.
 */
public class FiltersActivity extends BaseTalsatraActivity {
  private static final int ROW_FACET = 0;
  private static final int ROW_OPTION = 1;

  private ArrayList<Facet> facets;
  /** One row per facet followed by one per option of it: the facet, and the option or null. */
  private final List<Object[]> rows = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final FiltersActivityBinding binding = FiltersActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    final List<Facet> given = Parcels.unwrap(getIntent().getParcelableExtra("RECORD_FACETS"));
    facets = given == null ? new ArrayList<>() : new ArrayList<>(given);
    for (Facet facet : facets) {
      rows.add(new Object[] {facet, null});
      for (FacetOption option : facet.getOptions()) {
        rows.add(new Object[] {facet, option});
      }
    }
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(new FiltersAdapter());
  }

  private void onOptionTapped(Facet facet, FacetOption option) {
    final boolean selected = !option.isSelected();
    if (facet.isExclusiveOptions()) {
      for (FacetOption other : facet.getOptions()) {
        other.setSelected(false);
      }
    }
    option.setSelected(selected);
    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("UPDATED_RECORD_FACETS", facets));
  }

  /** The labels of the facet's selected options, or "Any" when none is. */
  private String describeSelection(Facet facet) {
    final StringBuilder text = new StringBuilder();
    for (FacetOption option : facet.getOptions()) {
      if (option.isSelected()) {
        text.append(text.length() == 0 ? "" : ", ").append(option.getLabel());
      }
    }
    return text.length() == 0 ? getString(R.string.filters_any) : text.toString();
  }

  private static class RowHolder extends RecyclerView.ViewHolder {
    final ViewBinding binding;

    RowHolder(ViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private class FiltersAdapter extends RecyclerView.Adapter<RowHolder> {
    @Override
    public int getItemViewType(int position) {
      return rows.get(position)[1] == null ? ROW_FACET : ROW_OPTION;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new RowHolder(viewType == ROW_FACET
          ? ListItemSingleValueFilterBinding.inflate(getLayoutInflater(), parent, false)
          : FacetMultipleBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
      final Facet facet = (Facet) rows.get(position)[0];
      final FacetOption option = (FacetOption) rows.get(position)[1];
      if (option == null) {
        final ListItemSingleValueFilterBinding row = (ListItemSingleValueFilterBinding) holder.binding;
        row.filterName.setText(facet.getLabel());
        row.filterOption.setText(describeSelection(facet));
        return;
      }
      final FacetMultipleBinding row = (FacetMultipleBinding) holder.binding;
      row.text1.setText(option.getLabel());
      row.getRoot().setChecked(option.isSelected());
      row.getRoot().setOnClickListener(view -> {
        onOptionTapped(facet, option);
        notifyDataSetChanged();
      });
    }

    @Override
    public int getItemCount() {
      return rows.size();
    }
  }
}
