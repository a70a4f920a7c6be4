// Stand-in for the QQ open SDK's UiError (com.tencent.tauth): why a QQ call failed.
package com.tencent.tauth;

public class UiError {

    private final int mErrorCode;
    private final String mErrorMessage;

    public UiError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode: " + mErrorCode + ", errorMsg: " + mErrorMessage;
    }
}
