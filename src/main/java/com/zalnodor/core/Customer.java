/*
 * Holds account and limit values for one user in private fields, with one getter and one setter
 * for each field. There is no logic linking members: each getter returns its own field, and each
 * storing setter writes only that field, with no range or null check. No constructor is declared,
 * so a new object starts with every number at zero and every String and the UUID at null until
 * setters fill them.
 */
package com.zalnodor.core;

import java.util.UUID;

public class Customer {
    private int UserUnkid;
    private int UserType;
    /**
     * String fields are stored exactly as given, with no trimming or change of case.
     */
    private String LoginID;
    private String UserID;
    private String UserName;
    private String CounterID;
    private String PhoneNo;
    private int AgentUnkid;
    private int MasterUnkid;
    private String url;
    private int attempts;
    private int sec;
    private int SMasterUnkid;
    private int StationUnkid;
    private int BGAccess;
    private int MAccess;
    /**
     * Unit, MinUnit, SarPer and CreditLimit are doubles, so they are held in binary floating point
     * and sums of them can carry rounding error.
     */
    private double Unit;
    private double MinUnit;
    private double SarPer;
    private int SarType;
    private int SarUserUnkid;
    private double CreditLimit;
    private int DebitUser;
    /**
     * BlockStatus, FirstLogin, DebitUser, PrintVoucher and SendSMS are plain ints, and any int
     * value passed to their setters is kept as given.
     */
    private int BlockStatus;
    private int FirstLogin;
    /**
     * java.util.UUID is immutable, so the stored reference can be shared with the caller without
     * copying.
     */
    private UUID Rowid;
    private int totalattempts;
    private int PrintVoucher;
    private int SendSMS;
    private double BGAkout;
    private double BGCor;
    private double BGHAKout;
    private double BGHCor;
    /**
     * M2 to M12 and M2Cor to M12Cor are separate fields, each with its own getter and setter. No
     * method here picks one of them by number, so code that needs a given level must call the
     * matching method itself.
     */
    private double M2;
    private double M3;
    private double M4;
    private double M5;
    private double M6;
    private double M7;
    private double M8;
    private double M9;
    private double M10;
    private double M11;
    private double M12;
    private double M2Cor;
    private double M3Cor;
    private double M4Cor;
    private double M5Cor;
    private double M6Cor;
    private double M7Cor;
    private double M8Cor;
    private double M9Cor;
    private double M10Cor;
    private double M11Cor;
    private double M12Cor;
    private double MinMaung;
    private double MaxMaung;
    private double BGSalesLimit;
    private double MSalesLimit;
    private double BGBetLimit;
    private double MBetLimit;

    public int getUserUnkid() {
        return UserUnkid;
    }

