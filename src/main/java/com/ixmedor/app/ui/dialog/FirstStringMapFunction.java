/*
 * A single shared, stateless RxJava mapper that casts each item to String and emits what
 * GoodDetailNoDescribeDialog.first returns; a non-String item fails the cast.
 */
package com.ixmedor.app.ui.dialog;

import io.reactivex.functions.Function;

final class FirstStringMapFunction implements Function {
    private static final FirstStringMapFunction INSTANCE = new FirstStringMapFunction();

    private FirstStringMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return GoodDetailNoDescribeDialog.first((String) obj);
    }
}
