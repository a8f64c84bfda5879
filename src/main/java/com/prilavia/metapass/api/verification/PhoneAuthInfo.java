/*
 * Mutable holder filled through setters and read by VerificationAPI.sendMobileAuthCode, which
 * copies each field into a claim of the same name.
 */
package com.prilavia.metapass.api.verification;

/**
 * Identity data sent with an SMS code request: dateOfBirth yyyyMMdd, gender "0"/"1",
 * nationality "1" (Korean) or "2" (foreigner), telecom "01".."06".
 */
public class PhoneAuthInfo {
    /**
     * Fields are package-private with no getters, so only code in this package reads them; a field
     * whose setter is never called stays null.
     */
    String name;
    String dateOfBirth;
    String gender;
    String mobileNumber;
    String nationality;
    String telecom;

    public void setName(String name) {
        this.name = name;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }
}
