/*
 * Carries the data for one match entry in a list: identifiers, status and type codes, league and
 * team names, time and price text, per-team numbers and display flags. Most fields are public and
 * also have getters and setters, so callers may use either route to the same value. Only selected
 * is private, and it is reachable only through isSelected and setSelected. With no constructor, a
 * new item starts with zeros, nulls and false until its fields are filled in.
 */
package com.zalnodor.maungmatchlist;

public class MaungMatchItem
{
/**
 * Integer ids and codes default to 0, so an item whose MUnkid was never set reads as id 0.
 */
public int MUnkid,LUnkid,BetType,Status;
public int BGMType,AlarmStatus;
/**
 * ShowHide is an int rather than a boolean, so getShowHide returns any integer stored in it
 * unchanged.
 */
public int ShowHide, viewtype;
public String TransDate;
public String League,PTime,HomeTeam,AwayTeam;
/**
 * Prices and the T1TG and T2TG values are kept as Strings, so this class does no numeric parsing
 * or rounding; a value like "1.5" stays text.
 */
public String BPrice,GPrice,T1TG,T2TG;
/**
 * Each team-side value is stored separately for side 1 and side 2, and each setter updates only
 * its own side.
 */
public int T1up, T2up;
public int T1Unkid,T1No,T2Unkid,T2No;
public int TB1No,TB2No;
public int TG1No,TG2No;
    /**
     * selected is the one private field, so outside code changes it only through setSelected.
     */
    private boolean selected;
    /**
     * ShowLeague is a public boolean that defaults to false, with isShowLeague and setShowLeague
     * as its accessors.
     */
    public boolean ShowLeague;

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

    public void setT1TG(String t1Tg) {
        T1TG = t1Tg;
    }

    public String getT2TG() {
        return T2TG;
    }

    public void setT2TG(String t2Tg) {
        T2TG = t2Tg;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }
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

    public void setT2up(int T2up) {
        this.T2up = T2up;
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

    public boolean isShowLeague() {
        return ShowLeague;
    }

    public void setShowLeague(boolean showLeague) {
        ShowLeague = showLeague;
    }

    public int getBetType() {
        return BetType;
    }

    public void setBetType(int BetType) {
        this.BetType = BetType;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
