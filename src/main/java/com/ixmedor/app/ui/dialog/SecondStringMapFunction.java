/*
 * A single shared, stateless RxJava mapper that casts each item to String and emits what
 * GoodDetailNoDescribeDialog.second returns; a non-String item fails the cast.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class SecondStringMapFunction implements Function {
    private static final SecondStringMapFunction INSTANCE = new SecondStringMapFunction();

    private SecondStringMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return GoodDetailNoDescribeDialog.second((String) obj);
    }
}
