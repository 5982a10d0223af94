package backend;

/**
 * Stand-in for the app's backend: a failed rule, answered as HTTP 400 {"Code":code,"Msg":message}.
 * The codes are the ones the app's JsonCallback knows; {@link #BAD_REQUEST} is this stand-in's own for a
 * missing or malformed parameter.
 */
final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;

    static final int BAD_REQUEST = 1000;
    static final int TOKEN = 1001;
    static final int PHONE_USED = 1002;
    static final int WRONG_LOGIN = 1003;
    static final int LOCKED = 1005;
    static final int WRONG_CODE = 1009;
    static final int NO_CODE = 1013;
    static final int CODE_EXPIRED = 1014;
    static final int NO_EMAIL = 1015;
    static final int PAY_METHOD = 1020;
    static final int BOUGHT = 1025;
    static final int NO_MONEY = 1030;
    static final int WRONG_ID_NUMBER = 1034;
    static final int NOT_LOCKED = 1035;
    static final int WRONG_AMOUNT = 1021;
    static final int WRONG_PASSWORD = 1012;
    static final int NO_PAY_PASSWORD = 1031;
    static final int WRONG_PAY_PASSWORD = 1032;
    static final int PAY_PASSWORD_SET = 1036;
    static final int CHECKED_IN = 1024;
    static final int WRONG_MEETING_CODE = 1026;
    static final int NO_REAL_NAME = 1006;
    static final int REAL_NAME_DONE = 1007;
    static final int CERTIFY_FAILED = 1008;
    static final int VIDEO_REVIEW = 1018;
    static final int FACEID_USED_UP = 1019;
    static final int ORDER_STATE = 1022;
    static final int MEETING_TIME = 1027;
    static final int SLOT_BOOKED = 1028;
    static final int EVALUATED = 1037;
    static final int EDUCATION_REVIEW = 1038;
    static final int CODE_UNUSABLE = 1040;
    static final int PLACE_SET = 1041;
    static final int TOO_LATE = 1042;

    final int code;

    Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
