/*
 * Keeps one process-wide record of the current user's identifiers, settings, limits, rates and
 * balances in public static fields, with a static getter and setter for each field. Nothing is
 * per-instance, so every caller in the app reads and writes the same values. A write made directly
 * to a field is as visible as one made through its setter. The accessors do no checks, conversion
 * or notification: each setter stores its argument as given, and each getter returns whatever was
 * stored last. Until something sets them, numeric fields read as zero and the String and UUID
 * fields read as null.
 */
package com.zalnodor.core;

import java.util.UUID;

/**
 * Every member is static, so a User instance would carry no state of its own; callers work through
 * the class name.
 */
public class User {
    /**
     * Integer identifiers start at 0, so code reading them cannot tell an unset id from a stored
     * 0.
     */
    public static int UserUnkid;
    public static int SubStationUnkid;

    /**
     * String fields such as LoginID and PhoneNo stay null until they are set, so code that
     * dereferences them must run after they are filled in.
     */
    public static int UserType;
    public static String LoginID;
    public static String UserID;
    public static String UserName;
    public static String CounterID;
    public static String PhoneNo;
    /**
     * These four doubles are independent values; setting one changes none of the others.
     */
    public static double BGAkout;
    public static double BGCor;
    public static double BGHAKout;
    public static double BGHCor;

    /**
     * Each of M2 through M12, and each matching Cor field, is a separate scalar with its own
     * accessor pair rather than an array element. Code that walks them must name each one, and
     * adding another means adding a field, a getter and a setter.
     */
    public static double M2;
    public static double M3;
    public static double M4;
    public static double M5;
    public static double M6;
    public static double M7;
    public static double M8;
    public static double M9;
    public static double M10;
    public static double M11;
    public static double M12;
    public static double M2Cor;
    public static double M3Cor;
    public static double M4Cor;
    public static double M5Cor;
    public static double M6Cor;
    public static double M7Cor;
    public static double M8Cor;
    public static double M9Cor;
    public static double M10Cor;
    public static double M11Cor;
    public static double M12Cor;

    /**
     * MinMaung and MaxMaung are stored independently, so any ordering between them is up to the
     * code that sets them.
     */
    public static double MinMaung;
    public static double MaxMaung;

    /**
     * Sales and bet limits are plain doubles with no range applied here; a zero or negative limit
     * is stored as is.
     */
    public static double BGSalesLimit;
    public static double MSalesLimit;
    public static double BGBetLimit;
    public static double MBetLimit;
    public static int AgentUnkid;
    public static int MasterUnkid;
    public static int StationUnkid;
    /**
     * BGAccess and MAccess are ints, so any integer can be stored, not only 0 or 1.
     */
    public static int BGAccess;
    public static int MAccess;
    public static double Unit;
    public static double MinUnit;
    public static double SarPer;
    /**
     * SarType and SarUserUnkid sit beside SarPer, but each one is set on its own.
     */
    public static int SarType;
    public static int SarUserUnkid;
    public static double CreditLimit;
    public static int DebitUser;
    /**
     * BlockStatus and FirstLogin are ints, not booleans, and the code here gives no meaning to
     * particular values.
     */
    public static int BlockStatus;
    public static int FirstLogin;
    /**
     * Rowid holds a UUID reference and is null until setRowid is called.
     */
    public static UUID Rowid;
    /**
     * The three balance fields are not tied together. For example, setting UserBalance leaves
     * UserAvalBalance and UserBetBalance as they were, so callers must update each one they need.
     */
    public static double UserAvalBalance;
    public static double UserBalance;
    public static double UserBetBalance;
    public static int SMasterUnkid;
    /**
     * sec, attempts and totalattempts share one declaration but are separate values, each with its
     * own getter and setter. None of these setters changes the other two.
     */
    public static int sec,attempts,totalattempts;
    public static int PrintVoucher;
    public static int SendSMS;
    /**
     * url is a plain String; setUrl takes it through a parameter named aurl.
     */
    public static String url;

    /**
     * Returns the last value stored, whether through setUserAvalBalance or by direct assignment to
     * the public field.
     */
    public static double getUserAvalBalance() {
        return UserAvalBalance;
    }

    public static void setUserAvalBalance(double userAvalBalance) {
        UserAvalBalance = userAvalBalance;
    }

    public static double getUserBalance() {
        return UserBalance;
    }

    public static void setUserBalance(double userBalance) {
        UserBalance = userBalance;
    }

    public static double getUserBetBalance() {
        return UserBetBalance;
    }

    public static void setUserBetBalance(double userBetBalance) {
        UserBetBalance = userBetBalance;
    }
    public static int getSubStationUnkid() {
        return SubStationUnkid;
    }

    public static void setSubStationUnkid(int subStationUnkid) {
        SubStationUnkid = subStationUnkid;
    }

