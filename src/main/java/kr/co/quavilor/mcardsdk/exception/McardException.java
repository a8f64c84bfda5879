package kr.co.quavilor.mcardsdk.exception;

/**
 * Checked exception carrying an ErrorType, so callers can branch on the cause without parsing the
 * message text.
 */
public class McardException extends Exception {
    // 에러의 종류
    private ErrorType errorType;

    public McardException(String message, ErrorType err) {
        super(message);
        errorType = err;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    // 에러 종류별로 바꿀 수 있는 enum
    public enum ErrorType {
        invalidLength,              // 유효하지 않은 길이
        invalidDataFormat,          // 유효하지 않은 데이터 포맷
        invalidDeviceKey,           // device_key 유효성 실패
        invalidToken,               // token 유효성 실패
        invalidUid,                 // uid 유효성 실패
        noApiRequestListener,       // API 통신을 위한 listener가 등록되어있지 않음.
        encFail,
        invalidMid,
        invalidCuCode,
        invalidSmsNo,
        invalidTermsYN,
        invalidPrivacyYN,

    }

}
