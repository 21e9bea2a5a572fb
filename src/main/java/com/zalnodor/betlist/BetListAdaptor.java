/*
 * Feeds a RecyclerView with one row per BetListItem and fills each row from the item at that
 * position. onCreateViewHolder inflates row_bet_list_new, wraps it in a BetListViewHolder and
 * saves the parent's Context. onBindViewHolder then uses that Context for every color lookup and
 * for the error toast, so a holder must be created before it is bound. Binding writes the serial
 * number, trimmed slip number, time, team names and formatted amounts, then the bet label, arrow,
 * card color, price placement and row stripe. Any exception while binding is caught and shown as a
 * long toast instead of ending the app.
 */
package com.zalnodor.betlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.R;
import com.zalnodor.core.Globals;
import com.zalnodor.core.User;

import java.util.ArrayList;
import java.util.List;

public class BetListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared Globals instance; its formatter turns the Amount and WLAmount doubles into display
     * text.
     */
    Globals g = Globals.getInstance();
    ItemListener itemListener;
    /**
     * Set in onCreateViewHolder from the parent and null before the first row is created, so
     * binding depends on creation having run first.
     */
    Context context;

    /**
     * The caller's list itself, not a copy, so later changes to it reach getItemCount and binding
     * once the adapter is notified.
     */
    List<BetListItem> items;
    /**
     * A copy made at construction; later edits to items or to the caller's list do not reach it.
     */
    List<BetListItem> itemsAll;

    /**
     * Callback type that receives the row's item and its adapter position.
     */
    public interface ItemListener {
        void RowClick(BetListItem betListItem, int position);
    }

    public BetListAdaptor(List<BetListItem> betListItems) {
        this.items = betListItems;
        itemsAll = new ArrayList<>(betListItems);
    }

    public void setOnItemClickListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_bet_list_new, parent, false);
        return new BetListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BetListViewHolder viewHolder = (BetListViewHolder) holder;
        // This local name hides the items field, so from here on items means this row's
        // BetListItem.
        BetListItem items = this.items.get(position);
        // The serial number is one-based: position 0 shows 1 and position 9 shows 10.
        int sr = position + 1;


        // If a step below throws, for example on a null slip number, the views already set keep
        // their new values and the rest keep whatever the reused holder showed before.
        try {
            viewHolder.txtSrNo.setText (String.valueOf(sr));
            // Slip numbers carry the login ID as a prefix; show only the rest
            viewHolder.txtSlipNo.setText(items.getSlipNo().replace(User.getLoginID().concat("-"), ""));
            viewHolder.txtTransTime.setText(items.getTransTime());
            viewHolder.txtHomeTeam.setText(items.getT1Desc());
            viewHolder.txtAwayTeam.setText(items.getT2Desc());
            viewHolder.txtBetAmount.setText(g.formatter.format(items.getAmount()));
            viewHolder.txtWAmount.setText(g.formatter.format(items.getWLAmount()));

            // BType 1 shows a team name and BType 2 shows a fixed label. Any other value skips
            // both branches, leaving txtBet, the arrow and the card color as the reused view last
            // had them.
            if (items.getBType() == 1) {
                // TUnkid is an int widened to long for this comparison: TUnkid 57 with T1Unkid 57
                // picks T1Desc, and any other pair picks T2Desc.
                if (items.getTUnkid() == items.getT1Unkid()) {
                    viewHolder.txtBet.setText(items.getT1Desc());
                    if (items.getT1Up() == 1) {
                        viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                } else {
                    viewHolder.txtBet.setText(items.getT2Desc());
                    if (items.getT1Up() == 1) {
                        viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
                // IsUp 0 gives the down arrow; every other value, not only 1, gives the up arrow.
                if (items.getIsUp() == 0) {
                    viewHolder.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down_white);
                } else {
                    viewHolder.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up_white);
                }

                viewHolder.cardBet.setCardBackgroundColor(ContextCompat.getColor(context, R.color.body_bet_color));
            } else if (items.getBType() == 2) {
                if (items.getIsUp() == 0) {
                    viewHolder.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_down_white);
                    viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                    viewHolder.txtBet.setText("ဂိုးပေါင်းအောက်");
                } else {
                    viewHolder.imgUpDown.setImageResource(R.drawable.ic_arrow_circle_up_white);
                    viewHolder.txtBet.setText("ဂိုးပေါင်းအပေါ်");
                    viewHolder.txtBet.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                viewHolder.cardBet.setCardBackgroundColor(ContextCompat.getColor(context, R.color.goal_bet_color));
            }

            // Only T1Up decides the sides. With 1, home is colored up and Price sits beside home;
            // with any other value the colors reverse and Price moves beside away. The other price
            // view is hidden each time because holders are reused.
            if (items.getT1Up() == 1) {
                viewHolder.txtHomeTeam.setTextColor(ContextCompat.getColor(context, R.color.upColor));
                viewHolder.txtAwayTeam.setTextColor(ContextCompat.getColor(context, R.color.downColor));
                viewHolder.txtHomePrice.setText(items.getPrice());
                viewHolder.txtHomePrice.setVisibility(View.VISIBLE);
                viewHolder.txtAwayPrice.setVisibility(View.GONE);
            } else {
                viewHolder.txtHomeTeam.setTextColor(ContextCompat.getColor(context, R.color.downColor));
                viewHolder.txtAwayTeam.setTextColor(ContextCompat.getColor(context, R.color.upColor));
                viewHolder.txtHomePrice.setVisibility(View.GONE);
                viewHolder.txtAwayPrice.setText(items.getPrice());
                viewHolder.txtAwayPrice.setVisibility(View.VISIBLE);
            }

            // Hidden on every bind so that no reused row shows it.
            viewHolder.layoutWL.setVisibility(View.GONE);

            // Odd positions get the alternate color: positions 0 and 2 use salesListRow, and 1 and
            // 3 use salesListAlterRow.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.salesListAlterRow));
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.salesListRow));
            }
        } catch (Exception ex) {
            // Shows the message of whatever exception stopped this row's binding.
            Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list the caller passed in, so the count follows that list's current size.
        return items.size();
    }
}
