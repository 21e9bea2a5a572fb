/*
 * Gathers app-wide static helpers. They build the SMS service URL from Globals, check numbers and
 * strings, derive Maung payouts from User values, flip the sign of price strings, and play short
 * sounds. GetEstimateMaungWinAmount takes its commission rate from GetMaungAKout. Each Play method
 * creates a fresh MediaPlayer from a raw resource.
 */
package com.zalnodor.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.MediaPlayer;

import com.zalnodor.R;

/**
 * Static helpers for sounds, number checks and Maung amounts. getInstance returns one shared
 * object, but every member is static and reads its state from Globals and User.
 */
public class General {
    private static General instance;
    /**
     * Resolved once, when General is first loaded, so SMSURL always reads the Globals instance
     * returned at that moment.
     */
    private static Globals g = Globals.getInstance();
    private static BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();

    /**
     * Each sound field holds only the latest player created by its Play method. It is overwritten
     * on every call and is not read by any other method here.
     */
    private static MediaPlayer BeepSound;
    private static MediaPlayer ClickSound;

    private static MediaPlayer KeyPressSound;
    private static MediaPlayer CorrectSound;
    private static MediaPlayer IncorrectSound;
    private static MediaPlayer SaveSound;
    private static MediaPlayer OverSound;
    private static MediaPlayer HotSound;
    private static MediaPlayer BlockSound;

