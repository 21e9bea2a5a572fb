/*
 * Holds shared process state in two layers. Static fields (Token, Vc, three DecimalFormat
 * patterns, SelectedRowIndex, SelectedPageIndex and FormType) are reached through the class
 * itself. A single lazily created object from getInstance carries per-login user settings, limits,
 * rates, printer slip text, SMS settings, server time and customer data. Every instance member is
 * a plain field or a getter/setter pair with no checks and no derived values. Whatever fills the
 * object must do so before readers call the getters, since an unset numeric field reads as 0 and
 * an unset String or Date reads as null.
 */
package com.zalnodor.core;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONArray;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. Code that calls
 * new Globals() gets a separate object whose fields are not shared with the object returned by
 * getInstance.
 */
public class Globals {

    /**
     * Static and private, so it is reached only through the static getToken and setToken. It is
     * null until setToken runs, and needs no instance.
     */
    private static String Token;
    private static String Vc;
    /**
     * The pattern has no grouping and no fraction digits, and DecimalFormat rounds half-even by
     * default. For example, 1234567.89 prints as "1234568". Values with more than seven integer
     * digits are not cut short, so 123456789 prints in full.
     */
    public static DecimalFormat noformatter = new DecimalFormat("#######");
    /**
     * Groups digits in threes, which is the width after the last comma, and keeps at most two
     * fraction digits, dropping trailing zeros. For example, 1234567.456 prints as "1,234,567.46"
     * and 5.10 prints as "5.1". Because the integer part is all '#', 0.5 prints as ".5" without a
     * leading zero.
     */
    public static DecimalFormat formatter = new DecimalFormat("#,###,###.##");
    /**
     * Groups in threes and prints no fraction part, rounding half-even. For example, 1234567.6
     * prints as "1,234,568".
     */
    public static DecimalFormat nodecimalformatter = new DecimalFormat("#,###,###");
    /**
     * Starts at -1, which lies outside any zero-based index. Being static, it is one value shared
     * by every reader and writer, whatever Globals object they hold.
     */
    public static int SelectedRowIndex=-1;
    /**
     * Same start value and sharing rule as SelectedRowIndex, but it is kept as a separate value.
     */
    public  static int SelectedPageIndex=-1;
    /**
     * The three int ids here default to 0 until their setters run. Nothing in the class ties them
     * to Userunkid.
     */
    private int UserAgentUnkid;
    private int UserMasterUnkid;
    private int UserSMasterUnkid;

    private int AlarmMinute;
    private int AllowMultiUser;
    private String CompanyName;
    private String EULA;
    private String EULA2;

    private int SlipPaperSize;
    private String SlipHeader;
    private String SlipFooter;
    private String PrinterName;
    private String UserLoginID;

    private int SMSMethod;
    private String SMSIPAddress;
    private String SMSPort;
    /**
     * Public as well as exposed through getServerTime and setServerTime. The setter keeps the
     * caller's Date reference, so later changes to that Date object show through this field.
     */
    public Date ServerTime;
    private int AdminEditUser;
    private double MaxMaung;
    private double MinMaung;
    /**
     * Like AgentApkUrl below, this field is public and also has a getter and setter, so it can be
     * read or written either way.
     */
    public String OwnerApkUrl;
    public String AgentApkUrl;
    /**
     * Starts as an empty JSONArray rather than null, so it can be read before any setter call.
     * setCustomerDataJSONArray swaps in the given reference, and null is accepted.
     */
    public JSONArray CustomerDataJSONArray = new JSONArray();

    /**
     * Returns the stored array itself. Anything a caller puts into it changes the shared state
     * seen through getInstance.
     */
    public JSONArray getCustomerDataJSONArray() {
        return CustomerDataJSONArray;
    }

    public void setCustomerDataJSONArray(JSONArray customerDataJSONArray) {
        CustomerDataJSONArray = customerDataJSONArray;
    }

    public String getOwnerApkUrl() {
        return OwnerApkUrl;
    }

    public void setOwnerApkUrl(String ownerApkUrl) {
        OwnerApkUrl = ownerApkUrl;
    }

    public String getAgentApkUrl() {
        return AgentApkUrl;
    }

    public void setAgentApkUrl(String agentApkUrl) {
        AgentApkUrl = agentApkUrl;
    }

    /**
     * UserSalesBalance is declared further down the class. Java lets method bodies refer to fields
     * declared later, so the order of declaration does not matter here.
     */
    public double getUserSalesBalance() {
        return UserSalesBalance;
    }

