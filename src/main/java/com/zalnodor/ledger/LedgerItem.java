package com.zalnodor.ledger;

/**
 * One ledger row as shown: the date, the description and the formatted amount.
 */
public class LedgerItem {
    private String date;
    private String description;
    private String amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
