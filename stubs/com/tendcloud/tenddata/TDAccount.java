// Stand-in for TalkingData's TDAccount (analytics SDK, not served): the account types the code reports.
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        REGISTERED, QQ, WEIXIN, SINA_WEIBO
    }
}
