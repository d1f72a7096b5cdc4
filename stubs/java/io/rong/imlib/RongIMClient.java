/*
 * Stand-in for RongCloud's RongIMClient (IMLib), written for this project from the app's calls;
 * not RongCloud's code. Only the connect callback and its error codes are used.
 */
package io.rong.imlib;

/** Holds the types that report how a connect attempt went. */
public class RongIMClient {

    /** Why a connect failed. */
    public enum ErrorCode {
        /** connect was called before RongIM.init. */
        NOT_INIT
    }

    /** The outcome of RongIM.connect, delivered on the main thread. */
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