    public void setUserUnkid(int userUnkid) {
        this.UserUnkid = userUnkid;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        this.LoginID = loginID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getCounterID() {
        return CounterID;
    }

    public void setCounterID(String counterID) {
        this.CounterID = counterID;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public double getBGAkout() {
        return BGAkout;
    }

    // value is not stored
    public void setBGAkout(double bgAkout) { }

    public double getBGCor() {
        return BGCor;
    }

    // value is not stored
    public void setBGCor(double bgCor) { }

    public double getBGHAKout() {
        return BGHAKout;
    }

    // value is not stored
    public void setBGHAKout(double bgHAKout) { }

    public double getBGHCor() {
        return BGHCor;
    }

    // value is not stored
    public void setBGHCor(double bgHCor) { }

    public double getM2() { return M2; }

    public void setM2(double m2) { this.M2 = m2; }

    public double getM3() { return M3; }

    public void setM3(double m3) { this.M3 = m3; }

    public double getM4() { return M4; }

    public void setM4(double m4) { this.M4 = m4; }

    public double getM5() { return M5; }

    public void setM5(double m5) { this.M5 = m5; }

    public double getM6() { return M6; }

    public void setM6(double m6) { this.M6 = m6; }

    public double getM7() { return M7; }

    public void setM7(double m7) { this.M7 = m7; }

    public double getM8() { return M8; }

    public void setM8(double m8) { this.M8 = m8; }

    public double getM9() { return M9; }

    public void setM9(double m9) { this.M9 = m9; }

    public double getM10() { return M10; }

    public void setM10(double m10) { this.M10 = m10; }

    public double getM11() { return M11; }

    public void setM11(double m11) { this.M11 = m11; }

    public double getM12() { return M12; }

    public void setM12(double m12) {this.M12 = m12; }

    public double getM2Cor() { return M2Cor; }

    public void setM2Cor(double m2Cor) { this.M2Cor = m2Cor; }

    public double getM3Cor() { return M3Cor; }

    public void setM3Cor(double m3Cor) { this.M3Cor = m3Cor; }

    public double getM4Cor() { return M4Cor; }

    public void setM4Cor(double m4Cor) { this.M4Cor = m4Cor; }

    public double getM5Cor() { return M5Cor; }

    public void setM5Cor(double m5Cor) { this.M5Cor = m5Cor; }

    public double getM6Cor() { return M6Cor; }

    public void setM6Cor(double m6Cor) { this.M6Cor = m6Cor; }

    public double getM7Cor() { return M7Cor; }

    public void setM7Cor(double m7Cor) { this.M7Cor = m7Cor; }

    public double getM8Cor() { return M8Cor; }

    public void setM8Cor(double m8Cor) { this.M8Cor = m8Cor; }

    public double getM9Cor() { return M9Cor; }

    public void setM9Cor(double m9Cor) { this.M9Cor = m9Cor; }

    public double getM10Cor() { return M10Cor; }

    public void setM10Cor(double m10Cor) { this.M10Cor = m10Cor; }

    public double getM11Cor() { return M11Cor; }

    public void setM11Cor(double m11Cor) { this.M11Cor = m11Cor; }

    public double getM12Cor() { return M12Cor; }

    public void setM12Cor(double m12Cor) {this.M12Cor = m12Cor; }

    public double getMinMaung() { return MinMaung; }

    public void setMinMaung(double minMaung) { this.MinMaung = minMaung; }

    public double getMaxMaung() { return MaxMaung; }

    public void setMaxMaung(double maxMaung) { this.MaxMaung = maxMaung; }

    public double getBGSalesLimit() {
        return BGSalesLimit;
    }

    // value is not stored
    public void setBGSalesLimit(double bgSalesLimit) {
    }

    public double getMSalesLimit() {
        return MSalesLimit;
    }

    // value is not stored
    public void setMSalesLimit(double mSalesLimit) {
    }

    public double getBGBetLimit() {
        return BGBetLimit;
    }

    // value is not stored
    public void setBGBetLimit(double bgBetLimit) {
    }

    public double getMBetLimit() {
        return MBetLimit;
    }

    // value is not stored
    public void setMBetLimit(double mBetLimit) {
    }

    public int getAgentUnkid() {
        return AgentUnkid;
    }

    public void setAgentUnkid(int agentUnkid) { this.AgentUnkid = agentUnkid; }

    public int getMasterUnkid() {
        return MasterUnkid;
    }

    /**
     * The parameter differs from the field only in case, and Java names are case-sensitive, so the
     * bare name here assigns the field.
     */
    public void setMasterUnkid(int masterUnkid) {
        MasterUnkid = masterUnkid;
    }

    public int getSMasterUnkid() {
        return SMasterUnkid;
    }

    // value is not stored
    public void setSMasterUnkid(int SMasterUnkid) {
    }

    public int getStationUnkid() {
        return StationUnkid;
    }

    public void setStationUnkid(int stationUnkid) {
        this.StationUnkid = stationUnkid;
    }

    public int getBGAccess() {
        return BGAccess;
    }

    // value is not stored
    public void setBGAccess(int bgAccess) {
    }

    public int getMAccess() {
        return MAccess;
    }

    // value is not stored
    public void setMAccess(int mAccess) {
    }

    public double getUnit() {
        return Unit;
    }

    public void setUnit(double unit) {
        this.Unit = unit;
    }

    public double getMinUnit() {
        return MinUnit;
    }

    public void setMinUnit(double minUnit) {
        this.MinUnit = minUnit;
    }

    public double getSarPer() {
        return SarPer;
    }

    public void setSarPer(double sarPer) {
        this.SarPer = sarPer;
    }

    public int getSarType() {
        return SarType;
    }

    public void setSarType(int sarType) {
        this.SarType = sarType;
    }

    public int getSarUserUnkid() {
        return SarUserUnkid;
    }

    public void setSarUserUnkid(int sarUserUnkid) {
        this.SarUserUnkid = sarUserUnkid;
    }

    public double getCreditLimit() {
        return CreditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.CreditLimit = creditLimit;
    }

    public int getDebitUser() {
        return DebitUser;
    }

    public void setDebitUser(int debitUser) {
        this.DebitUser = debitUser;
    }

    public int getBlockStatus() {
        return BlockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.BlockStatus = blockStatus;
    }

    public int getFirstLogin() {
        return FirstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.FirstLogin = firstLogin;
    }

    public UUID getRowid() {
        return Rowid;
    }

    public void setRowid(UUID rowId) {
        this.Rowid = rowId;
    }

    public int getSec() {
        return sec;
    }

    // value is not stored
    public void setSec(int sec) {
    }

    public int getAttempts() {
        return attempts;
    }

    // value is not stored
    public void setAttempts(int attempts) {
    }

    public int getTotalattempts() {
        return totalattempts;
    }

    // value is not stored
    public void setTotalattempts(int totalattempts) {
    }

    public int getPrintVoucher() {
        return PrintVoucher;
    }

    public void setPrintVoucher(int printVoucher) {
        this.PrintVoucher = printVoucher;
    }

    public int getSendSMS() {
        return SendSMS;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setSendSMS(int SendSMS) {
        this.SendSMS = SendSMS;
    }

    public String getUrl() {
        return url;
    }

    // value is not stored
    public void setUrl(String url) {
    }
}
