/*
 * Shared Consumer for the token-refresh response. It saves the new token through SessionUtils only
 * when the response is non-null with code 0; otherwise the current token stays.
 */
package com.ixmedor.app.service;

import com.ixmedor.app.bean.Token;
import com.ixmedor.app.utils.SessionUtils;

import io.reactivex.functions.Consumer;

final class TokenConsumer implements Consumer {
    private static final TokenConsumer instance = new TokenConsumer();

    private TokenConsumer() {

    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        Token token = (Token) o;
        if (token != null && token.getCode() == 0) {
            SessionUtils.saveToken(token.getToken());
        }
    }
}
