package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    final RegisterSuccessTask task;

    RegisterSuccessClickListener(RegisterSuccessTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("userName", this.task.getArgs()[0].toString());
        data.putExtra("", this.task.activity.pwdEdit.getText().toString().trim());
        this.task.activity.setResult(0, data);
        this.task.activity.finish();
    }
}
