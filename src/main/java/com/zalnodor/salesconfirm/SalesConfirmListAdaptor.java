/*
 * Binds each chosen bet to a confirmation row: a serial number, both teams, a bracketed price and
 * a text naming what was bet on, all picked by BetType 1 to 4. Background colours come from
 * DiffPrice and from whether the position is odd or even. Rows with DiffPrice 1 get a
 * CountDownTimer kept on the holder, which flips the row colour using the item's Rowcolor field as
 * the flip state. Taps on a row go to the registered ItemListener with the item and position.
 */
package com.zalnodor.salesconfirm;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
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

/**
 * Lists the chosen bets one row each. Rows whose DiffPrice is 1 blink until the list is rebound
 * or they leave the window.
 */
public class SalesConfirmListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, so the row count and serial numbers follow its current size
     * and order.
     */
    List<MatchItem> items;
    List<MatchItem> itemsAll;
    Context context;
    int previousSelectedPosition = -1;
    final Globals g = Globals.getInstance();
    boolean isSelected = false;
    int PreviousBetType = -1;

    ItemListener itemListener;
    public interface ItemListener{
        void RowClick(MatchItem item, int position);
    }
    public SalesConfirmListAdaptor(List<MatchItem> _matchList) {
        items = _matchList;
        itemsAll  = new ArrayList<>(_matchList);
        isSelected = false;
    }

    /**
     * Set this before any row can be tapped, because the click handler calls it without a null
     * check.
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
        View confirmView = inflater.inflate(R.layout.row_bet_confirm, parent, false);
        SalesConfirmViewHolder confirmViewHolder = new SalesConfirmViewHolder(confirmView);
        return confirmViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // Get the data model based on position
        SalesConfirmViewHolder confirmHolder = (SalesConfirmViewHolder) holder;
        // The item is final so the timer created below can capture it and keep flipping this
        // item's Rowcolor until that timer is cancelled.
        final MatchItem confirmItem = items.get(pos);



        try{
            // Serial numbers count from 1, so position 0 shows 1. Because they follow position,
            // they shift when rows are inserted or removed and then rebound.
            confirmHolder.txtSrNo.setText(String.valueOf(pos+1));
            confirmHolder.txtHomeTeam.setText(confirmItem.getHomeTeam());
            confirmHolder.txtAwayTeam.setText(confirmItem.getAwayTeam());

            // Only BetType 1 to 4 are handled. Any other value leaves the price and bet texts as
            // the reused holder last set them.
            if(confirmItem.getBetType()==1){ // HomeTeam
                confirmHolder.txtHomePrice.setText("("+confirmItem.getBPrice()+")");
                confirmHolder.txtAwayPrice.setText("");
                confirmHolder.txtGPrice.setText("");
                confirmHolder.txtBet.setText(confirmItem.getHomeTeam());
            }
            else if(confirmItem.getBetType()==2){ // AwayTeam
                confirmHolder.txtHomePrice.setText("");
                confirmHolder.txtAwayPrice.setText("("+confirmItem.getBPrice()+")");
                confirmHolder.txtGPrice.setText("");
                confirmHolder.txtBet.setText(confirmItem.getAwayTeam());
            }
            else if(confirmItem.getBetType()==3){ // GoalOver
                confirmHolder.txtHomePrice.setText("("+confirmItem.getGPrice()+")");
                confirmHolder.txtGPrice.setText("("+confirmItem.getGPrice()+")");
                confirmHolder.txtAwayPrice.setText("");
                confirmHolder.txtBet.setText("ဂိုးပေါင်းအပေါ်");
            }
            else if(confirmItem.getBetType()==4){ // GoalUnder
                confirmHolder.txtHomePrice.setText("("+confirmItem.getGPrice()+")");
                confirmHolder.txtGPrice.setText("("+confirmItem.getGPrice()+")");
                confirmHolder.txtAwayPrice.setText("");
                confirmHolder.txtBet.setText("ဂိုးပေါင်းအောက်");
            }

            // row decoration
            if(confirmItem.getDiffPrice()==1){
                confirmHolder.layoutRow.setBackgroundColor(Color.parseColor("#EEF6E5"));
            }else{
                confirmHolder.layoutRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Odd positions, such as positions 1 and 3 (the second and fourth rows), get the
            // striped colour on itemView. For DiffPrice rows, the blink timer later overwrites
            // this background.
            if(pos%2==1){
                confirmHolder.itemView.setBackgroundColor(Color.parseColor("#C9E1B0"));
            }else{
                confirmHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }


            if(confirmItem.getDiffPrice()==1){
                // Any timer left over from the row this holder showed before is cancelled first;
                // otherwise two timers would flip the same view.
                if(confirmHolder.timer!=null){
                    confirmHolder.timer.cancel();
                }
                // 6,000,000 ms at a 500 ms interval gives about 12,000 ticks: one colour change
                // every half second for 100 minutes. After that, onFinish does nothing and the row
                // keeps whichever colour the last tick set.
                confirmHolder.timer = new CountDownTimer(6000000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rowcolor lives on the item, not the holder. A value of 0 means this tick
                        // shows the highlight and sets 1; a value of 1 restores the plain colour
                        // and sets 0.
                        if(confirmItem.getRowcolor()==0){
                            confirmItem.setRowcolor(1);
                            confirmHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFBB"));
                        }else {
                            confirmItem.setRowcolor(0);
                            confirmHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                };
                confirmHolder.timer.start();
            }else if(confirmHolder.timer!=null){
                // a recycled holder must stop blinking for rows without a price change
                confirmHolder.timer.cancel();
                // Setting the field to null lets the attach listener see that this row has nothing
                // to restart.
                confirmHolder.timer = null;
            }

        }catch (Exception ex){

        }


    }



    @Override
    public int getItemCount() {
        return items.size();
    }





    class SalesConfirmViewHolder extends RecyclerView.ViewHolder{
        TextView txtSrNo,txtVS,txtBet;
        TextView txtHomeTeam, txtHomePrice, txtAwayTeam, txtAwayPrice;
        TextView txtGPrice;
        LinearLayout layoutRow;
        /**
         * Non-null only while this holder's row is to blink.
         */
        CountDownTimer timer;
        public SalesConfirmViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtHomeTeam = itemView.findViewById(R.id.txtHomeTeam);
            txtHomePrice = itemView.findViewById(R.id.txtHomePrice);
            txtAwayTeam = itemView.findViewById(R.id.txtAwayTeam);
            txtAwayPrice  = itemView.findViewById(R.id.txtAwayPrice);
            txtSrNo = itemView.findViewById(R.id.txtSrNo);
            txtVS = itemView.findViewById(R.id.txtVS);
            txtGPrice = itemView.findViewById(R.id.txtGPrice);
            txtBet  = itemView.findViewById(R.id.txtBet);
            layoutRow = itemView.findViewById(R.id.layoutRow);

            // A row taken off the window, as when the screen closes, stops blinking, and blinks
            // again when it is shown once more.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (timer != null) {
                        timer.cancel();
                        // Calling start() again runs the countdown from its full duration, so a
                        // row shown again blinks for another full period.
                        timer.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            });

            layoutRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reads the row's present index, so the item sent is the
                    // one displayed when the tap happened.
                    MatchItem confirmItem = items.get(getAdapterPosition());
                    itemListener.RowClick(confirmItem,getAdapterPosition());
                }
            });

        }

    }

}
