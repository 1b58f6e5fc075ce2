/*
 * Maps numeric error codes to short user-facing messages and shows them through an SVProgressHUD.
 * Each constant pairs a code with a description. showError walks a fixed chain of comparisons,
 * stores the chosen text in a static field and passes it to the HUD. Codes with no branch in the
 * chain, including some declared here, fall back to the message the caller supplies.
 */
package com.ixmedor.app.common;

import com.bigkoo.svprogresshud.SVProgressHUD;

public enum ErrorCode {
    /**
     * Codes 10000 and 10001 are the first two compared in showError.
     */
    RESOURCE_NOT_FOUND(10000, "请求资源不存在"),
    BAD_CREDENTIALS(10001, "密码错误"),

    /**
     * Codes 10201 to 10224 cover verification codes, field formats, users, passwords and social
     * accounts; each has its own branch in showError.
     */
    VERIFY_CODE_PATTERN_ERROR(10201, "验证码输入错误"),
    VERIFY_CODE_TYPE_INVALID(10202, "验证码类型错误"),
    VERIFY_CODE_INVALID(10203, "验证码失效"),

    PATTERN_ERROR(10204, "格式错误"),
    USERNAME_PATTERN_ERROR(10205, "用户名格式错误"),
    PASSWORD_PATTERN_ERROR(10206, "密码格式错误"),
    NICKNAME_PATTERN_ERROR(10207, "昵称格式错误"),
    NICKNAME_EXISTS(10208, "昵称已经存在"),
    USERNAME_EXISTS(10209, "用户名已经存在"),
    USER_NOT_FOUND(10210, "用户不存在"),
    USER_EXISTS(10211, "用户已经存在"),
    USER_TOKEN_EXPIRIED(10212, "用户登陆过期"),
    USER_UPDATE_PASSWORD_NOT_MATCH(10213, "密码不匹配"),
    USER_UPDATE_PASSWORD_OLDPASSWORD_PATTERN_ERROR(10214, "原密码格式错误"),
    USER_UPDATE_PASSWORD_NEWPASSWORD_PATTERN_ERROR(10215, "新密码格式错误"),
    USER_UPDATE_PASSWORD_NEWPASSWORD_SAME_AS_OLDPASSWORD_ERROR(10216, "新密码与旧密码一样"),

    SOCIAL_AUTHORIZE_CODE_INVALID(10217, "无效授权验证码"),
    SOCIAL_ACCESS_TOKEN_REQUEST_FAILED(10218, "请求token失败"),
    SOCIAL_USER_INFO_REQUEST_FAILED(10219, "获取第三方信息失败"),
    SOCIAL_PRIVODER_INVALID(10220, "Invalid privoder"),
    SOCIAL_PROVIDER_NOT_FOUND(10221, "社交账号不存在"),
    SOCIAL_PROVIDER_EXISTS(10222, "社交账号已存在"),
    SOCIAL_PROVIDER_UNIQUE_CONSTRAINT(10223, "Privoder unique constraint"),
    SOCIAL_UNBIND_REJECT(10224, "拒绝解绑社交账号"),

    /**
     * Account codes 10301 to 10304 are the last ones showError compares.
     */
    ACCOUNT_NOT_FOUND(10301, "账号不存在"),
    ACCOUNT_BLANCE_NOT_ENOUGH(10302, "账户余额不足"),
    ACCOUNT_CANCELLED(10303, "Account cancelled"),
    ACCOUNT_TRANSACTION_TYPE_INVALID(10304, "Invalid account transaction type"),

    /**
     * From here down no code has a branch in showError, so for 20001 to 20004, 10532, 10513 and
     * 10535 the caller's msg is shown, not these descriptions.
     */
    SSQ_CONTENT_EMPTY(20001, "Ssq content empty"),
    SSQ_CONTENT_PATTERN_ERROR(20002, "Ssq content pattern error"),
    SSQ_EVENT_NOT_FOUND(20003, "Ssq event not found"),
    SSQ_EVENT_PURCHASE_UNAVAILABLE(20004, "Ssq event purchase unavaliable"),

    PRODUCT_OUT_OF_STOCK(10532, "库存不足，暂无法购买"),
    ORDER_UNDERSTOCK(10513, "库存不足，暂无法购买"),
    PRODUCT_PROPERTY_VIP_RESTRICTION_ERROR(10535, "为保障您的权益，系统不支持降级购买其他会员");

    /**
     * Static and shared by all constants and calls; showError assigns it on entry and reads it
     * only later in the same call.
     */
    private static String message;
    /**
     * showError looks codes up by comparison, not by ordinal, so reordering constants does not
     * change the mapping.
     */
    private final int code;
    private final String description;

