/*
 * Backs the filter list with a title list and a selection set of title names, both supplied by the
 * caller and stored by reference. Each row shows a title's name, its character count from
 * GameDatabase, and a checkbox that mirrors set membership. A click on any of those three views
 * toggles the name in the set, then passes the click on to the listener from setOnClickListener.
 * clearAll, selectAll and replaceAll change the shared collections and redraw every row.
 */
package com.lorvivo.kissmarrykillanime.views.activity.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.Title;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<Title> animeTitlesList;
    /**
     * Holds anime names, not Title objects, and getSelectedAnimeTitlesSet returns this same
     * instance, so callers share every later toggle.
     */
    private final Set<String> selectedAnimeTitlesSet;

    private View.OnClickListener onClickListener;

    // data is passed into the constructor
    public FilterListAdapter(Context context, List<Title> data, Set<String> selectedAnimeTitlesSet) {
        this.mInflater = LayoutInflater.from(context);
        this.animeTitlesList = data;
        this.selectedAnimeTitlesSet = selectedAnimeTitlesSet;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.filter_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Title animeTitle = animeTitlesList.get(position);

        Integer charactersCount =
                GameDatabase.getInstance().getCharacterCountPerAnime(animeTitle.name);

        // Selection is keyed by name, so two titles with the same name are checked or unchecked
        // together.
        boolean itemIsSelected = selectedAnimeTitlesSet.contains(animeTitle.name);

        holder.titleNameTV.setText(animeTitle.name);
        // The count becomes text through string concatenation, so a null count would display as
        // null.
        holder.charactersAmountTV.setText(charactersCount + "");
        holder.checkBox.setChecked(itemIsSelected);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return animeTitlesList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleNameTV;
        TextView charactersAmountTV;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            titleNameTV =
                    itemView.findViewById(R.id.titleNameTV);
            charactersAmountTV =
                    itemView.findViewById(R.id.charactersAmountTV);

            checkBox =
                    itemView.findViewById(R.id.selectCheckBox);

            ViewHolder holder = this;
            View.OnClickListener listener = v -> holder.onCheckboxBoxClick(v);

            titleNameTV.setOnClickListener(listener);
            charactersAmountTV.setOnClickListener(listener);
            checkBox.setOnClickListener(listener);
        }

        private void onCheckboxBoxClick(View view) {
            // the title text identifies the row's anime
            final String name = (String) this.titleNameTV.getText();
            boolean states = FilterListAdapter.this.selectedAnimeTitlesSet.contains(name);

            // The checkbox is set from the stored state rather than read from the click, so
            // tapping the title or count text toggles it too. For example, a row whose name is
            // already in the set becomes unchecked and the name is removed.
            this.checkBox.setChecked(!states);

            if (states) {
              FilterListAdapter.this.selectedAnimeTitlesSet.remove(name);
            } else {
              FilterListAdapter.this.selectedAnimeTitlesSet.add(name);
            }

            // The outer listener runs after the set has changed, so any counts it reads already
            // include this toggle.
            if (onClickListener != null) {
              onClickListener.onClick(view);
            }
        }
    }

    // allows clicks events to be caught
    public void setOnClickListener(View.OnClickListener itemClickListener) {
        this.onClickListener = itemClickListener;
    }

    public int getSelectedListSize() {
        return selectedAnimeTitlesSet.size();
    }

    public Set<String> getSelectedAnimeTitlesSet() {
        return selectedAnimeTitlesSet;
    }

    /**
     * Also removes selected names that a search is currently hiding.
     */
    public void clearAll() {
        selectedAnimeTitlesSet.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Only the titles now in the list are added, so names hidden by a search keep their
        // earlier state.
        selectedAnimeTitlesSet.addAll(animeTitlesList.stream().map(t -> t.name).collect(Collectors.toSet()));
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object that was passed to the constructor, so any other
     * holder of that list sees the new contents. Selected names that fall outside the new list
     * stay in the set.
     */
    public void replaceAll(List<Title> newAnimeTitleList) {
        animeTitlesList.clear();
        animeTitlesList.addAll(newAnimeTitleList);
        notifyDataSetChanged();
    }

    public int getAnimeTitlesListSize() {
        return animeTitlesList.size();
    }
}