    public void setUserSalesBalance(double userSalesBalance) {
        UserSalesBalance = userSalesBalance;
    }

    public int getUserSendSMS() {
        return UserSendSMS;
    }

    public void setUserSendSMS(int userSendSMS) {
        UserSendSMS = userSendSMS;
    }

    /**
     * Eleven separate doubles, M2 through M12, each with its own getter and setter rather than an
     * array. They parallel UserM2–UserM12 and UserM2Cor–UserM12Cor, but no code in this class
     * links the three sets.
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

    /**
     * These limit and rate fields, along with MBA and UNIT, default to 0.0 and change only through
     * their setters.
     */
    private double CMLimit;
    private double BGAKout;
    private double BGHAKout;
    private double MLimit;
    private double GoalLimit;
    private double BodyLimit;
    private double MBA;
    private double UNIT;
    private double UserBalance;
    private double UserSalesBalance;
    /**
     * TransType and TransIO are plain ints, default 0. No values for them are checked or listed in
     * this class.
     */
    private int TransType;
    private int TransIO;

    /**
     * Like UserFirstLogin and UserBlockStatus below, this is an int flag that defaults to 0.
     */
    private int KeyboardStatus;
    private String UserLanguage;

    private int UserFirstLogin;

    private int UserBlockStatus;
    private int DebitUser;
    private int UserSarUserUnkid;
    private int UserSarType;
    private double UserSarPer;
    private double UserCreditLimit;
    /**
     * UserMinUnit and UserUnit, like UserMinMaung and UserMaxMaung, are stored independently. No
     * setter checks that a minimum stays at or below its maximum.
     */
    private double UserMinUnit;
    private double UserUnit;
    private double UserMaxMaung;
    private double UserMinMaung;


    /**
     * UserM2Cor through UserM12Cor are eleven doubles that mirror the M2–M12 naming, each with its
     * own accessor pair.
     */
    private double UserM2Cor;
    private double UserM3Cor;
    private double UserM4Cor;
    private double UserM5Cor;
    private double UserM6Cor;
    private double UserM7Cor;
    private double UserM8Cor;
    private double UserM9Cor;
    private double UserM10Cor;
    private double UserM11Cor;
    private double UserM12Cor;
    /**
     * Declared among the per-user rate fields, but its accessors sit near the top of the class
     * next to those for UserSalesBalance.
     */
    private  int UserSendSMS;
    private double UserM2;
    private double UserM3;
    private double UserM4;
    private double UserM5;
    private double UserM6;
    private double UserM7;
    private double UserM8;
    private double UserM9;
    private double UserM10;
    private double UserM11;
    private double UserM12;

    /**
     * These two access fields are ints that default to 0 until their setters run.
     */
    private int UserMAccess;
    private int UserBGAccess;

    private int  UserPrintVoucher;
    private double UserMBetLimit;
    private double UserBGBetLimit;
    private double UserMSalesLimit;
    private double UserBGSalesLimit;

    /**
     * These four doubles go with the UserBG bet and sales limits above. Each one is set on its
     * own, and no relation between them is enforced.
     */
    private double UserBGAKout;
    private double UserBGCor;
    private double UserBGHAKout;
    private double UserBGHCor;

    /**
     * Userunkid is a separate field from UserAgentUnkid, UserMasterUnkid and UserSMasterUnkid.
     * Setting one of them does not update the others.
     */
    private int Userunkid;
    private int UserType;
    private String UserName;
    private String UserID;
    private String LoginID;

    public int getUserunkid() {
        return Userunkid;
    }