    public static String SMSURL(){
        // Rebuilt on every call, so a change to the SMS address or port in Globals takes effect
        // immediately. The result ends with a query marker, ready for parameters to be appended.
        String url = "http://" + g.getSMSIPAddress() + ":" + g.getSMSPort() + "/sendsms?";
        return url;
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized General getInstance() {
        if (General.instance == null) {
            General.instance = new General();
        }
        return General.instance;
    }

    public static String getDeviceName() {
        String DeviceName = "";
        return DeviceName;
    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Anything Double.parseDouble accepts counts as numeric, including surrounding spaces,
        // exponents, NaN and Infinity. So " 1e3 " returns true, while "" and "12a" return false.
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Returns the last length characters; for example, Right("12345", 2) gives "45". An empty str
     * gives "" for any length. Otherwise length must be between 0 and str.length(), or substring
     * throws, and a null str also throws.
     */
    public static String Right(String str, int length) {
        String retVal = "";
        if (str.length() > 0) {
            retVal = str.substring(str.length() - length, str.length());
        }
        return retVal;
    }

    /**
     * Levels 2 to 12 read the logged-in user's matching value from User. Any other level,
     * including 0, 1 and 13, falls back to the M11 value.
     */
    public static double GetMaungAKout(int MaungLevel) {
        double MaungAKout = 0.0;

        switch (MaungLevel){
            case 2:
                MaungAKout = User.getM2();
                break;
            case 3:
                MaungAKout = User.getM3();
                break;
            case 4:
                MaungAKout = User.getM4();
                break;
            case 5:
                MaungAKout = User.getM5();
                break;
            case 6:
                MaungAKout = User.getM6();
                break;
            case 7:
                MaungAKout = User.getM7();
                break;
            case 8:
                MaungAKout = User.getM8();
                break;
            case 9:
                MaungAKout = User.getM9();
                break;
            case 10:
                MaungAKout = User.getM10();
                break;
            case 11:
                MaungAKout = User.getM11();
                break;
            case 12:
                MaungAKout = User.getM12();
                break;
            default:
                MaungAKout = User.getM11();
                break;
        }

        return MaungAKout;
    }

    public static double GetEstimateMaungWinAmount(int MaungLevel, double MaungPrice) {
        double WinAmount = 0.0;

        // Doubling once per level gives MaungPrice times 2 to the power of MaungLevel. A level of
        // 0 or below leaves the price unchanged.
        for (int i = 0; i < MaungLevel; i++) {
            MaungPrice = MaungPrice * 2.0;
        }

        // The rate is a percentage of the doubled price. Example: level 3 with price 100 gives
        // 800; if the level 3 value is 10, the commission is 80 and the result is 720.
        double Commission = GetMaungAKout(MaungLevel) * MaungPrice / 100.0;

        WinAmount = MaungPrice - Commission;

        return WinAmount;
    }

    public static String GetReversePrice(String PriceList) {
        String Price = "";

        // String.replace swaps every occurrence, and the minus check runs first, so "5-10+"
        // becomes "5+10+". A string with no sign gets a leading minus, so "500" becomes "-500".
        if (PriceList.contains("-")) {
            Price = PriceList.replace("-", "+");
        } else if (PriceList.contains("+")) {
            Price = PriceList.replace("+", "-");
        } else {
            Price = "-" + PriceList;
        }

        return Price;
    }

    public static boolean IsEven(int num)
    {
        // Java's % keeps the sign of num, so -3 % 2 is -1 and negative odd numbers still return
        // false.
        return (num % 2) == 0;
    }

    /**
     * A new MediaPlayer is created on every call, and it releases itself once it has played.
     * MediaPlayer.create returns null when the resource cannot be loaded, and the resulting
     * NullPointerException is caught and printed. Every Play method below follows the same pattern.
     */
    public static void PlayBeepSound(Context context) {
        int MusicID = R.raw.beep01;
        BeepSound = MediaPlayer.create(context, MusicID);

        try {
            if (BeepSound.isPlaying()) {
                BeepSound.stop();
                BeepSound.release();
            }
            BeepSound.setOnCompletionListener(MediaPlayer::release);
            BeepSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rapid repeated calls, such as one per tap, each start their own player, so the sounds can
     * overlap; ClickSound keeps only the newest player.
     */
    public static void PlayClickSound(Context context) {
        int MusicID = R.raw.click;
        ClickSound = MediaPlayer.create(context, MusicID);

        try {
            if (ClickSound.isPlaying()) {
                ClickSound.stop();
                ClickSound.release();
            }
            ClickSound.setOnCompletionListener(MediaPlayer::release);
            ClickSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayKeyPressSound(Context context) {
        int MusicID = R.raw.keypress;
        KeyPressSound = MediaPlayer.create(context, MusicID);

        try {
            if (KeyPressSound.isPlaying()) {
                KeyPressSound.stop();
                KeyPressSound.release();
            }
            KeyPressSound.setOnCompletionListener(MediaPlayer::release);
            KeyPressSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayCorrectSound(Context context) {
        int MusicID = R.raw.correct;
        CorrectSound = MediaPlayer.create(context, MusicID);

        try {
            if (CorrectSound.isPlaying()) {
                CorrectSound.stop();
                CorrectSound.release();
            }
            CorrectSound.setOnCompletionListener(MediaPlayer::release);
            CorrectSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayBlockSound(Context context) {
        int MusicID = R.raw.block;
        BlockSound = MediaPlayer.create(context, MusicID);

        try {
            if (BlockSound.isPlaying()) {
                BlockSound.stop();
                BlockSound.release();
            }
            BlockSound.setOnCompletionListener(MediaPlayer::release);
            BlockSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayIncorrectSound(Context context) {
        int MusicID = R.raw.incorrect;
        IncorrectSound = MediaPlayer.create(context, MusicID);

        try {
            if (IncorrectSound.isPlaying()) {
                IncorrectSound.stop();
                IncorrectSound.release();
            }
            IncorrectSound.setOnCompletionListener(MediaPlayer::release);
            IncorrectSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlaySaveSound(Context context) {
        int MusicID = R.raw.save;
        SaveSound = MediaPlayer.create(context, MusicID);

        try {
            if (SaveSound.isPlaying()) {
                SaveSound.stop();
                SaveSound.release();
            }
            SaveSound.setOnCompletionListener(MediaPlayer::release);
            SaveSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayOverSound(Context context) {
        int MusicID = R.raw.over;
        OverSound = MediaPlayer.create(context, MusicID);

        try {
            if (OverSound.isPlaying()) {
                OverSound.stop();
                OverSound.release();
            }
            OverSound.setOnCompletionListener(MediaPlayer::release);
            OverSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void PlayHotSound(Context context) {
        int MusicID = R.raw.hot;
        HotSound = MediaPlayer.create(context, MusicID);

        try {
            if (HotSound.isPlaying()) {
                HotSound.stop();
                HotSound.release();
            }
            HotSound.setOnCompletionListener(MediaPlayer::release);
            HotSound.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
