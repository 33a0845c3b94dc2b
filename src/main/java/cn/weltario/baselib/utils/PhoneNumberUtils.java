package cn.weltario.baselib.utils;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneNumberUtils {
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19, e.g. 13800000001.
     */
    public static boolean isCellPhone(String phone) {
        return phone != null && CELL_PHONE.matcher(phone).matches();
    }
}
