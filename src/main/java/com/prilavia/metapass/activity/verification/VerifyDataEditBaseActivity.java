/*
 * Static helpers for verification data entry. They convert code digits into gender, nationality
 * and century values and back again, check phone, birth-date and email strings against fixed
 * patterns, and map carrier names from string resources to two-digit codes. Every method is static
 * even though the class extends BaseActivity.
 */
package com.prilavia.metapass.activity.verification;

import android.content.Context;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.util.PrintLog;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class VerifyDataEditBaseActivity extends BaseActivity {

    /**
     * "0" gives the female string and any other value gives the male one; a null genderType
     * throws.
     */
    public static String getGenderString(String genderType, Context ctx){
        if (genderType.equals("0")) {
            return ctx.getString(R.string.auth_mobile_female);
        }
        return ctx.getString(R.string.auth_mobile_male);
    }

    /**
     * Odd numbers give "1" and even numbers give "0", so "3" gives "1" and "4" gives "0". Null or
     * empty input keeps "0", and non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static String getGender(String data){
        String gender = "0";
        if (StringUtils.isNotEmpty(data)) {
            int genderData = Integer.valueOf(data);

            if (genderData % 2 == 1) {
                gender = "1";
            }
        }
        return gender;
    }

    /**
     * Any string not listed keeps the default "19"; a null data throws in the switch.
     */
    public static String getBirthYear(String data) {
        String year = "19";

        switch (data) {
            case "1":
            case "2":
            case "5":
            case "6":
                year = "19";
                break;
            case "3":
            case "4":
            case "7":
            case "8":
                year = "20";
                break;
            case "9":
            case "0":
                year = "18";
                break;
        }

        return year;
    }

    /**
     * Reverses getBirthYear and getGender: the first two characters of birth pick the century,
     * then gender and nation pick the digit. For example, birth "19901231", nation "1" and gender
     * "0" give "2", which getBirthYear maps back to "19". Under "18" nation is ignored, and a
     * birth shorter than two characters throws.
     */
    public static String getIDLast(String birth, String nation, String gender){
        String y = birth.substring(0, 2);
        switch(y){
            case "18":
                if (gender.equals("0")) {
                    return "0";
                } else {
                    return "9";
                }
            case "19":
                if (gender.equals("0")) {
                    if (nation.equals("1")) {
                        return "2";
                    } else {
                        return "6";
                    }
                } else {
                    if (nation.equals("1")) {
                        return "1";
                    } else {
                        return "5";
                    }
                }
            case "20":
                if (gender.equals("0")) {
                    if (nation.equals("1")) {
                        return "4";
                    } else {
                        return "8";
                    }
                } else {
                    if (nation.equals("1")) {
                        return "3";
                    } else {
                        return "7";
                    }
                }
        }

        // Reached only for a century prefix other than "18", "19" or "20"; gender is then returned
        // unchanged.
        return gender;
    }

    public static String getNationString(String nationType, Context ctx) {
        if (nationType.equals("1")) {
            return ctx.getString(R.string.auth_mobile_local1);
        } else {
            return ctx.getString(R.string.auth_mobile_foreigner);
        }
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        boolean rtn = false;

        if (phoneNumber == null) return rtn;
        // Matches 10- or 11-digit strings that start with 010, 011 or 016 to 019, such as
        // "01012345678"; hyphens or spaces make it fail.
        String regex = "^01(?:0|1|[6-9])(\\d{4}|\\d{3})(\\d{4})$";
        rtn = Pattern.matches(regex, phoneNumber);
        PrintLog.e("phoneNumber : "+phoneNumber);
        return rtn;
    }

    public static boolean isBirth(String birth) {
        boolean rtn = false;

        if( birth == null ) return rtn;
        // Only the length is tested, so any 8-character string passes, for example "19901231".
        if ( birth.length() == 8 )
            rtn = true;

        return rtn;
    }

    public static boolean isEmail(String email) {
        boolean rtn = false;

        if( email == null ) return rtn;
        String regex = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
        rtn = Pattern.matches(regex, email);

        return rtn;
    }

    public static String getCarrier(Context c, int index) {
        if (index < getCarriers(c).size()) {
            return getCarriers(c).get(index);
        } else {
            return null;
        }
    }

    public static List<String> getCarriers(Context c) {
        return Arrays.asList(
                c.getString(R.string.carrier_skt),
                c.getString(R.string.carrier_kt),
                c.getString(R.string.carrier_lgu),
                c.getString(R.string.carrier_mvno_skt),
                c.getString(R.string.carrier_mvno_kt),
                c.getString(R.string.carrier_mvno_lgu));
    }

    public static int indexOfcarriers(Context c, String carrier){
        return getCarriers(c).indexOf(carrier);
    }

    public static String changeCarrierData(Context c, String carrier) {
        int carrierCode = indexOfcarriers(c, carrier);
        // The third name (index 2) becomes "03", and a name not in the list (index -1) becomes
        // "00".
        String changeCarrier = String.format("%02d",carrierCode+1); // 알뜰폰은 배열 뒷쪽에 배치

        PrintLog.e("telecom = "+changeCarrier);
        return changeCarrier;
    }

}
