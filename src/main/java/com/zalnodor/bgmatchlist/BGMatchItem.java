/*
 * Holds one match row as public fields, nearly all with a getter and setter that read or write the
 * field directly with no check, so code using the field and code using the accessor always see the
 * same value. Only the selection flag is private, reachable just through isSelected and
 * setSelected.
 */
package com.zalnodor.bgmatchlist;

public class BGMatchItem {
    /**
     * There is no constructor, so int fields start at 0, booleans at false and String fields at
     * null until a setter or a direct write fills them.
     */
    public int Status;
    public int AlarmStatus;
    public int ShowHide;
    public int T1Unkid;
    public int T2Unkid;
    public int T1No;
    public int T2No;
    public int TB1No;
    public int TB2No;
    public int TG1No;
    public int TG2No;
    public int MUnkid;
    public int LUnkid;
    /**
     * Strings are stored exactly as given; a null or empty value is kept as it is and no trimming
     * or parsing happens here.
     */
    public String League;
    public String BPrice;
    public String GPrice;
    public String HomeTeam;
    public String AwayTeam;
    public String PTime;
    /**
     * T1up and T2up are separate ints, so nothing in this class keeps them consistent with each
     * other.
     */
    public int T1up;
    public int T2up;
    public boolean ShowLeague;
    public int BGMType;
    /**
     * viewtype is in lower case unlike its neighbours, so its accessors are getViewtype and
     * setViewtype.
     */
    public int viewtype;
    public int MBType;
    public String T1TG;
    public String T2TG;
    public int DiffPrice;
    /**
     * Any int is accepted; nothing here limits BetType to a range.
     */
    public int BetType;
    /**
     * FHMatch has no getter or setter in this class, so it is read or written only as a public
     * field.
     */
    public int FHMatch;
    /**
     * TransDate is held as text, and no date conversion happens in this class.
     */
    public String TransDate;
    /**
     * Private unlike every other field, and false on a new object until setSelected(true) is
     * called.
     */
    private boolean selected;

    public int getMBType() {
        return MBType;
    }

    public void setMBType(int MBType) {
        this.MBType = MBType;
    }

    public int getDiffPrice() {
        return DiffPrice;
    }

    public void setDiffPrice(int diffPrice) {
        DiffPrice = diffPrice;
    }

    public int getBGMType() {
        return BGMType;
    }

    public void setBGMType(int BGMType) {
        this.BGMType = BGMType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getAlarmStatus() {
        return AlarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        AlarmStatus = alarmStatus;
    }

    public int getShowHide() {
        return ShowHide;
    }

    public void setShowHide(int showHide) {
        ShowHide = showHide;
    }

    public String getT1TG() {
        return T1TG;
    }

    public void setT1TG(String t1tg) {
        T1TG = t1tg;
    }

    public String getT2TG() {
        return T2TG;
    }

    public void setT2TG(String t2tg) {
        T2TG = t2tg;
    }


    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    /**
     * getT2up sits apart from setT2up further down; both use the same T2up field.
     */
    public int getT2up() {
        return T2up;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getLeague() {
        return League;
    }

    public void setLeague(String league) {
        League = league;
    }

    public String getPTime() {
        return PTime;
    }

    public void setPTime(String PTime) {
        this.PTime = PTime;
    }

    public String getHomeTeam() {
        return HomeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        HomeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return AwayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        AwayTeam = awayTeam;
    }

    public int getT1up() {
        return T1up;
    }

    public void setT1up(int t1up) {
        T1up = t1up;
    }

    public void setT2up(int t2up) {
        T2up = t2up;
    }

    public String getBPrice() {
        return BPrice;
    }

    public void setBPrice(String BPrice) {
        this.BPrice = BPrice;
    }

    public String getGPrice() {
        return GPrice;
    }

    public void setGPrice(String GPrice) {
        this.GPrice = GPrice;
    }

    public int getT1Unkid() {
        return T1Unkid;
    }

    public void setT1Unkid(int t1Unkid) {
        T1Unkid = t1Unkid;
    }

    public int getT2Unkid() {
        return T2Unkid;
    }

    public void setT2Unkid(int t2Unkid) {
        T2Unkid = t2Unkid;
    }

    public int getT1No() {
        return T1No;
    }

    public void setT1No(int t1No) {
        T1No = t1No;
    }

    public int getT2No() {
        return T2No;
    }

    public void setT2No(int t2No) {
        T2No = t2No;
    }

    public int getTB1No() {
        return TB1No;
    }

    public void setTB1No(int TB1No) {
        this.TB1No = TB1No;
    }

    public int getTB2No() {
        return TB2No;
    }

    public void setTB2No(int TB2No) {
        this.TB2No = TB2No;
    }

    public int getTG1No() {
        return TG1No;
    }

    public void setTG1No(int TG1No) {
        this.TG1No = TG1No;
    }

    public int getTG2No() {
        return TG2No;
    }

    public void setTG2No(int TG2No) {
        this.TG2No = TG2No;
    }

    public int getMUnkid() {
        return MUnkid;
    }

    public void setMUnkid(int MUnkid) {
        this.MUnkid = MUnkid;
    }

    public int getLUnkid() {
        return LUnkid;
    }

    public void setLUnkid(int LUnkid) {
        this.LUnkid = LUnkid;
    }

    /**
     * The boolean accessors use the is prefix rather than get.
     */
    public boolean isShowLeague() {
        return ShowLeague;
    }

    public void setShowLeague(boolean showLeague) {
        ShowLeague = showLeague;
    }

    public int getBetType() {
        return BetType;
    }

    public void setBetType(int betType) {
        BetType = betType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
