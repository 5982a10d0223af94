package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage: the result of an alias call (setAlias, deleteAlias,
 * getAlias), as the receiver's onAliasOperatorResult gets it. Error code 0: success.
 */
public class JPushMessage {
    private final String alias;
    private final int sequence;
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    /**
     * The alias now set, or null when none is.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * The sequence number the call was made with.
     */
    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
