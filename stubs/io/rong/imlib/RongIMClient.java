// Stand-in for Rong IMLib's RongIMClient (IM SDK, not served): a plain stand-in. There is no IM service here, so
// the client is never connected and every call ends in the callback's onError, on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void quitChatRoom(String chatRoomId, final OperationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // chatRoomId is ignored in this stub; RongIMClient asks its server to leave that
                // room.
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
        });
    }

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
