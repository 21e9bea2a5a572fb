/*
 * Shows a list of LedgerItem entries in a RecyclerView. It inflates one row layout per holder and
 * copies each item's date, description and amount into that row, and every row uses the same view
 * type.
 */
package com.zalnodor.ledger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.R;
import com.zalnodor.core.Globals;

import java.util.List;

public class LedgerListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<LedgerItem> items;
    Context context;
    Globals g=Globals.getInstance();
    /**
     * Keeps the list reference it is given, so getItemCount and binding see whatever that list
     * holds at the time.
     */
    public LedgerListAdaptor(List<LedgerItem> results)
    {
        items = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created and is kept in a
        // field.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.row_ledger, parent, false);
        RecyclerView.ViewHolder viewHolder = new LedgerViewHolderDetail(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LedgerViewHolderDetail viewHolder = (LedgerViewHolderDetail) holder;
        LedgerItem item = items.get(position);
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row's views for
        // other positions.
        viewHolder.setIsRecyclable(false);
        try {
            viewHolder.txtDate.setText(item.getDate());
            viewHolder.txtDescription.setText(item.getDescription());
            viewHolder.txtAmount.setText(item.getAmount());

        }
        catch (Exception Ex)
        {}

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
