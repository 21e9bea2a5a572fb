/*
 * Shows one row per match in a RecyclerView, with four tappable boxes per row: home team, away
 * team, goal over and goal under. Tapping a box writes the choice into that row's MatchItem (its
 * selected flag and BetType 1 to 4), schedules a rebind of that row, then reports the item and
 * position to the registered ItemListener. Binding reads those same two fields back, so the
 * highlighted box follows the item rather than the reused view. The list passed in is used
 * directly, so its contents decide what is shown and how many rows there are.
 */
package com.zalnodor.maungmatchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.MatchItem;
import com.zalnodor.R;
import com.zalnodor.core.Globals;

import java.util.ArrayList;
import java.util.List;

public class MaungMatchListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, not a copy. getItemCount, every bind and every click read it,
     * so a caller that changes the list must notify the adapter before the next layout.
     */
    List<MatchItem> items;
    List<MatchItem> itemsAll;
    Context context;

    int previousExpandedPosition = -1;
    final Globals g = Globals.getInstance();
    boolean isSelected = false;
    int PreviousBetType = -1;

    ItemListener itemListener;
    /**
     * These callbacks fire after a tap has already updated the item, so the MatchItem passed in
     * carries the new selected flag and BetType. The position is the adapter position at the time
     * of the tap.
     */
    public interface ItemListener{
        void HomeTeamClick(MatchItem item, int position);
        void AwayTeamClick(MatchItem item, int position);
        void GoalOverClick(MatchItem item, int position);
        void GoalUnderClick(MatchItem item, int position);
    }
    public MaungMatchListAdaptor(List<MatchItem> _matchList) {
        items = _matchList;
        itemsAll  = new ArrayList<>(_matchList);
        isSelected = false;
    }

    /**
     * Set this before any box can be tapped, because each click handler calls the listener without
     * checking for null.
     */
    public void setOnItemClickListener(ItemListener itemClickListener){
        this.itemListener = itemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View bettingView = inflater.inflate(R.layout.row_match_maung, parent, false);
        MaungMatchViewHolder bettingViewHolder = new MaungMatchViewHolder(bettingView);
        return bettingViewHolder;
    }

    /**
     * Fills the texts, then derives box highlighting from the item. When the item is selected, the
     * box matching BetType gets selected_box and the other three get team_box; when it is not, all
     * four get team_box. Each handled case sets all four backgrounds because holders are reused
     * and would otherwise keep an earlier row's highlight.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // Get the data model based on position
        MaungMatchViewHolder bettingHolder = (MaungMatchViewHolder) holder;
        final MatchItem betItem = items.get(pos);



        try{
            bettingHolder.txtLeague.setText(betItem.getLeague());
            bettingHolder.txtPTime.setText(betItem.getPTime());
            bettingHolder.txtHomeTeam.setText(betItem.getHomeTeam());
            bettingHolder.txtAwayTeam.setText(betItem.getAwayTeam());
            bettingHolder.txtGoalPrice.setText(betItem.getGPrice());
            bettingHolder.txtGoalOver.setText("Over");
            bettingHolder.txtGoalUnder.setText("Under");


            // A selected item whose BetType is outside 1 to 4 matches no branch, so the four boxes
            // keep whatever backgrounds the holder last had.
            if(betItem.isSelected()){
                if(betItem.getBetType()==1){ // HomeTeam
                    bettingHolder.layoutHomeTeam.setBackgroundResource(R.drawable.selected_box);
                    bettingHolder.layoutAwayTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalOver.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalUnder.setBackgroundResource(R.drawable.team_box);
                }else if(betItem.getBetType()==2){ // AwayTeam
                    bettingHolder.layoutHomeTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutAwayTeam.setBackgroundResource(R.drawable.selected_box);
                    bettingHolder.layoutGoalOver.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalUnder.setBackgroundResource(R.drawable.team_box);
                }else if(betItem.getBetType()==3){ // GoalOver
                    bettingHolder.layoutHomeTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutAwayTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalOver.setBackgroundResource(R.drawable.selected_box);
                    bettingHolder.layoutGoalUnder.setBackgroundResource(R.drawable.team_box);
                }else if(betItem.getBetType()==4){ // GoalUnder
                    bettingHolder.layoutHomeTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutAwayTeam.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalOver.setBackgroundResource(R.drawable.team_box);
                    bettingHolder.layoutGoalUnder.setBackgroundResource(R.drawable.selected_box);
                }
            }else{
                bettingHolder.layoutHomeTeam.setBackgroundResource(R.drawable.team_box);
                bettingHolder.layoutAwayTeam.setBackgroundResource(R.drawable.team_box);
                bettingHolder.layoutGoalOver.setBackgroundResource(R.drawable.team_box);
                bettingHolder.layoutGoalUnder.setBackgroundResource(R.drawable.team_box);
            }
            // T1up decides which side shows BPrice. With T1up 1 the home price shows it and the
            // away price is cleared and hidden; any other T1up value puts the same price under the
            // away team and hides the home one.
            if(betItem.getT1up()==1){
                bettingHolder.txtHomePrice.setText(betItem.getBPrice());
                bettingHolder.txtAwayPrice.setText("");
                bettingHolder.txtAwayPrice.setVisibility(View.GONE);
                bettingHolder.txtHomePrice.setVisibility(View.VISIBLE);
            }else{
                bettingHolder.txtHomePrice.setText("");
                bettingHolder.txtHomePrice.setVisibility(View.GONE);
                bettingHolder.txtAwayPrice.setText(betItem.getBPrice());
                bettingHolder.txtAwayPrice.setVisibility(View.VISIBLE);
            }

            // GONE rather than INVISIBLE lets rows without a league header take no space.
            if(betItem.isShowLeague()){
                bettingHolder.layoutLeague.setVisibility(View.VISIBLE);
            }else{
                bettingHolder.layoutLeague.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }


    }



    @Override
    public int getItemCount() {
        return items.size();
    }





    class MaungMatchViewHolder extends RecyclerView.ViewHolder{
        TextView txtHomeTeam, txtHomePrice, txtAwayTeam, txtAwayPrice, txtPTime;
        TextView txtLeague,txtGoalOver,txtGoalUnder,txtGoalPrice;
        LinearLayout layoutMatch,layoutHomeTeam,layoutAwayTeam,layoutGoalOver,layoutGoalUnder,layoutLeague;
        public MaungMatchViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtHomeTeam = itemView.findViewById(R.id.txtHomeTeam);
            txtHomePrice = itemView.findViewById(R.id.txtHomePrice);
            txtAwayTeam = itemView.findViewById(R.id.txtAwayTeam);
            txtAwayPrice  = itemView.findViewById(R.id.txtAwayPrice);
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


            layoutHomeTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index in items, so the handler
                    // acts on the item shown now, even though the holder may have been bound to
                    // other rows before.
                    MatchItem bItem = items.get(getAdapterPosition());

                    // Tapping the box already chosen toggles selection; tapping a different box
                    // selects it and switches BetType. Trace: an item that is selected with
                    // BetType 1 becomes unselected with BetType still 1 after a home tap, and a
                    // following away tap makes it selected with BetType 2.
                    if(bItem.getBetType()==1){
                        bItem.setSelected(!bItem.isSelected());
                    }else{
                        bItem.setSelected(true);
                    }
                    bItem.BetType = 1;

                    // This only schedules a rebind of this row, so its backgrounds catch up with
                    // the new state on the next layout. The listener is called right after, with
                    // the same position.
                    notifyItemChanged(getAdapterPosition());
                    itemListener.HomeTeamClick(bItem,getAdapterPosition());

                }
            });

            // Uses the same toggle rule as the home box, with BetType 2.
            layoutAwayTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchItem bItem = items.get(getAdapterPosition());
                    if(bItem.getBetType()==2){
                        bItem.setSelected(!bItem.isSelected());
                    }else{
                        bItem.setSelected(true);
                    }
                    bItem.BetType = 2;

                    notifyItemChanged(getAdapterPosition());
                    itemListener.AwayTeamClick(bItem,getAdapterPosition());
                }
            });

            // Uses the same toggle rule as the home box, with BetType 3.
            layoutGoalOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchItem bItem = items.get(getAdapterPosition());
                    if(bItem.getBetType()==3){
                        bItem.setSelected(!bItem.isSelected());
                    }else{
                        bItem.setSelected(true);
                    }
                    bItem.BetType = 3;

                    notifyItemChanged(getAdapterPosition());
                    itemListener.GoalOverClick(bItem,getAdapterPosition());
                }
            });

            // Uses the same toggle rule as the home box, with BetType 4.
            layoutGoalUnder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchItem bItem = items.get(getAdapterPosition());
                    if(bItem.getBetType()==4){
                        bItem.setSelected(!bItem.isSelected());
                    }else{
                        bItem.setSelected(true);
                    }
                    bItem.BetType = 4;

                    notifyItemChanged(getAdapterPosition());
                    itemListener.GoalUnderClick(bItem,getAdapterPosition());
                }
            });

        }

    }

}