    public void setUserunkid(int userunkid) {
        Userunkid = userunkid;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public double getUserBGAKout() {
        return UserBGAKout;
    }

    public void setUserBGAKout(double userBGAKout) {
        UserBGAKout = userBGAKout;
    }

    public double getUserBGCor() {
        return UserBGCor;
    }

    public void setUserBGCor(double userBGCor) {
        UserBGCor = userBGCor;
    }

    public double getUserBGHAKout() {
        return UserBGHAKout;
    }

    public void setUserBGHAKout(double userBGHAKout) {
        UserBGHAKout = userBGHAKout;
    }

    public double getUserBGHCor() {
        return UserBGHCor;
    }

    public void setUserBGHCor(double userBGHCor) {
        UserBGHCor = userBGHCor;
    }

    public double getUserBGSalesLimit() {
        return UserBGSalesLimit;
    }

    public void setUserBGSalesLimit(double userBGSalesLimit) {
        UserBGSalesLimit = userBGSalesLimit;
    }

    public double getUserMSalesLimit() {
        return UserMSalesLimit;
    }

    public void setUserMSalesLimit(double userMSalesLimit) {
        UserMSalesLimit = userMSalesLimit;
    }

    public double getUserBGBetLimit() {
        return UserBGBetLimit;
    }

    public void setUserBGBetLimit(double userBGBetLimit) {
        UserBGBetLimit = userBGBetLimit;
    }

    public double getUserMBetLimit() {
        return UserMBetLimit;
    }

    public void setUserMBetLimit(double userMBetLimit) {
        UserMBetLimit = userMBetLimit;
    }

    public int getUserMAccess() {
        return UserMAccess;
    }

    public void setUserMAccess(int userMAccess) {
        UserMAccess = userMAccess;
    }

    public int getUserBGAccess() {
        return UserBGAccess;
    }

    public void setUserBGAccess(int userBGAccess) {
        UserBGAccess = userBGAccess;
    }

    public double getUserM2() {
        return UserM2;
    }

    public void setUserM2(double userM2) {
        UserM2 = userM2;
    }

    public double getUserM3() {
        return UserM3;
    }

    public void setUserM3(double userM3) {
        UserM3 = userM3;
    }

    public double getUserM4() {
        return UserM4;
    }

    public void setUserM4(double userM4) {
        UserM4 = userM4;
    }

    public double getUserM5() {
        return UserM5;
    }

    public void setUserM5(double userM5) {
        UserM5 = userM5;
    }

    public double getUserM6() {
        return UserM6;
    }

    public void setUserM6(double userM6) {
        UserM6 = userM6;
    }

    public double getUserM7() {
        return UserM7;
    }

    public void setUserM7(double userM7) {
        UserM7 = userM7;
    }

    public double getUserM8() {
        return UserM8;
    }

    public void setUserM8(double userM8) {
        UserM8 = userM8;
    }

    public double getUserM9() {
        return UserM9;
    }

    public void setUserM9(double userM9) {
        UserM9 = userM9;
    }

    public double getUserM10() {
        return UserM10;
    }

    public void setUserM10(double userM10) {
        UserM10 = userM10;
    }

    public double getUserM11() {
        return UserM11;
    }

    public void setUserM11(double userM11) {
        UserM11 = userM11;
    }

    public double getUserM12() {
        return UserM12;
    }

    public void setUserM12(double userM12) {
        UserM12 = userM12;
    }

    public double getUserM2Cor() {
        return UserM2Cor;
    }

    public void setUserM2Cor(double userM2Cor) {
        UserM2Cor = userM2Cor;
    }

    public double getUserM3Cor() {
        return UserM3Cor;
    }

    public void setUserM3Cor(double userM3Cor) {
        UserM3Cor = userM3Cor;
    }

    public double getUserM4Cor() {
        return UserM4Cor;
    }

    public void setUserM4Cor(double userM4Cor) {
        UserM4Cor = userM4Cor;
    }

    public double getUserM5Cor() {
        return UserM5Cor;
    }

    public void setUserM5Cor(double userM5Cor) {
        UserM5Cor = userM5Cor;
    }

    public double getUserM6Cor() {
        return UserM6Cor;
    }

    public void setUserM6Cor(double userM6Cor) {
        UserM6Cor = userM6Cor;
    }

    public double getUserM7Cor() {
        return UserM7Cor;
    }

    public void setUserM7Cor(double userM7Cor) {
        UserM7Cor = userM7Cor;
    }

    public double getUserM8Cor() {
        return UserM8Cor;
    }

    public void setUserM8Cor(double userM8Cor) {
        UserM8Cor = userM8Cor;
    }

    public double getUserM9Cor() {
        return UserM9Cor;
    }

    public void setUserM9Cor(double userM9Cor) {
        UserM9Cor = userM9Cor;
    }

    public double getUserM10Cor() {
        return UserM10Cor;
    }

    public void setUserM10Cor(double userM10Cor) {
        UserM10Cor = userM10Cor;
    }

    public double getUserM11Cor() {
        return UserM11Cor;
    }

    public void setUserM11Cor(double userM11Cor) {
        UserM11Cor = userM11Cor;
    }

    public double getUserM12Cor() {
        return UserM12Cor;
    }

    public void setUserM12Cor(double userM12Cor) {
        UserM12Cor = userM12Cor;
    }

    public int getUserAgentUnkid() {
        return UserAgentUnkid;
    }

    public void setUserAgentUnkid(int userAgentUnkid) {
        UserAgentUnkid = userAgentUnkid;
    }

    public int getUserMasterUnkid() {
        return UserMasterUnkid;
    }

    public void setUserMasterUnkid(int userMasterUnkid) {
        UserMasterUnkid = userMasterUnkid;
    }

    public int getUserSMasterUnkid() {
        return UserSMasterUnkid;
    }

    public void setUserSMasterUnkid(int userSMasterUnkid) {
        UserSMasterUnkid = userSMasterUnkid;
    }

    public double getUserMinMaung() {
        return UserMinMaung;
    }

    public void setUserMinMaung(double userMinMaung) {
        UserMinMaung = userMinMaung;
    }

    public double getUserMaxMaung() {
        return UserMaxMaung;
    }

    public void setUserMaxMaung(double userMaxMaung) {
        UserMaxMaung = userMaxMaung;
    }

    public double getUserUnit() {
        return UserUnit;
    }

    public void setUserUnit(double userUnit) {
        UserUnit = userUnit;
    }

    public double getUserMinUnit() {
        return UserMinUnit;
    }

    public void setUserMinUnit(double userMinUnit) {
        UserMinUnit = userMinUnit;
    }

    public double getUserCreditLimit() {
        return UserCreditLimit;
    }

    public void setUserCreditLimit(double userCreditLimit) {
        UserCreditLimit = userCreditLimit;
    }

    public double getUserSarPer() {
        return UserSarPer;
    }

    public void setUserSarPer(double userSarPer) {
        UserSarPer = userSarPer;
    }

    public int getUserSarType() {
        return UserSarType;
    }

    public void setUserSarType(int userSarType) {
        UserSarType = userSarType;
    }

    public int getUserSarUserUnkid() {
        return UserSarUserUnkid;
    }

    public void setUserSarUserUnkid(int userSarUserUnkid) {
        UserSarUserUnkid = userSarUserUnkid;
    }

    public int getDebitUser() {
        return DebitUser;
    }

    public void setDebitUser(int debitUser) {
        DebitUser = debitUser;
    }

    public int getUserBlockStatus() {
        return UserBlockStatus;
    }

    public void setUserBlockStatus(int userBlockStatus) {
        UserBlockStatus = userBlockStatus;
    }

    public int getUserFirstLogin() {
        return UserFirstLogin;
    }

    public void setUserFirstLogin(int userFirstLogin) {
        UserFirstLogin = userFirstLogin;
    }

    public String getUserLanguage() {
        return UserLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        UserLanguage = userLanguage;
    }

    public int getKeyboardStatus() {
        return KeyboardStatus;
    }

    public void setKeyboardStatus(int keyboardStatus) {
        KeyboardStatus = keyboardStatus;
    }

    public double getUNIT() {
        return UNIT;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it, the assignment
     * would write the parameter to itself and leave the field at 0. setMBA, setEULA, setEULA2 and
     * the SMS setters follow the same rule.
     */
    public void setUNIT(double UNIT) {
        this.UNIT = UNIT;
    }

    public double getMBA() {
        return MBA;
    }

    public void setMBA(double MBA) {
        this.MBA = MBA;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }

    public int getTransIO() {
        return TransIO;
    }

    public void setTransIO(int transIO) {
        TransIO = transIO;
    }

    public double getUserBalance() {
        return UserBalance;
    }

    public void setUserBalance(double userBalance) {
        UserBalance = userBalance;
    }

    public double getBodyLimit() {
        return BodyLimit;
    }

    public void setBodyLimit(double bodyLimit) {
        BodyLimit = bodyLimit;
    }

    public double getGoalLimit() {
        return GoalLimit;
    }

    public void setGoalLimit(double goalLimit) {
        GoalLimit = goalLimit;
    }

    public double getMLimit() {
        return MLimit;
    }

    public void setMLimit(double mLimit) {
        MLimit = mLimit;
    }

    public double getCMLimit() {
        return CMLimit;
    }

    public void setCMLimit(double cmLimit) {
        CMLimit = cmLimit;
    }

    public double getBGAKout() {
        return BGAKout;
    }

    public void setBGAKout(double bgaKout) {
        BGAKout = bgaKout;
    }

    public double getBGHAKout() {
        return BGHAKout;
    }

    public void setBGHAKout(double bghaKout) {
        BGHAKout = bghaKout;
    }

    public double getM2() {
        return M2;
    }

    public void setM2(double m2) {
        M2 = m2;
    }

    public double getM3() {
        return M3;
    }

    public void setM3(double m3) {
        M3 = m3;
    }

    public double getM4() {
        return M4;
    }

    public void setM4(double m4) {
        M4 = m4;
    }

    public double getM5() {
        return M5;
    }

    public void setM5(double m5) {
        M5 = m5;
    }

    public double getM6() {
        return M6;
    }

    public void setM6(double m6) {
        M6 = m6;
    }

    public double getM7() {
        return M7;
    }

    public void setM7(double m7) {
        M7 = m7;
    }

    public double getM8() {
        return M8;
    }

    public void setM8(double m8) {
        M8 = m8;
    }

    public double getM9() {
        return M9;
    }

    public void setM9(double m9) {
        M9 = m9;
    }

    public double getM10() {
        return M10;
    }

    public void setM10(double m10) {
        M10 = m10;
    }

    public double getM11() {
        return M11;
    }

    public void setM11(double m11) {
        M11 = m11;
    }

    public double getM12() {
        return M12;
    }

    public void setM12(double m12) {
        M12 = m12;
    }

    public double getMinMaung() {
        return MinMaung;
    }

    public void setMinMaung(double minMaung) {
        MinMaung = minMaung;
    }

    public double getMaxMaung() {
        return MaxMaung;
    }

    public void setMaxMaung(double maxMaung) {
        MaxMaung = maxMaung;
    }

    public int getAdminEditUser() {
        return AdminEditUser;
    }

    public void setAdminEditUser(int adminEditUser) {
        AdminEditUser = adminEditUser;
    }

    public int getAllowMultiUser() {
        return AllowMultiUser;
    }

    public void setAllowMultiUser(int allowMultiUser) {
        AllowMultiUser = allowMultiUser;
    }

    public int getAlarmMinute() {
        return AlarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        AlarmMinute = alarmMinute;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getEULA() {
        return EULA;
    }

    public void setEULA(String EULA) {
        this.EULA = EULA;
    }

    public String getEULA2() {
        return EULA2;
    }

    public void setEULA2(String EULA2) {
        this.EULA2 = EULA2;
    }

    public int getSlipPaperSize() {
        return SlipPaperSize;
    }

    public void setSlipPaperSize(int slipPaperSize) {
        SlipPaperSize = slipPaperSize;
    }

    public String getSlipHeader() {
        return SlipHeader;
    }

    public void setSlipHeader(String slipHeader) {
        SlipHeader = slipHeader;
    }

    public String getSlipFooter() {
        return SlipFooter;
    }

    public void setSlipFooter(String slipFooter) {
        SlipFooter = slipFooter;
    }

    public String getUserLoginID() {
        return UserLoginID;
    }

    public void setUserLoginID(String userLoginID) {
        UserLoginID = userLoginID;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public int getUserPrintVoucher() {
        return UserPrintVoucher;
    }

    public void setUserPrintVoucher(int userPrintVoucher) {
        UserPrintVoucher = userPrintVoucher;
    }

    public int getSMSMethod() {
        return SMSMethod;
    }

    /**
     * SMSMethod is an int, while SMSPort is stored as a String, so callers that need a number must
     * convert the port themselves.
     */
    public void setSMSMethod(int SMSMethod) {
        this.SMSMethod = SMSMethod;
    }

    public String getSMSIPAddress() {
        return SMSIPAddress;
    }

    public void setSMSIPAddress(String SMSIPAddress) {
        this.SMSIPAddress = SMSIPAddress;
    }

    public String getSMSPort() {
        return SMSPort;
    }

    public void setSMSPort(String SMSPort) {
        this.SMSPort = SMSPort;
    }

    public Date getServerTime() {
        return ServerTime;
    }

    public void setServerTime(Date serverTime) {
        ServerTime = serverTime;
    }

    /**
     * Static like the field, so it can be called without getInstance. It returns null until setVc
     * has been called.
     */
    public static String getVc() {
        return Vc;
    }

    public static void setVc(String vc) {
        Vc = vc;
    }

    /**
     * Static, so the token can be read or set before getInstance has created the shared object.
     */
    public  static String getToken() {
        return Token;
    }

    public static void setToken(String token) {
        Token = token;
    }
    /**
     * Stays null until the first getInstance call. After that it holds the same object for the
     * rest of the process.
     */
    private static Globals instance = null;

    /**
     * A static synchronized method locks on Globals.class. Two threads making the first call
     * therefore cannot each create an object; the second thread sees the one already built. Each
     * later call still takes the lock before returning the stored object.
     */
    public synchronized static Globals getInstance() {
        if (null == instance) {
            instance = new Globals();
        }
        return instance;
    }

    /**
     * Static int that starts at 0. Like the selection indexes, it is shared through the class
     * rather than through the instance.
     */
    public static int FormType=0;



}