    public static int getUserUnkid() {
        return UserUnkid;
    }

    /**
     * The loginUnkid argument is written to UserUnkid.
     */
    public static void setUserUnkid(int loginUnkid) {
        UserUnkid = loginUnkid;
    }

    public static int getUserType() {
        return UserType;
    }

    /**
     * The int passed as loginName is written to UserType.
     */
    public static void setUserType(int loginName) {
        UserType = loginName;
    }

    public static String getLoginID() {
        return LoginID;
    }

    public static void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public static String getUserID() {
        return UserID;
    }

    public static void setUserID(String userID) {
        UserID = userID;
    }

    public static String getUserName() {
        return UserName;
    }

    public static void setUserName(String userName) {
        UserName = userName;
    }

    public static String getCounterID() {
        return CounterID;
    }

    public static void setCounterID(String counterID) {
        CounterID = counterID;
    }

    public static String getPhoneNo() {
        return PhoneNo;
    }

    public static void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public static double getBGAkout() {
        return BGAkout;
    }

    /**
     * Assigns through User.BGAkout because the parameter shadows the static field of the same
     * name; the same pattern appears in the other setters whose parameter matches the field name.
     */
    public static void setBGAkout(double BGAkout) {
        User.BGAkout = BGAkout;
    }

    public static double getBGCor() {
        return BGCor;
    }

    public static void setBGCor(double BGCor) {
        User.BGCor = BGCor;
    }

    public static double getBGHAKout() {
        return BGHAKout;
    }

    public static void setBGHAKout(double BGHAKout) {
        User.BGHAKout = BGHAKout;
    }

    public static double getBGHCor() {
        return BGHCor;
    }

    public static void setBGHCor(double BGHCor) {
        User.BGHCor = BGHCor;
    }

    public static double getM2() {
        return M2;
    }

    public static void setM2(double m2) {
        M2 = m2;
    }

    public static double getM3() {
        return M3;
    }

    public static void setM3(double m3) {
        M3 = m3;
    }

    public static double getM4() {
        return M4;
    }

    public static void setM4(double m4) {
        M4 = m4;
    }

    public static double getM5() {
        return M5;
    }

    public static void setM5(double m5) {
        M5 = m5;
    }

    public static double getM6() {
        return M6;
    }

    public static void setM6(double m6) {
        M6 = m6;
    }

    public static double getM7() {
        return M7;
    }

    public static void setM7(double m7) {
        M7 = m7;
    }

    public static double getM8() {
        return M8;
    }

    public static void setM8(double m8) {
        M8 = m8;
    }

    public static double getM9() {
        return M9;
    }

    public static void setM9(double m9) {
        M9 = m9;
    }

    public static double getM10() {
        return M10;
    }

    public static void setM10(double m10) {
        M10 = m10;
    }

    public static double getM11() {
        return M11;
    }

    public static void setM11(double m11) {
        M11 = m11;
    }

    public static double getM12() {
        return M12;
    }

    public static void setM12(double m12) {
        M12 = m12;
    }

    public static double getM2Cor() {
        return M2Cor;
    }

    public static void setM2Cor(double m2Cor) {
        M2Cor = m2Cor;
    }

    public static double getM3Cor() {
        return M3Cor;
    }

    public static void setM3Cor(double m3Cor) {
        M3Cor = m3Cor;
    }

    public static double getM4Cor() {
        return M4Cor;
    }

    public static void setM4Cor(double m4Cor) {
        M4Cor = m4Cor;
    }

    public static double getM5Cor() {
        return M5Cor;
    }

    public static void setM5Cor(double m5Cor) {
        M5Cor = m5Cor;
    }

    public static double getM6Cor() {
        return M6Cor;
    }

    public static void setM6Cor(double m6Cor) {
        M6Cor = m6Cor;
    }

    public static double getM7Cor() {
        return M7Cor;
    }

    public static void setM7Cor(double m7Cor) {
        M7Cor = m7Cor;
    }

    public static double getM8Cor() {
        return M8Cor;
    }

    public static void setM8Cor(double m8Cor) {
        M8Cor = m8Cor;
    }

    public static double getM9Cor() {
        return M9Cor;
    }

    public static void setM9Cor(double m9Cor) {
        M9Cor = m9Cor;
    }

    public static double getM10Cor() {
        return M10Cor;
    }

    public static void setM10Cor(double m10Cor) {
        M10Cor = m10Cor;
    }

    public static double getM11Cor() {
        return M11Cor;
    }

    public static void setM11Cor(double m11Cor) {
        M11Cor = m11Cor;
    }

    public static double getM12Cor() {
        return M12Cor;
    }

    public static void setM12Cor(double m12Cor) {
        M12Cor = m12Cor;
    }

    public static double getMinMaung() {
        return MinMaung;
    }

    public static void setMinMaung(double minMaung) {
        MinMaung = minMaung;
    }