    /**
     * Descriptions mix Chinese and English text and are shown to users exactly as given.
     */
    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }
    public int getCode() {
        return code;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Shows the description of a matching error code, otherwise the given message.
     */
    public static void showError(int code, String msg, SVProgressHUD mSVProgressHUD) {
        // Starts from the caller's text so that an unmatched code still shows something; for
        // example, code 20001 matches no branch, and msg is shown unchanged.
        message = msg;
        // Compares the code against one constant at a time, and the first match wins. For code
        // 10302 the chain reaches ACCOUNT_BLANCE_NOT_ENOUGH, and its description replaces msg.
        // Codes in the compared range are distinct, so the order of the chain does not change the
        // outcome.
        if (code == ErrorCode.RESOURCE_NOT_FOUND.getCode()) message = RESOURCE_NOT_FOUND.getDescription();
        else if (code == ErrorCode.BAD_CREDENTIALS.getCode()) message = BAD_CREDENTIALS.getDescription();

        else if (code == ErrorCode.VERIFY_CODE_PATTERN_ERROR.getCode()) message = VERIFY_CODE_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.VERIFY_CODE_TYPE_INVALID.getCode()) message = VERIFY_CODE_TYPE_INVALID.getDescription();
        else if (code == ErrorCode.VERIFY_CODE_INVALID.getCode()) message = VERIFY_CODE_INVALID.getDescription();

        else if (code == ErrorCode.PATTERN_ERROR.getCode()) message = PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.USERNAME_PATTERN_ERROR.getCode()) message = USERNAME_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.PASSWORD_PATTERN_ERROR.getCode()) message = PASSWORD_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.NICKNAME_PATTERN_ERROR.getCode()) message = NICKNAME_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.NICKNAME_EXISTS.getCode()) message = NICKNAME_EXISTS.getDescription();
        else if (code == ErrorCode.USERNAME_EXISTS.getCode()) message = USERNAME_EXISTS.getDescription();
        else if (code == ErrorCode.USER_NOT_FOUND.getCode()) message = USER_NOT_FOUND.getDescription();
        else if (code == ErrorCode.USER_EXISTS.getCode()) message = USER_EXISTS.getDescription();
        else if (code == ErrorCode.USER_TOKEN_EXPIRIED.getCode()) message = USER_TOKEN_EXPIRIED.getDescription();
        else if (code == ErrorCode.USER_UPDATE_PASSWORD_NOT_MATCH.getCode()) message = USER_UPDATE_PASSWORD_NOT_MATCH.getDescription();
        else if (code == ErrorCode.USER_UPDATE_PASSWORD_OLDPASSWORD_PATTERN_ERROR.getCode()) message = USER_UPDATE_PASSWORD_OLDPASSWORD_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.USER_UPDATE_PASSWORD_NEWPASSWORD_PATTERN_ERROR.getCode()) message = USER_UPDATE_PASSWORD_NEWPASSWORD_PATTERN_ERROR.getDescription();
        else if (code == ErrorCode.USER_UPDATE_PASSWORD_NEWPASSWORD_SAME_AS_OLDPASSWORD_ERROR.getCode()) message = USER_UPDATE_PASSWORD_NEWPASSWORD_SAME_AS_OLDPASSWORD_ERROR.getDescription();

        else if (code == ErrorCode.SOCIAL_AUTHORIZE_CODE_INVALID.getCode()) message = SOCIAL_AUTHORIZE_CODE_INVALID.getDescription();
        else if (code == ErrorCode.SOCIAL_ACCESS_TOKEN_REQUEST_FAILED.getCode()) message = SOCIAL_ACCESS_TOKEN_REQUEST_FAILED.getDescription();
        else if (code == ErrorCode.SOCIAL_USER_INFO_REQUEST_FAILED.getCode()) message = SOCIAL_USER_INFO_REQUEST_FAILED.getDescription();
        else if (code == ErrorCode.SOCIAL_PRIVODER_INVALID.getCode()) message = SOCIAL_PRIVODER_INVALID.getDescription();
        else if (code == ErrorCode.SOCIAL_PROVIDER_NOT_FOUND.getCode()) message = SOCIAL_PROVIDER_NOT_FOUND.getDescription();
        else if (code == ErrorCode.SOCIAL_PROVIDER_EXISTS.getCode()) message = SOCIAL_PROVIDER_EXISTS.getDescription();
        else if (code == ErrorCode.SOCIAL_PROVIDER_UNIQUE_CONSTRAINT.getCode()) message = SOCIAL_PROVIDER_UNIQUE_CONSTRAINT.getDescription();
        else if (code == ErrorCode.SOCIAL_UNBIND_REJECT.getCode()) message = SOCIAL_UNBIND_REJECT.getDescription();

        else if (code == ErrorCode.ACCOUNT_NOT_FOUND.getCode()) message = ACCOUNT_NOT_FOUND.getDescription();
        else if (code == ErrorCode.ACCOUNT_BLANCE_NOT_ENOUGH.getCode()) message = ACCOUNT_BLANCE_NOT_ENOUGH.getDescription();
        else if (code == ErrorCode.ACCOUNT_CANCELLED.getCode()) message = ACCOUNT_CANCELLED.getDescription();
        else if (code == ErrorCode.ACCOUNT_TRANSACTION_TYPE_INVALID.getCode()) message = ACCOUNT_TRANSACTION_TYPE_INVALID.getDescription();
        // Calls the HUD without a null check, so callers must pass a non-null instance.
        mSVProgressHUD.showErrorWithStatus(message);
    }
}
