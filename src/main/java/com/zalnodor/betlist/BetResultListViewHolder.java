/*
 * Caches the views of one row_bet_result_list_new row for BetResultListAdaptor. Besides the fields
 * shared with the open-bet row, it holds views for three extra amounts, a goal text per team and a
 * second card whose color reflects the bet's balance. All lookups happen once, in the constructor,
 * when the row is inflated.
 */
package com.zalnodor.betlist;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.R;

class BetResultListViewHolder extends RecyclerView.ViewHolder {
    CountDownTimer timer;
    TextView txtSrNo;
    TextView txtSlipNo;
    TextView txtTransTime;
    TextView txtHomeTeam;
    TextView txtAwayTeam;
    TextView txtBetAmount;
    TextView txtCorAmount;
    TextView txtAKoutAmount;
    TextView txtBalance;
    TextView txtWAmount;
    TextView txtBet;

    TextView txtPrice;
    TextView txtHomePrice;
    TextView txtHomeGoal;
    TextView txtAwayPrice;
    TextView txtAwayGoal;

    ImageView imgUpDown;

    LinearLayout layoutRow;
    LinearLayout layoutWL;

    CardView cardBet;
    CardView cardBalance;

    /**
     * Looks up each view by id when the holder is created. Any id missing from the layout yields
     * null, and the adapter's writes to that view then fail inside its catch block.
     */
    public BetResultListViewHolder(@NonNull View itemView) {
        super(itemView);

        txtSrNo = itemView.findViewById(R.id.txtSrNo);
        txtSlipNo = itemView.findViewById(R.id.txtSlipNo);
        txtTransTime = itemView.findViewById(R.id.txtTransTime);
        txtHomeTeam = itemView.findViewById(R.id.txtHomeTeam);
        txtAwayTeam = itemView.findViewById(R.id.txtAwayTeam);
        txtBetAmount = itemView.findViewById(R.id.txtBetAmount);
        txtCorAmount = itemView.findViewById(R.id.txtCorAmount);
        txtAKoutAmount = itemView.findViewById(R.id.txtAKoutAmount);
        txtBalance = itemView.findViewById(R.id.txtBalance);
        txtWAmount = itemView.findViewById(R.id.txtWAmount);
        txtBet = itemView.findViewById(R.id.txtBet);

        // Each team has a price view and a goal view; the adapter shows one price and shows or
        // hides the two goal views together.
        txtHomePrice = itemView.findViewById(R.id.txtHomePrice);
        txtHomeGoal = itemView.findViewById(R.id.txtHomeGoal);
        txtAwayPrice = itemView.findViewById(R.id.txtAwayPrice);
        txtAwayGoal = itemView.findViewById(R.id.txtAwayGoal);

        // cardBalance takes the win, loss or even color, and cardBet takes the bet-type color.
        cardBalance = itemView.findViewById(R.id.cardBalance);
        cardBet = itemView.findViewById(R.id.cardBet);

        imgUpDown = itemView.findViewById(R.id.imgUpDown);

        layoutRow = itemView.findViewById(R.id.layoutRow);

    }
}
