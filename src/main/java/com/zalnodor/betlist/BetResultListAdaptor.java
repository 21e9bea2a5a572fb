/*
 * Feeds a RecyclerView with one settled-bet row per BetListItem, inflating row_bet_result_list_new
 * into a BetResultListViewHolder. It binds like the open-bet list, with serial number, trimmed
 * slip number, teams, bet label, arrow and price side. It also shows the CorAmount, AKoutAmount
 * and Balance amounts. The goal texts and the balance card color depend on whether T1TG holds a
 * score and on the sign of Balance. The Context saved in onCreateViewHolder is needed by every
 * color lookup and by the toast that reports any exception thrown during binding.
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

public class BetResultListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared Globals instance whose formatter renders all five money amounts.
     */
    Globals g = Globals.getInstance();
    ItemListener itemListener;
    /**
     * Captured from the parent when a holder is created; binding reads it, so creation must come
     * first.
     */
    Context context;

    /**
     * The caller's list itself, so its changes reach the count and binding once the adapter is
     * notified.
     */
    List<BetListItem> items;
    /**
     * A copy taken at construction, independent of later changes to items.
     */
    List<BetListItem> itemsAll;

    public interface ItemListener {
        void RowClick(BetListItem betListItem, int position);
    }

    public BetResultListAdaptor(List<BetListItem> betListItems) {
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
        View view = inflater.inflate(R.layout.row_bet_result_list_new, parent, false);
        return new BetResultListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BetResultListViewHolder viewHolder = (BetResultListViewHolder) holder;
        // This local name hides the items field; below it means the current row's record.
        BetListItem items = this.items.get(position);
        // One-based display number: position 4 shows 5.
        int sr = position + 1;


        // An exception here, for example from a null SlipNo or T1TG, leaves the remaining views as
        // the reused holder last had them and shows a toast.
        try {
            viewHolder.txtSrNo.setText(String.valueOf(sr));
            // Slip numbers carry the login ID as a prefix; show only the rest
            viewHolder.txtSlipNo.setText(items.getSlipNo().replace(User.getLoginID().concat("-"), ""));
            viewHolder.txtTransTime.setText(items.getTransTime());
            viewHolder.txtHomeTeam.setText(items.getT1Desc());
            viewHolder.txtAwayTeam.setText(items.getT2Desc());
            viewHolder.txtBetAmount.setText(g.formatter.format(items.getAmount()));
            viewHolder.txtWAmount.setText(g.formatter.format(items.getWLAmount()));
            // The three amounts below appear only in this result row, each passed through the same
            // formatter.
            viewHolder.txtCorAmount.setText(g.formatter.format(items.getCorAmount()));
            viewHolder.txtAKoutAmount.setText(g.formatter.format(items.getAKoutAmount()));
            viewHolder.txtBalance.setText(g.formatter.format(items.getBalance()));

            // BType 1 names a team, BType 2 shows a fixed label, and other values change neither
            // the label, the arrow nor the bet card.
            if (items.getBType() == 1) {
                // An int compared with a widened long: equal ids show T1Desc, and all others show
                // T2Desc.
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
                // Only 0 gives the down arrow; any nonzero IsUp gives the up arrow.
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

            // T1Up alone picks which team is colored up and which price view shows Price; the
            // opposite price view is hidden so that a reused row shows one price.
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

            // "-1" marks a match without a final score yet
            if (items.getT1TG().equals("-1")) {
                // With no score yet, the balance card takes even_color whatever the balance, and
                // both goal views are hidden.
                viewHolder.cardBalance.setCardBackgroundColor(ContextCompat.getColor(context, R.color.even_color));
                viewHolder.txtHomeGoal.setVisibility(View.GONE);
                viewHolder.txtAwayGoal.setVisibility(View.GONE);
            } else {
                // Shows T2TG as well, although only T1TG is tested for the marker.
                viewHolder.txtHomeGoal.setText(items.getT1TG());
                viewHolder.txtAwayGoal.setText(items.getT2TG());
                viewHolder.txtHomeGoal.setVisibility(View.VISIBLE);
                viewHolder.txtAwayGoal.setVisibility(View.VISIBLE);

                // Only a strictly positive balance gets win_color; a balance of exactly 0.0 falls
                // to loss_color.
                if (items.getBalance() > 0) {
                    viewHolder.cardBalance.setCardBackgroundColor(ContextCompat.getColor(context, R.color.win_color));
                } else {
                    viewHolder.cardBalance.setCardBackgroundColor(ContextCompat.getColor(context, R.color.loss_color));
                }
            }


            // Only rows with a balance of 0 or more are striped by position parity. A negative
            // balance skips this, so the row keeps whatever background the reused view already
            // had.
            if (items.getBalance() >= 0) {
                if (position % 2 == 1) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.salesListAlterRow));
                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.salesListRow));
                }
            }
        } catch (Exception ex) {
            // Reports the message of the exception that interrupted this row's binding.
            Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, as it stands now.
        return items.size();
    }
}
