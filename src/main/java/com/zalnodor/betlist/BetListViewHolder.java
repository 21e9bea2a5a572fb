/*
 * Caches the views of one row_bet_list_new row, so that BetListAdaptor can fill them on each bind
 * without searching the layout again.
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

class BetListViewHolder extends RecyclerView.ViewHolder {
    CountDownTimer timer;
    TextView txtSrNo;
    TextView txtSlipNo;
    TextView txtTransTime;
    TextView txtHomeTeam;
    TextView txtHomePrice;
    TextView txtAwayPrice;
    TextView txtAwayTeam;
    TextView txtBetAmount;
    TextView txtWAmount;
    TextView txtBet;
    ImageView imgUpDown;
    LinearLayout layoutRow;
    LinearLayout layoutWL;
    CardView cardBet;

    /**
     * Looks up each view once, when the row is inflated. findViewById returns null for an id the
     * layout lacks, and binding that view would then throw inside the adapter's catch block.
     */
    public BetListViewHolder(@NonNull View itemView) {
        super(itemView);

        txtSrNo = itemView.findViewById(R.id.txtSrNo);
        txtSlipNo = itemView.findViewById(R.id.txtSlipNo);
        txtTransTime = itemView.findViewById(R.id.txtTransTime);
        txtHomeTeam = itemView.findViewById(R.id.txtHomeTeam);
        txtHomePrice = itemView.findViewById(R.id.txtHomePrice);
        txtAwayPrice = itemView.findViewById(R.id.txtAwayPrice);
        txtAwayTeam = itemView.findViewById(R.id.txtAwayTeam);
        txtBetAmount = itemView.findViewById(R.id.txtBetAmount);
        txtWAmount = itemView.findViewById(R.id.txtWAmount);
        txtBet = itemView.findViewById(R.id.txtBet);
        imgUpDown = itemView.findViewById(R.id.imgUpDown);
        layoutRow = itemView.findViewById(R.id.layoutRow);
        layoutWL = itemView.findViewById(R.id.layoutWL);
        cardBet = itemView.findViewById(R.id.cardBet);

    }
}