    public static double getMaxMaung() {
        return MaxMaung;
    }

    public static void setMaxMaung(double maxMaung) {
        MaxMaung = maxMaung;
    }

    public static double getBGSalesLimit() {
        return BGSalesLimit;
    }

    public static void setBGSalesLimit(double BGSalesLimit) {
        User.BGSalesLimit = BGSalesLimit;
    }

    public static double getMSalesLimit() {
        return MSalesLimit;
    }

    public static void setMSalesLimit(double MSalesLimit) {
        User.MSalesLimit = MSalesLimit;
    }

    public static double getBGBetLimit() {
        return BGBetLimit;
    }

    public static void setBGBetLimit(double BGBetLimit) {
        User.BGBetLimit = BGBetLimit;
    }

    public static double getMBetLimit() {
        return MBetLimit;
    }

    public static void setMBetLimit(double MBetLimit) {
        User.MBetLimit = MBetLimit;
    }

    public static int getAgentUnkid() {
        return AgentUnkid;
    }

    public static void setAgentUnkid(int agentUnkid) {
        AgentUnkid = agentUnkid;
    }

    public static int getMasterUnkid() {
        return MasterUnkid;
    }

    public static void setMasterUnkid(int masterUnkid) {
        MasterUnkid = masterUnkid;
    }

    public static int getSMasterUnkid() {
        return SMasterUnkid;
    }

    /**
     * The masterUnkid argument goes to SMasterUnkid, not MasterUnkid; setMasterUnkid is the setter
     * that writes MasterUnkid.
     */
    public static void setSMasterUnkid(int masterUnkid) {
        SMasterUnkid = masterUnkid;
    }

    public static int getStationUnkid() {
        return StationUnkid;
    }

    public static void setStationUnkid(int stationUnkid) {
        StationUnkid = stationUnkid;
    }

    public static int getBGAccess() {
        return BGAccess;
    }

    public static void setBGAccess(int BGAccess) {
        User.BGAccess = BGAccess;
    }

    public static int getMAccess() {
        return MAccess;
    }

    public static void setMAccess(int MAccess) {
        User.MAccess = MAccess;
    }

    public static double getUnit() {
        return Unit;
    }

    public static void setUnit(double unit) {
        Unit = unit;
    }

    public static double getMinUnit() {
        return MinUnit;
    }

    public static void setMinUnit(double minUnit) {
        MinUnit = minUnit;
    }

    public static double getSarPer() {
        return SarPer;
    }

    public static void setSarPer(double sarPer) {
        SarPer = sarPer;
    }

    public static int getSarType() {
        return SarType;
    }

    public static void setSarType(int sarType) {
        SarType = sarType;
    }

    public static int getSarUserUnkid() {
        return SarUserUnkid;
    }

    public static void setSarUserUnkid(int sarUserUnkid) {
        SarUserUnkid = sarUserUnkid;
    }

    public static double getCreditLimit() {
        return CreditLimit;
    }

    public static void setCreditLimit(double creditLimit) {
        CreditLimit = creditLimit;
    }

    public static int getDebitUser() {
        return DebitUser;
    }

    public static void setDebitUser(int debitUser) {
        DebitUser = debitUser;
    }

    public static int getBlockStatus() {
        return BlockStatus;
    }

    public static void setBlockStatus(int blockStatus) {
        BlockStatus = blockStatus;
    }

    public static int getFirstLogin() {
        return FirstLogin;
    }

    public static void setFirstLogin(int FirstLogin) {
        User.FirstLogin = FirstLogin;
    }

    public static UUID getRowid() {
        return Rowid;
    }

    public static void setRowid(UUID rowid) {
        Rowid = rowid;
    }

    public static int getSec() {
        return sec;
    }

    /**
     * Overwrites rather than adds, e.g. setSec(3) after setSec(5) leaves sec at 3.
     */
    public static void setSec(int sec) {
        User.sec = sec;
    }

    public static int getAttempts() {
        return attempts;
    }

    public static void setAttempts(int attempts) {
        User.attempts = attempts;
    }
    public static int getTotalattempts() {
        return totalattempts;
    }

    /**
     * tAttempts is stored into totalattempts, and attempts is left unchanged.
     */
    public static void setTotalattempts(int tAttempts) {
        User.totalattempts = tAttempts;
    }
    public static int getPrintVoucher() {
        return PrintVoucher;
    }

    public static void setPrintVoucher(int printVoucher) {
        PrintVoucher = printVoucher;
    }
    public static int getSendSMS() {
        return SendSMS;
    }

    public static void setSendSMS(int SendSMS) {
        User.SendSMS = SendSMS;
    }
    public static String getUrl() {
        return url;
    }

    /**
     * Stores aurl unchanged, with no trimming or validation.
     */
    public static void setUrl(String aurl){
        url=aurl;
    }
}
