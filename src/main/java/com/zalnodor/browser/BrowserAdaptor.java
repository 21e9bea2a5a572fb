/*
 * Shows a list of BrowserItem rows in a RecyclerView with a single radio-style selection and a
 * text filter on the description. The adapter keeps two lists: items, which is displayed and
 * rewritten by each filter pass, and itemsAll, a snapshot that every filter pass searches. A click
 * on a row's info area updates the shared Globals.SelectedRowIndex and this adapter's PreviousRow
 * and isSelected, tells the registered ItemListener, and asks for the clicked row and the old row
 * to be rebound. onBindViewHolder then reads those same fields to choose each row's icon and
 * background, so the click handler and the binder must keep agreeing on what the fields mean.
 */
package com.zalnodor.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.R;
import com.zalnodor.core.Globals;

import java.util.ArrayList;
import java.util.List;

public class BrowserAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The list being displayed. It is the same object the caller passed in, so filtering clears
     * and refills the caller's list too.
     */
    List<BrowserItem> items;
    /**
     * Copy taken once in the constructor. Filters always search this copy, so items added to the
     * caller's list afterwards are never found by a filter.
     */
    List<BrowserItem> itemsAll;
    Context context;
    ItemListener itemListener;
    int previousExpandedPosition = -1;
    final Globals g = Globals.getInstance();

    /**
     * Flipped when the already-selected row is clicked again. While true, the row at
     * Globals.SelectedRowIndex is drawn unchecked.
     */
    boolean isSelected = false;

    /**
     * Row that the next bind must draw unchecked, with -1 meaning none. A click sets it to the old
     * selected row, and binding sets it to the row just drawn checked.
     */
    int PreviousRow = -1;

    public BrowserAdaptor(List<BrowserItem> items) {
        this.items = items;
        this.itemsAll = new ArrayList<>(items);
        this.isSelected = false;
    }

    public Filter getFilter() {
        return myfilter;
    }

    /**
     * performFiltering runs on a worker thread and only reads itemsAll. publishResults runs on the
     * UI thread and is the only place where items is rewritten.
     */
    private Filter myfilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<BrowserItem> filteredList = new ArrayList<>();

            // A null or empty query restores every item, in itemsAll order.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(itemsAll);
            } else {
                // Only the query is trimmed and lowercased. Descriptions are lowercased but not
                // trimmed, and matching is by substring, so the query " AB " becomes "ab" and
                // matches the description "Cabin". Every description must be non-null here,
                // because toLowerCase is called on it.
                String filter = charSequence.toString().toLowerCase().trim();

                for (BrowserItem item : itemsAll) {
                    if (item.getDescription().toLowerCase().contains(filter)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The list is cleared and refilled in place rather than replaced, so the caller's
                // reference stays in step with it. notifyDataSetChanged then rebinds every row.
                items.clear();
                items.addAll((List<BrowserItem>) results.values);
                notifyDataSetChanged();
            }
            catch (Exception ex){
            }
        }
    };

    /**
     * Must be called before any row is clicked, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        context = viewGroup.getContext();

        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = inflater.inflate(R.layout.row_browser, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new BrowserViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Three passes run in order, and each later pass overrides the earlier ones. The first
        // resets the row if it is PreviousRow. The second draws it from Globals.SelectedRowIndex
        // and isSelected. The third applies an item whose Selected flag is 1.
        BrowserViewHolder BrowserHolder = (BrowserViewHolder) holder;
        BrowserItem currentItem = items.get(position);

        try {
            BrowserHolder.txtDescription.setText(currentItem.getDescription());

            // Clears the checkmark left by an earlier selection. Odd and even positions get
            // different stripe colours.
            if (PreviousRow == position) {
                BrowserHolder.optSelect.setImageResource(R.drawable.ic_radio_unchecked);
                currentItem.setSelected(0);
                if (position % 2 == 1) {
                    BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                }
                else{
                    BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                }
            }

            // Example: once row 4 is selected, a second click on row 4 sets isSelected to true, so
            // this branch draws it unchecked. A third click sets it back to false, and the row is
            // checked again.
            if(Globals.SelectedRowIndex == position) {
                if (this.isSelected) {
                    currentItem.setSelected(0);
                    if (position % 2 == 1) {
                        BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                    }
                    else{
                        BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                    }
                    BrowserHolder.optSelect.setImageResource(R.drawable.ic_radio_unchecked);
                }
                else {
                    // Selected is set to 1 here so that the pass below records this row as
                    // PreviousRow and then resets the flag to 0.
                    currentItem.setSelected(1);
                    BrowserHolder.optSelect.setImageResource(R.drawable.ic_radio_checked);
                    BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                }
            }
            else {
                if (position % 2 == 1) {
                    BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                }
                else{
                    BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                }
            }

            // Also catches items created with Selected set to 1, so such an item becomes the
            // selected row the first time it is bound. The flag is then cleared, so it does not
            // carry into later binds unless the pass above sets it again.
            if (currentItem.getSelected() == 1) {
                BrowserHolder.optSelect.setImageResource(R.drawable.ic_radio_checked);
                BrowserHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                currentItem.setSelected(0);
                Globals.SelectedRowIndex = position;
                PreviousRow = position;
            }
        }catch (Exception ex){
        }
    }

    @Override
    public int getItemCount() {
            // Counts the filtered list, not itemsAll.
            return items.size();
    }

    /**
     * Looks up its views once. Clicks are handled only on layoutInfo, not on the whole row view.
     */
    class BrowserViewHolder extends RecyclerView.ViewHolder {
        TextView txtDescription;
        ImageView optSelect;
        LinearLayout layoutInfo;

        public BrowserViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            optSelect = itemView.findViewById(R.id.optSelect);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);

            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyItemChanged only schedules a rebind for the next layout pass, so by
                    // the time the row is redrawn the selection fields below have already been
                    // updated.
                    BrowserItem item = items.get(getAdapterPosition());
                    notifyItemChanged(getAdapterPosition());
                    itemListener.onItemClick(item, getAdapterPosition());

                    // Clicking a different row makes the old selection PreviousRow so that it is
                    // redrawn unchecked, while clicking the same row only flips isSelected.
                    // Example: with row 2 selected, a click on row 4 sets PreviousRow to 2 and
                    // SelectedRowIndex to 4, then both rows are rebound.
                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        //Reset Selection.
                        if(PreviousRow != -1) {
                            // Skipped when no row was selected before, since -1 is not a position.
                            notifyItemChanged(PreviousRow);
                        }
                    } else {
                        isSelected = !isSelected;
                    }
                }
            });
        }
    }

    /**
     * Called on each click with the item and its position in the current, possibly filtered, list.
     * The call happens before the adapter updates its selection fields.
     */
    public interface ItemListener {
        void onItemClick(BrowserItem data, int position);
    }
}
