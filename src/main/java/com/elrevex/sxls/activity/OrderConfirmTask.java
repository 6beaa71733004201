/*
 * Once an order result succeeds, shows a confirmation dialog with the order number, taken from the
 * first result argument, and the product price. Its positive button starts payment through
 * PayClickListener and its negative button only closes the dialog. The superclass result is still
 * returned, so its success handling is kept.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.content.Context;

final class OrderConfirmTask extends com.elrevex.sxls.util.ResultDispatcher {
    final ScoreListActivity activity;
    private final com.elrevex.sxls.entity.ScoreProduct order;

    OrderConfirmTask(ScoreListActivity activity, Context context, com.elrevex.sxls.entity.ErrorInfo errorInfo, Object[] args,
                     com.elrevex.sxls.entity.ScoreProduct product) {
        super(context, errorInfo, args);
        this.activity = activity;
        order = product;
    }

    @Override
    public final boolean onSuccess() {
        new AlertDialog.Builder(activity).setTitle("")
                .setMessage("您的订单号：\n" + getArgs()[0] + "\n您的支付金额：" + order.getPrice() + "")
                .setPositiveButton("", new PayClickListener(this, order))
                .setNegativeButton("", new DialogCancelClickListener(this)).create().show();
        return super.onSuccess();
    }
}
