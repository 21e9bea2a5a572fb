/*
 * Holds one bet record as plain data in public fields, each paired with a getter and a setter that
 * read or write it with no checks. The adapters in this package read the record through the
 * getters, so its integer flags and strings decide which labels, arrows, colors and visibilities a
 * row shows. A field can be set directly or through its setter with the same effect.
 */
package com.zalnodor.betlist;

public class BetListItem {
    /**
     * Must be non-null for a row to bind fully, because the adapters call replace on it before
     * showing it.
     */
    public String SlipNo;
    public String RefNo;
    public long Unkid;
    public String UserName;
    public int UserUnkid;
    /**
     * In the adapters, 1 shows a team name on a body_bet_color card and 2 shows a fixed label on a
     * goal_bet_color card; other values get neither.
     */
    public int BType;
    /**
     * Compared against T1Unkid to choose which team name the bet shows; this field is an int,
     * while T1Unkid and T2Unkid are longs.
     */
    public int TUnkid;
    public String TDesc;
    /**
     * Kept as text and shown as given beside whichever side T1Up marks.
     */
    public String Price;
    /**
     * 0 selects the down arrow and, for BType 2, one fixed label; any other value selects the up
     * arrow and the other label.
     */
    public int IsUp;
    public double Amount;
    /**
     * Formatted through the Globals formatter, like the other amount fields the adapters display.
     */
    public double WLAmount;
    public double CorAmount;
    public double AKoutAmount;
    /**
     * In the result list its sign decides colors: above 0 gets win_color once a score exists, 0 or
     * less gets loss_color, and rows are striped only at 0 or above.
     */
    public double Balance;
    public double AKout;
    public double Cor;
    public int Unit;
    public int MainUnit;
    public String League;
    public String TransDate;
    public String TransTime;
    public String T1Desc;
    public String T2Desc;
    /**
     * A value of 1 colors the home side up and places the price beside it; any other value flips
     * both.
     */
    public int T1Up;
    public int T2Up;
    public long T1Unkid;
    public long T2Unkid;
    /**
     * Goal count kept as text. The literal "-1" makes the result list hide both goal views, and
     * the value must be non-null there because equals is called on it.
     */
    public String T1TG;
    public String T2TG;
    public long MUnkid;
    public int Status;
    public int BGMType;

    public String getSlipNo() {
        return SlipNo;
    }

    public void setSlipNo(String value) {
        this.SlipNo = value;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String value) {
        this.RefNo = value;
    }

    public long getUnkid() {
        return Unkid;
    }

    public void setUnkid(long value) {
        this.Unkid = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public int getUserUnkid() {
        return UserUnkid;
    }

    public void setUserUnkid(int value) {
        this.UserUnkid = value;
    }

    public int getBType() {
        return BType;
    }

    public void setBType(int value) {
        this.BType = value;
    }

    public int getTUnkid() {
        return TUnkid;
    }

    public void setTUnkid(int value) {
        this.TUnkid = value;
    }

    public String getTDesc() {
        return TDesc;
    }

    public void setTDesc(String value) {
        this.TDesc = value;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String value) {
        this.Price = value;
    }

    public int getIsUp() {
        return IsUp;
    }

    public void setIsUp(int value) {
        this.IsUp = value;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double value) {
        this.Amount = value;
    }

    public double getWLAmount() {
        return WLAmount;
    }

    public void setWLAmount(double value) {
        this.WLAmount = value;
    }

    public double getCorAmount() {
        return CorAmount;
    }

    public void setCorAmount(double value) {
        this.CorAmount = value;
    }

    public double getAKoutAmount() {
        return AKoutAmount;
    }

    public void setAKoutAmount(double value) {
        this.AKoutAmount = value;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double value) {
        this.Balance = value;
    }

    public double getAKout() {
        return AKout;
    }

    public void setAKout(double value) {
        this.AKout = value;
    }

    public double getCor() {
        return Cor;
    }

    public void setCor(double value) {
        this.Cor = value;
    }

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int value) {
        this.Unit = value;
    }

    public int getMainUnit() {
        return MainUnit;
    }

    public void setMainUnit(int value) {
        this.MainUnit = value;
    }

    public String getLeague() {
        return League;
    }

    public void setLeague(String value) {
        this.League = value;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String value) {
        this.TransDate = value;
    }

    public String getTransTime() {
        return TransTime;
    }

    public void setTransTime(String value) {
        this.TransTime = value;
    }

    public String getT1Desc() {
        return T1Desc;
    }

    public void setT1Desc(String value) {
        this.T1Desc = value;
    }

    public String getT2Desc() {
        return T2Desc;
    }

    public void setT2Desc(String value) {
        this.T2Desc = value;
    }

    public int getT1Up() {
        return T1Up;
    }

    public void setT1Up(int value) {
        this.T1Up = value;
    }

    public int getT2Up() {
        return T2Up;
    }

    public void setT2Up(int value) {
        this.T2Up = value;
    }

    public long getT1Unkid() {
        return T1Unkid;
    }

    public void setT1Unkid(long value) {
        this.T1Unkid = value;
    }

    public long getT2Unkid() {
        return T2Unkid;
    }

    public void setT2Unkid(long value) {
        this.T2Unkid = value;
    }

    public String getT1TG() {
        return T1TG;
    }

    public void setT1TG(String value) {
        this.T1TG = value;
    }

    public String getT2TG() {
        return T2TG;
    }

    public void setT2TG(String value) {
        this.T2TG = value;
    }

    public long getMUnkid() {
        return MUnkid;
    }

    public void setMUnkid(long value) {
        this.MUnkid = value;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int value) {
        this.Status = value;
    }

    public int getBGMType() {
        return BGMType;
    }

    public void setBGMType(int value) {
        this.BGMType = value;
    }
}
