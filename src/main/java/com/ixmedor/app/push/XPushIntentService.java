/*
 * Receives messages and events from the igexin push SDK as a GTIntentService subclass. Every
 * transmitted message is acknowledged to the SDK first. Its payload is then parsed as JSON, and
 * showNotification turns it into a system notification only when notify is "0" and notify_effect
 * is "1" or "2". Command results are routed by action code to logSetTagResult or
 * logFeedbackResult, which only log them. The remaining callbacks just log what they receive, and
 * nothing here keeps state between callbacks.
 */
package com.ixmedor.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.ixmedor.app.R;
import com.ixmedor.app.utils.JsonUtils;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 */
public class XPushIntentService extends GTIntentService {
    private static final String TAG = "GTIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();

        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback with action id 90001 goes out before the payload is examined, so even a
        // null or unparseable payload is acknowledged. The returned boolean is only logged and
        // never retried.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // A null payload ends handling after this log, and no notification is shown.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
            // Every value read below is cast to String, so a non-string JSON value makes the cast
            // throw ClassCastException. For example,
            // {"notify":"0","notify_effect":"1","title":"Hi"} shows a notification titled Hi with
            // no tap action, because intent_uri is missing.
            Map<?, ?> param = JsonUtils.toMap(data);
            String notify = (String) param.get("notify");
            // A missing notify, or any value other than "0", is ignored; so is any notify_effect
            // other than "1" or "2", and those two behave identically.
            if (notify != null) {
                switch (notify) {
                    case "0": {
                        String notifyEffect = (String) param.get("notify_effect");
                        if (notifyEffect != null) {
                            switch (notifyEffect) {
                                case "1":
                                case "2":
                                    showNotification(XPushIntentService.this, (String) param.get("intent_uri"),
                                            (String) param.get("title"),
                                            (String) param.get("content"));

                                    break;
                                default:
                                    break;
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds and posts one notification. intentUri, title and content may each be null or empty,
     * in which case that part is left out. Every call posts with id 1, so a new notification
     * replaces the one still showing.
     */
    public void showNotification(Context context, String intentUri, String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // With no URI, or one that fails to parse, the notification gets no content intent and
        // tapping it launches nothing.
        if (!TextUtils.isEmpty(intentUri)) {
            try {
                // URI_INTENT_SCHEME reads the intent: form, in which component, extras and flags
                // are encoded in the string, so the payload decides which activity opens.
                Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                // The selector and the grant-URI-permission flags carried by the parsed string are
                // removed. The launched intent therefore resolves by its own fields and carries no
                // read, write, persistable or prefix URI grant.
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置Notification的ContentIntent
                builder.setContentIntent(contentIntent);
            } catch (URISyntaxException e) {
                // A malformed URI is only printed; the notification is still posted, just without
                // a tap action.
                e.printStackTrace();
            }
        }
        builder.setAutoCancel(true);
        builder.setTicker("您有一条新通知");
        builder.setSmallIcon(R.drawable.logo);
        builder.setDefaults(Notification.DEFAULT_SOUND);

        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        //获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //用NotificationManager的notify方法通知用户生成标题栏消息通知
        notifyManager.notify(1, builder.build());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Results are matched by raw action code. Code 10009 is cast to SetTagCmdMessage and code
        // 10006 to FeedbackCmdMessage; any other action is only logged above.
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // code must be a decimal integer string, because Integer.valueOf throws for null or
        // non-numeric input. For example, "20003" logs the duplicate-tag text, while an unlisted
        // "20007" keeps the initial unknown-error text, the same text that 20005 sets.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback fields; the result string is not interpreted.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = "
                + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
