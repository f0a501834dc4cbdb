/*
 * Builds the anime filter screen around a RecyclerView whose FilterListAdapter shows
 * GameDatabase's title list and edits the selection set loaded from FilterManager. Row clicks
 * reach onItemClick through a FilterViewClickListener of kind 0. Every selection change or search
 * recomputes the counts for the registered StateChangedListener, and save writes the adapter's
 * current set back through FilterManager.
 */
package com.lorvivo.kissmarrykillanime.views.activity.filter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.Title;
import com.lorvivo.kissmarrykillanime.views.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AnimeFilterView extends BaseView {

  public interface StateChangedListener {
    void onStateChangedListener(
        int selectedTitlesSize, int allFilteredAnimeTitlesSize, int totalAnimeTitlesSize);
  }


  private final FilterListAdapter adapter;
  private StateChangedListener onStateChangedListener;


  public AnimeFilterView(View rootView) {
    super(rootView);

    List<Title> allAnimeTitles = GameDatabase.getInstance().getAnimeTitleList();
    Set<String> selectedAnimeTitlesSet =
        FilterManager.getInstance().get(getContext());

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.filterRV);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new FilterListAdapter(getContext(), allAnimeTitles, selectedAnimeTitlesSet);
    // Kind 0 makes FilterViewClickListener call onItemClick with this view, which refreshes the
    // counts after the adapter has already toggled the row.
    adapter.setOnClickListener(new FilterViewClickListener(0, this));
    recyclerView.setAdapter(adapter);
  }

  // Called by the adapter's click listener when an item is toggled
  public static void onItemClick(AnimeFilterView view, View clickedView) {
    view.onAdapterItemClick(clickedView);
  }

  private void onAdapterItemClick(View clickedView) {
    this.updateSelectedCounterTV();
  }

  public void setOnStateChangedListener(StateChangedListener listener) {
    this.onStateChangedListener = listener;
  }

  public void clearAll() {
    adapter.clearAll();
    this.updateSelectedCounterTV();
  }

  public void selectAll() {
    adapter.selectAll();
    this.updateSelectedCounterTV();
  }

  public void save() {
    Set<String> selectedAnimeTitlesSet = adapter.getSelectedAnimeTitlesSet();

    FilterManager.getInstance().save(getContext(), selectedAnimeTitlesSet);
  }

  public void showAnimeTitlesByQuery(String query) {
    List<Title> allAnimeTitles = GameDatabase.getInstance().getAnimeTitleList();

    ArrayList<Title> newList = new ArrayList<>();
    for (Title animeTitle : allAnimeTitles) {
      // Matching is a case-sensitive substring test on each title's content field, not on its
      // name.
      if (animeTitle.content.contains(query)) {
        newList.add(animeTitle);
      }
    }

    adapter.replaceAll(newList);
    updateSelectedCounterTV();
  }

  /**
   * Reports the selected count, the number of titles the adapter now shows, and the full database
   * count, for example 3, 12 and 40 after a search narrows 40 titles to 12. The listener is called
   * without a null check, so it must be set before any selection change or search.
   */
  public void updateSelectedCounterTV() {
    onStateChangedListener.onStateChangedListener(
        adapter.getSelectedListSize(),
        adapter.getAnimeTitlesListSize(),
        GameDatabase.getInstance().getAnimeTitleList().size());
  }

}
