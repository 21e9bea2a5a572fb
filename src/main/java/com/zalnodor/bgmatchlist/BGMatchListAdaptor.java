/*
 * Shows a list of match rows, each with home, away, over and under boxes, and tracks one picked
 * box across the list. A tap handler moves the shared static Globals.SelectedRowIndex to the
 * tapped row, clears selection on other rows, sets the item's selected flag and BetType, asks
 * RecyclerView to redraw the old and new rows, and only then tells the registered ItemListener.
 * onBindViewHolder reads those flags back to paint the highlight, so the selection lives on the
 * items, not on the views. The listener must be set before any tap arrives.
 */
package com.zalnodor.bgmatchlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.MatchItem;
import com.zalnodor.R;
import com.zalnodor.core.Globals;

import java.util.ArrayList;
import java.util.List;

public class BGMatchListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks run after a tap has already updated the item's selected flag and BetType and
     * queued a redraw, so a receiver sees the new state; index is the adapter position at the time
     * of the tap.
     */
    public interface ItemListener {
        void HomeTeamClick(MatchItem selectedItem, int index);
        void AwayTeamClick(MatchItem selectedItem, int index);
        void GoalOverClick(MatchItem selectedItem, int index);
        void GoalUnderClick(MatchItem selectedItem, int index);
    }

    /**
     * The caller's list, kept by reference: binding and taps read and change its items directly,
     * so a change made to it from outside needs a matching notify call before it shows.
     */
    List<MatchItem> items;
    /**
     * A separate copy of the starting list taken in the constructor; later additions or removals
     * in items do not reach it, though both lists hold the same MatchItem objects.
     */
    List<MatchItem> itemsAll;
    /**
     * Set from the parent in each onCreateViewHolder call, so it stays null until the first holder
     * is made.
     */
    Context context;
    ItemListener itemListener;
    int previousExpandedPosition = -1;
    final Globals g = Globals.getInstance();
    /**
     * Reset to false whenever a tap moves to another row and flipped on each further tap within
     * the same row; it is apart from each item's own selected flag, which is what drives the
     * highlight.
     */
    boolean isSelected = false;
    int PreviousBetType = -1;
    /**
     * Holds the row that was selected before the latest move to a new row, copied from
     * Globals.SelectedRowIndex just before that value is replaced; -1 means there was no earlier
     * row.
     */
    int PreviousRow = -1;

    /**
     * Must be called before the first tap, because every click handler calls this listener with no
     * null check.
     */
    public void setOnItemClickListener(final ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public BGMatchListAdaptor(List<MatchItem> items) {
        this.items = items;
        itemsAll = new ArrayList<>(items);
        isSelected = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent view here, since the constructor receives only the
        // list.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every row uses this one layout whatever viewType is; false leaves attaching the view to
        // RecyclerView.
        View view = inflater.inflate(R.layout.row_match_bg, parent, false);
        RecyclerView.ViewHolder viewHolder = new BGMatchViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BGMatchViewHolder instances.
        BGMatchViewHolder matchViewHolder = (BGMatchViewHolder) holder;
        final MatchItem item = items.get(position);

        // An exception from any step below is caught here, so binding of this row ends at that
        // step and the later steps do not run for this call.
        try {
            matchViewHolder.txtLeague.setText(item.getLeague());
            matchViewHolder.txtPTime.setText(item.getPTime());
            matchViewHolder.txtHomeTeam.setText(item.getHomeTeam());
            matchViewHolder.txtAwayTeam.setText(item.getAwayTeam());
            matchViewHolder.txtGoalPrice.setText(item.getGPrice());
            matchViewHolder.txtGoalOver.setText("Over");
            matchViewHolder.txtGoalUnder.setText("Under");

            // BGMType 0 picks the green row, white time text, the ic_time icon and the bg box
            // drawables; any other value picks the white row and the bgs set. Each branch sets all
            // four box backgrounds because holders are reused between rows, and a box left unset
            // would keep the highlight of the row it showed before.
            if (item.getBGMType() == 0) {
                matchViewHolder.layoutMatch.setBackgroundColor(Color.parseColor("#82A371"));
                matchViewHolder.txtPTime.setTextColor(Color.parseColor("#FFFFFF"));
                matchViewHolder.imgTime.setImageResource(R.drawable.ic_time);

                // At most one box is highlighted: BetType 1 to 4 map to home, away, over and
                // under, and a selected item with any other BetType shows all four boxes plain.
                if (item.isSelected()) {
                    if (item.getBetType() == 1) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgselectedbox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgteambox);
                    } else if (item.getBetType() == 2) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgselectedbox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgteambox);
                    } else if (item.getBetType() == 3) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgselectedbox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgteambox);
                    } else if (item.getBetType() == 4) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgselectedbox);
                    } else {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgteambox);
                    }
                } else {
                    matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgteambox);
                    matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgteambox);
                    matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgteambox);
                    matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgteambox);
                }

            } else {
                matchViewHolder.layoutMatch.setBackgroundColor(Color.parseColor("#FFFFFF"));
                matchViewHolder.txtPTime.setTextColor(Color.parseColor("#6F756F"));
                matchViewHolder.imgTime.setImageResource(R.drawable.ic_time_black);

                // Same BetType to box mapping as the BGMType 0 branch, using the bgs drawables.
                if (item.isSelected()) {
                    if (item.getBetType() == 1) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsselectedbox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsteambox);
                    } else if (item.getBetType() == 2) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsselectedbox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsteambox);
                    } else if (item.getBetType() == 3) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsselectedbox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsteambox);
                    } else if (item.getBetType() == 4) {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsselectedbox);
                    } else {
                        matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsteambox);
                        matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsteambox);
                    }
                } else {
                    matchViewHolder.layoutHomeTeam.setBackgroundResource(R.drawable.bgsteambox);
                    matchViewHolder.layoutAwayTeam.setBackgroundResource(R.drawable.bgsteambox);
                    matchViewHolder.layoutGoalOver.setBackgroundResource(R.drawable.bgsteambox);
                    matchViewHolder.layoutGoalUnder.setBackgroundResource(R.drawable.bgsteambox);
                }
            }


            // The price is shown on the side of the favoured team only
            if (item.getT1up() == 1) {
                matchViewHolder.txtHomePrice.setText(item.getBPrice());
                matchViewHolder.txtAwayPrice.setText("");
                matchViewHolder.txtAwayPrice.setVisibility(View.GONE);
                matchViewHolder.txtHomePrice.setVisibility(View.VISIBLE);
            } else {
                matchViewHolder.txtHomePrice.setText("");
                matchViewHolder.txtHomePrice.setVisibility(View.GONE);
                matchViewHolder.txtAwayPrice.setText(item.getBPrice());
                matchViewHolder.txtAwayPrice.setVisibility(View.VISIBLE);
            }

            // GONE rather than INVISIBLE removes the league header's space from the row when
            // ShowLeague is false.
            if (item.isShowLeague()) {
                matchViewHolder.layoutLeague.setVisibility(View.VISIBLE);
            } else {
                matchViewHolder.layoutLeague.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the same live list that binding and taps index into.
        return items.size();
    }

    /**
     * An inner class, so its click handlers can read the adaptor's items and fields and call
     * notifyItemChanged.
     */
    class BGMatchViewHolder extends RecyclerView.ViewHolder {
        TextView txtHomeTeam, txtHomePrice, txtAwayTeam, txtAwayPrice, txtPTime, txtLeague, txtGoalOver, txtGoalUnder, txtGoalPrice;
        LinearLayout layoutLeague, layoutMatch, layoutHomeTeam, layoutAwayTeam, layoutGoalOver, layoutGoalUnder;
        ImageView imgTime;

        public BGMatchViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused on every later bind.
            txtHomeTeam = itemView.findViewById(R.id.txtHomeTeam);
            txtHomePrice = itemView.findViewById(R.id.txtHomePrice);
            txtAwayTeam = itemView.findViewById(R.id.txtAwayTeam);
            txtAwayPrice = itemView.findViewById(R.id.txtAwayPrice);
            txtPTime = itemView.findViewById(R.id.txtPTime);
            txtLeague = itemView.findViewById(R.id.txtLeague);
            txtGoalOver = itemView.findViewById(R.id.txtGoalOver);
            txtGoalUnder = itemView.findViewById(R.id.txtGoalUnder);
            txtGoalPrice = itemView.findViewById(R.id.txtGoalPrice);
            layoutLeague = itemView.findViewById(R.id.layoutLeague);
            layoutMatch = itemView.findViewById(R.id.layoutMatch);
            layoutHomeTeam = itemView.findViewById(R.id.layoutHomeTeam);
            layoutAwayTeam = itemView.findViewById(R.id.layoutAwayTeam);
            layoutGoalOver = itemView.findViewById(R.id.layoutGoalOver);
            layoutGoalUnder = itemView.findViewById(R.id.layoutGoalUnder);
            imgTime = itemView.findViewById(R.id.imgTime);



            layoutHomeTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is taken from items at the tapped row's current adapter position.
                    final MatchItem selectedItem = items.get(getAdapterPosition());
                    // sameRow must be worked out before the block below, which overwrites
                    // Globals.SelectedRowIndex with this position and would then make the test
                    // always true.
                    final boolean sameRow = Globals.SelectedRowIndex == getAdapterPosition();

                    // Moving to a new row: remember the old row, make this row the shared selected
                    // row and reset the adaptor's toggle.
                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        // Example: SelectedRowIndex is -1 and row 3 is tapped; PreviousRow becomes
                        // -1, SelectedRowIndex becomes 3, and the loop and redraw are skipped
                        // since there is no earlier row to clear.
                        if (PreviousRow != -1) {

                            int rowSindex = getAdapterPosition();
                            int counter = 0;
                            // Walks every item by index, clearing selected on all rows but this
                            // one; for this row the flag follows getAllowToSell, false when it is
                            // 0 and true otherwise.
                            for (MatchItem curItem : items) {

                                if (counter != rowSindex) {
                                    curItem.setSelected(false);
                                } else {
                                    if (curItem.getAllowToSell() == 0) {
                                        curItem.setSelected(false);
                                    } else {
                                        curItem.setSelected(true);
                                    }
                                }
                                counter++;

                            }

                            // Redraws the old row so its boxes lose their highlight now that its
                            // flag is false.
                            notifyItemChanged(PreviousRow);
                        }

                    } else {
                        // Same row again: only the adaptor-level toggle flips here; the item's own
                        // flag is handled below.
                        isSelected = !isSelected;
                    }


                    // A second tap on the same box of the current row flips selection, so it turns
                    // off and then back on. A tap on a different box, or on another row whatever
                    // BetType an earlier pick left on it, always selects. Example: BetType 1 and
                    // selected, tap home, now unselected. Tap away, now selected with BetType 2.
                    if (sameRow && selectedItem.getBetType() == 1) {
                        selectedItem.setSelected(!selectedItem.isSelected());

                    } else {
                        selectedItem.setSelected(true);
                    }

                    // BetType is written after the toggle test, which needs the earlier BetType to
                    // tell a repeat tap on home from a move from another box.
                    selectedItem.setBetType(1);
                    // Redraws this row so onBindViewHolder paints the box that matches the new
                    // flag and BetType.
                    notifyItemChanged(getAdapterPosition());
                    // Called last so the listener sees the item's final flag and BetType.
                    itemListener.HomeTeamClick(selectedItem, getAdapterPosition());
                }
            });

            // Same steps as the home handler with BetType 2 and AwayTeamClick; here the clearing
            // loop always marks the tapped row selected.
            layoutAwayTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MatchItem selectedItem = items.get(getAdapterPosition());
                    final boolean sameRow = Globals.SelectedRowIndex == getAdapterPosition();

                    // Example: row 3 is selected and away is tapped on row 5. PreviousRow becomes
                    // 3 and SelectedRowIndex 5, the loop clears every item but index 5, row 3 is
                    // redrawn, then row 5 is selected with BetType 2, redrawn, and AwayTeamClick
                    // runs with index 5.
                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        if (PreviousRow != -1) {

                            int rowSindex = getAdapterPosition();
                            int counter = 0;
                            for (MatchItem curItem : items) {

                                if (counter != rowSindex) {
                                    curItem.setSelected(false);
                                } else {
                                    curItem.setSelected(true);
                                }
                                counter++;
                            }
                            notifyItemChanged(PreviousRow);
                        }

                    } else {
                        isSelected = !isSelected;
                    }


                    // A repeat tap on away flips selection; coming from any other box or row
                    // selects it.
                    if (sameRow && selectedItem.getBetType() == 2) {

                        selectedItem.setSelected(!selectedItem.isSelected());
                    } else {
                        selectedItem.setSelected(true);
                    }

                    // Written after the toggle test above, which reads the earlier BetType.
                    selectedItem.setBetType(2);
                    notifyItemChanged(getAdapterPosition());
                    itemListener.AwayTeamClick(selectedItem, getAdapterPosition());
                }
            });

            // Same steps as the home handler with BetType 3 and GoalOverClick; the clearing loop
            // always marks the tapped row selected.
            layoutGoalOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MatchItem selectedItem = items.get(getAdapterPosition());
                    final boolean sameRow = Globals.SelectedRowIndex == getAdapterPosition();

                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        if (PreviousRow != -1) {

                            int rowSindex = getAdapterPosition();
                            int counter = 0;
                            for (MatchItem curItem : items) {

                                if (counter != rowSindex) {
                                    curItem.setSelected(false);
                                } else {
                                    curItem.setSelected(true);
                                }
                                counter++;
                            }
                            notifyItemChanged(PreviousRow);
                        }

                    } else {
                        isSelected = !isSelected;
                    }

                    // A repeat tap on over in the same row flips the flag; a tap coming from
                    // another box or row selects it.
                    if (sameRow && selectedItem.getBetType() == 3) {
                        selectedItem.setSelected(!selectedItem.isSelected());
                    } else {
                        selectedItem.setSelected(true);
                    }

                    // Written after the toggle test, which needs the earlier BetType.
                    selectedItem.setBetType(3);
                    notifyItemChanged(getAdapterPosition());

                    // Runs after the redraw is queued, so the listener sees the final state.
                    itemListener.GoalOverClick(selectedItem, getAdapterPosition());
                }
            });

            // Same steps as the home handler with BetType 4 and GoalUnderClick; the clearing loop
            // always marks the tapped row selected.
            layoutGoalUnder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MatchItem selectedItem = items.get(getAdapterPosition());
                    final boolean sameRow = Globals.SelectedRowIndex == getAdapterPosition();

                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        if (PreviousRow != -1) {

                            int rowSindex = getAdapterPosition();
                            int counter = 0;
                            for (MatchItem curItem : items) {

                                if (counter != rowSindex) {
                                    curItem.setSelected(false);
                                } else {
                                    curItem.setSelected(true);
                                }
                                counter++;
                            }
                            notifyItemChanged(PreviousRow);
                        }

                    } else {
                        isSelected = !isSelected;
                    }

                    // A repeat tap on under in the same row flips the flag; a tap coming from
                    // another box or row selects it.
                    if (sameRow && selectedItem.getBetType() == 4) {
                        selectedItem.setSelected(!selectedItem.isSelected());
                    } else {
                        selectedItem.setSelected(true);
                    }

                    selectedItem.setBetType(4);
                    // Redraws this row so binding paints the under box from the new flag.
                    notifyItemChanged(getAdapterPosition());


                    itemListener.GoalUnderClick(selectedItem, getAdapterPosition());
                }
            });


        }
    }


}
