package com.melreria.melreria.ui.callback;

/**
 * A request the server refused, with the error code and message it answered.
 */
public class MyException extends Exception {
    private ErrorBean errorBean;

    public MyException(ErrorBean errorBean) {
        super(errorBean.Msg);
        this.errorBean = errorBean;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    /**
     * The server's error answer, {"Code":1003,"Msg":"..."}.
     */
    public static class ErrorBean {
        public int Code;
        public String Msg;
    }
}
