/*
 * Uncaught-exception handler installed by MainApp. It builds a message string from the throwable,
 * runs CommonUtils.cleanUp with the stored context, and then ends the process with exit status 0,
 * followed by killing its own pid.
 */
package com.elrevex.sxls.common;

import android.content.Context;

public final class CrashHandler
        implements java.lang.Thread.UncaughtExceptionHandler {

    private Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("DefaultExceptionHandler-e>");
        stringbuilder.append(throwable.getMessage());
        com.tencent.mm.sdk.platformtools.c.b("XFMain", stringbuilder.toString());
        CommonUtils.cleanUp(context);
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
