/*
 * Persists login state in small files under the app's private files directory and reads it back:
 * an account string, a password hash or hex-decoded key bytes, and single-character on/off flags.
 * Writers go through writeTextFile and writeBytesFile, which report failures with a save-failed
 * toast instead of throwing. Readers fall back to defaults (empty string, empty array, derived key
 * or fixed flag value) when a file is missing or unreadable. getAccount, deriveDefaultKey and
 * getProductMarketKey pick their result from the build's product and market checks on Quadetec,
 * testing combinations in a fixed order. The class is entirely static and reaches storage through
 * Quadetec.getAppContext unless a Context is passed in.
 */
package com.quadetec.android.quadetec.data.format;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class LoginStore {

    /**
     * Writes the device-derived account from getCurrentAccount, not a caller-supplied one, then
     * hex-decodes the password once and writes the same bytes to two files; password must have
     * even length, as hexToBytes requires.
     */
    static public void storeCredentials(String password) {
        writeTextFile(Quadetec.getAppContext(), "Account.dat", getCurrentAccount());
        byte[] passwordBytes = LoginStore.hexToBytes(password);
        writeBytesFile(Quadetec.getAppContext(), "Password.dat", passwordBytes);
        writeBytesFile(Quadetec.getAppContext(), "", passwordBytes);
    }

    /**
     * Rewrites the account file with the device account and replaces Password.dat with whatever
     * readStoredKey returns, so when the key file is absent or unreadable Password.dat is
     * rewritten as zero bytes but still exists for hasSavedPassword.
     */
    static public void clearPassword() {
        writeTextFile(Quadetec.getAppContext(), "Account.dat", getCurrentAccount());
        writeBytesFile(Quadetec.getAppContext(), "Password.dat", readStoredKey());
    }

    /**
     * Each pair of characters becomes one byte, high nibble first: "1aFF" gives 0x1A (1<<4 plus 10
     * = 26) and 0xFF (stored as -1). An odd-length string throws StringIndexOutOfBoundsException
     * on the final charAt(i + 1), and a non-hex character makes Character.digit return -1, which
     * is added in without a check.
     */
    static public byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
                    .digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Delegates to isValidEmail on whatever getAccount resolves; an empty stored account splits to
     * one segment and fails.
     */
    static public boolean hasValidAccount() {
        return isValidEmail(getAccount());
    }

    /**
     * Reads with a single read call into a fixed 32-byte buffer, so a shorter file leaves the tail
     * zero-filled and anything past 32 bytes is ignored; an IOException yields an empty array
     * instead.
     */
    static public byte[] readStoredKey() {
        byte[] data;
        try {
            if (!new File(Quadetec.getAppContext().getFilesDir(), "").exists()) {
                return new byte[0];
            }
            data = new byte[32];
            FileInputStream in = Quadetec.getAppContext().openFileInput("");
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            data = new byte[0];
        }
        return data;
    }

    /**
     * Only checks existence; the file is not opened or its length checked.
     */
    static public boolean hasStoredKey() {
        return new File(Quadetec.getAppContext().getFilesDir(), "").exists();
    }

    /**
     * A missing file or unrecognised content counts as enabled, via readFlagDefaultTrue.
     */
    static public boolean isAutoConnect() {
        return readFlagDefaultTrue(Quadetec.getAppContext(), "AutoConnect.dat");
    }

    /**
     * Uses the caller's Context, unlike isAutoConnect; an absent file means disabled.
     */
    static public boolean isAutoDetectDisplay(Context context) {
        return readFlagDefaultFalse(context, "AutoDetectDisplay.dat");
    }

    /**
     * Always returns true: writeTextFile reports errors with a toast rather than throwing, so
     * failures never reach the caller.
     */
    static public boolean saveAccount(String account) {
        writeTextFile(Quadetec.getAppContext(), "Account.dat", account);
        return true;
    }

    /**
     * Outside dev builds only the first 10 characters are hashed, so "abcdefghijKL" and
     * "abcdefghijXY" store the same bytes; loadPassword later reads these bytes back, up to 32 of
     * them. Like saveAccount it returns true even when the write fails.
     */
    static public boolean savePassword(String plainPassword) {
        String hashSource = plainPassword;
        if (!Quadetec.isDevBuild() && hashSource != null && hashSource.length() > 10) {
            hashSource = hashSource.substring(0, 10);
        }
        byte[] hashBytes = SecurityUtil.sha256(hashSource);
        writeBytesFile(Quadetec.getAppContext(), "Password.dat", hashBytes);
        return true;
    }

    public static boolean isValidEmail(String account) {
        String[] segments = account.split("@");
        if (segments.length != 2 || segments[0].length() <= 0)
            return false;

        // The dot is escaped because split takes a regular expression.
        String[] domainSegments = segments[1].split("\\.");
        if (domainSegments.length < 2) {
            return false;
        }

        for (String s : domainSegments) {
            if (s.length() == 0) {
                return false;
            }
        }
        return true;
    }

    static public boolean hasSavedPassword() {
        return new File(Quadetec.getAppContext().getFilesDir(), "Password.dat").exists();
    }

    /**
     * getCurrentAccount is trimmed and lower-cased but getAccount's result is not, so a match
     * needs the stored value already in that normalised form.
     */
    static public boolean isAccountMatch() {
        return getCurrentAccount().equals(getAccount());
    }

    static public String getCurrentAccount() {
        return AppUtil.getDeviceOrMacId().trim().toLowerCase();
    }

    /**
     * Picks the fallback key by product and market; branches are tried top to bottom and the first
     * true pair wins, with the final else covering every other combination.
     */
    private static byte[] deriveDefaultKey() {
        byte[] derived;
        if (Quadetec.isFetCht()) {
            try {
                String deviceId = AppUtil.getDeviceOrMacId();
                // Needs a device id of at least 14 characters whose first 8 and next 6 characters
                // parse as ints; otherwise the catch blocks return an empty array. Example: an id
                // starting "00000001000002" gives hash 1 and key 2, so rand starts at 3.
                long hash = Integer.parseInt(deviceId.substring(0, 8));
                int key = Integer.parseInt(deviceId.substring(8, 14));
                long rand = hash + key;
                // Arithmetic is in long, so the product does not wrap: 3 * 1103515245 + 12345 =
                // 3310558080, modulo 32768 is 7040, modulo 10000 stays 7040. For non-negative
                // input the result lies in 0..9999 before it is formatted and hashed.
                rand = ((rand * 1103515245) + 12345) % 32768 % 10000;  // ANSI C LCG
                derived = SecurityUtil.sha256(String.format("", (int) rand));
            } catch (NumberFormatException e) {
                return new byte[0];
            } catch (StringIndexOutOfBoundsException e) {
                return new byte[0];
            }
        } else if (Quadetec.isAppProduct() && Quadetec.isUsMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isAppProduct() && Quadetec.isChinaMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isDivergenceTips() && Quadetec.isTaiwanMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isDivergenceTips() && Quadetec.isUsMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isDivergenceTips() && Quadetec.isChinaMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isPatternTips() && Quadetec.isTaiwanMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isPatternTips() && Quadetec.isUsMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isPatternTips() && Quadetec.isChinaMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isTrend() && Quadetec.isUsMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else if (Quadetec.isTrend() && Quadetec.isChinaMarket()) {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        } else {
            derived = SecurityUtil.sha256(String.valueOf(new char[]{}));
        }
        return derived;
    }

    /**
     * Uses the stored Password.dat only when it exists and either needsAdRefresh is false or the
     * build is FetCht; every other case, including an IOException while reading, falls back to
     * deriveDefaultKey. The stored read fills a 32-byte buffer in one call.
     */
    static public byte[] loadPassword() {
        byte[] data;
        try {
            if (new File(Quadetec.getAppContext().getFilesDir(), "Password.dat").exists()
                    && (!Quadetec.needsAdRefresh() || Quadetec.isFetCht())) {
                data = new byte[32];
                FileInputStream in = Quadetec.getAppContext().openFileInput("Password.dat");
                in.read(data);
                in.close();
            } else {
                data = deriveDefaultKey();
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = deriveDefaultKey();
        }
        return data;
    }

    /**
     * A single read of at most 100 characters: longer content is cut off, and a missing file or an
     * IOException returns the empty string set above.
     */
    static public String readTextFile(Context context, String fileName) {
        String value = "";
        try {
            if (new File(context.getFilesDir(), fileName).exists()) {
                FileInputStream fIn = context.openFileInput(fileName);
                InputStreamReader isr = new InputStreamReader(fIn);

                char[] file = new char[100];
                isr.read(file);
                int size = 0;

                // count the characters actually read (unfilled slots stay '\0')
                for (int i = 0; i < file.length; i++) {
                    if (file[i] != 0) {
                        size++;
                    }
                }
                value = String.copyValueOf(file, 0, size);

                isr.close();
                fIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads up to 15 characters like readTextFile; only the exact text "0" returns false. A
     * missing file, "1", any other text, or an IOException (value stays empty) all return true.
     */
    static public boolean readFlagDefaultTrue(Context context, String fileName) {
        String value = "";
        try {
            if (new File(context.getFilesDir(), fileName).exists()) {
                FileInputStream fIn = context.openFileInput(fileName);
                InputStreamReader isr = new InputStreamReader(fIn);

                char[] file = new char[15];
                isr.read(file);
                int size = 0;

                for (int i = 0; i < file.length; i++) {
                    if (file[i] != 0) {
                        size++;
                    }
                }
                value = String.copyValueOf(file, 0, size);

                isr.close();
                fIn.close();
            } else {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (value.equals("1")) {
            return true;
        } else if (value.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mirror of readFlagDefaultTrue with the opposite default: only the exact text "1" returns
     * true, and a missing file, other text or a read error all return false.
     */
    static public boolean readFlagDefaultFalse(Context context, String fileName) {
        String value = "";
        try {
            if (new File(context.getFilesDir(), fileName).exists()) {
                FileInputStream fIn = context.openFileInput(fileName);
                InputStreamReader isr = new InputStreamReader(fIn);

                char[] file = new char[15];
                isr.read(file);
                int size = 0;

                for (int i = 0; i < file.length; i++) {
                    if (file[i] != 0) {
                        size++;
                    }
                }
                value = String.copyValueOf(file, 0, size);

                isr.close();
                fIn.close();
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (value.equals("1")) {
            return true;
        } else if (value.equals("0")) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Resolves the account by a fixed priority: product and market specific helpers first, then
     * the raw device id for FetCht, then the preference store's login account for Trend builds
     * whose account type differs from getDefaultAccountType, and finally Account.dat. The first
     * matching branch wins, so reordering changes which source applies.
     */
    public static String getAccount() {
        String str;
        if (Quadetec.isDivergenceTips() && Quadetec.isTaiwanMarket()) {
            str = divergenceTaiwanAccount();
        } else if (Quadetec.isDivergenceTips() && Quadetec.isUsMarket()) {
            str = divergenceUsAccount();
        } else if (Quadetec.isDivergenceTips() && Quadetec.isChinaMarket()) {
            str = divergenceChinaAccount();
        } else if (Quadetec.isPatternTips() && Quadetec.isTaiwanMarket()) {
            str = patternTaiwanAccount();
        } else if (Quadetec.isPatternTips() && Quadetec.isUsMarket()) {
            str = patternUsAccount();
        } else if (Quadetec.isPatternTips() && Quadetec.isChinaMarket()) {
            str = patternChinaAccount();
        } else if (Quadetec.isStrategy() && Quadetec.isV2() && Quadetec.isUsMarket()) {
            str = strategyUsAccount();
        } else if (Quadetec.isStrategy() && Quadetec.isV2() && Quadetec.isChinaMarket()) {
            str = strategyChinaAccount();
        } else if (Quadetec.isFetCht()) {
            // The raw id, without the trim and lower-casing that getCurrentAccount applies.
            str = AppUtil.getDeviceOrMacId();
        } else if (!(PreferenceStore.getInstance(Quadetec.getAppContext()).getAccountType().equals(LoginStore.getDefaultAccountType())) && Quadetec.isTrend()) {
            str = PreferenceStore.getInstance(Quadetec.getAppContext()).getLoginAccount();
        } else {
            str = LoginStore.readTextFile(Quadetec.getAppContext(), "Account.dat");
        }
        return str;
    }

    /**
     * Returns the empty string when modifyTime.dat is absent, via readTextFile.
     */
    public static String getModifyTime() {
        return LoginStore.readTextFile(Quadetec.getAppContext(), "modifyTime.dat");
    }

    /**
     * MODE_PRIVATE replaces any existing content. Errors are printed and shown as a saveFail toast
     * on the given context rather than thrown, so callers cannot tell success from failure.
     */
    static public void writeBytesFile(Context context, String fileName, byte[] data) {
        try {
            FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fOut.write(data);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(context, StringIds.saveFail);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(context, StringIds.saveFail);
        }
    }

    /**
     * Encodes with the platform default charset, the same one readTextFile's InputStreamReader
     * decodes with; error handling matches writeBytesFile.
     */
    static public void writeTextFile(Context context, String fileName, String value) {
        try {
            FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(value);
            osw.flush();
            osw.close();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, StringIds.saveFail);
        }
    }

    /**
     * Chooses a key by product and market in a fixed order where the first matching pair wins;
     * combinations not listed fall through to the final branch.
     */
    public static String getProductMarketKey() {
        char[] key;
        if (Quadetec.isAppProduct() && Quadetec.isOtherMarket()) {
            key = new char[]{};
        } else if (Quadetec.isAppProduct() && Quadetec.isUsMarket()) {
            key = new char[]{};
        } else if (Quadetec.isAppProduct() && Quadetec.isTaiwanMarket()) {
            key = new char[]{};
        } else if (Quadetec.isAppProduct() && Quadetec.isChinaMarket()) {
            key = new char[]{};
        } else if (Quadetec.isDivergenceTips() && Quadetec.isUsMarket()) {
            key = new char[]{};
        } else if (Quadetec.isPatternTips() && Quadetec.isUsMarket()) {
            key = new char[]{};
        } else if (Quadetec.isDivergenceTips() && Quadetec.isTaiwanMarket()) {
            key = new char[]{};
        } else if (Quadetec.isTrend() && Quadetec.isTaiwanMarket()) {
            key = new char[]{};
        } else if (Quadetec.isTrend() && Quadetec.isChinaMarket()) {
            key = new char[]{};
        } else if (Quadetec.isTrend() && Quadetec.isAlternateMarket()) {
            key = new char[]{};
        } else if (Quadetec.isTrend() && Quadetec.isUsMarket()) {
            key = new char[]{};
        } else {
            key = new char[0];
        }
        return String.valueOf(key);
    }

    /**
     * Each of these helpers serves one branch of getAccount and builds its String from a char
     * array literal.
     */
    private static String strategyUsAccount() {
        return String.valueOf(new char[]{});
    }

    private static String strategyChinaAccount() {
        return String.valueOf(new char[]{});
    }

    private static String patternTaiwanAccount() {
        return String.valueOf(new char[]{});
    }

    private static String patternUsAccount() {
        return String.valueOf(new char[]{});
    }

    private static String patternChinaAccount() {
        return String.valueOf(new char[]{});
    }

    private static String divergenceTaiwanAccount() {
        return String.valueOf(new char[]{});
    }

    private static String divergenceUsAccount() {
        return String.valueOf(new char[]{});
    }

    private static String divergenceChinaAccount() {
        return String.valueOf(new char[]{});
    }

    /** The app's RSA public key (asset SecurityUtil.keyFileName), Base64 of its X.509 form. */
    public static String getPublicKey() {
        // Copies the asset in 1024-byte chunks until read returns 0 or -1, then Base64-encodes
        // without line breaks; any IOException yields the empty string.
        try {
            java.io.InputStream in = Quadetec.getAppContext().getAssets().open(SecurityUtil.keyFileName);
            java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                key.write(buffer, 0, n);
            }
            in.close();
            return android.util.Base64.encodeToString(key.toByteArray(), android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looked up from resources on each call; getAccount compares the preference store's account
     * type against it.
     */
    public static String getDefaultAccountType() {
        return Quadetec.getAppContext().getResources().getString(Q98StringIds.default_account_type);
    }
}
