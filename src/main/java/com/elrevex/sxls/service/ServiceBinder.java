/*
 * Binder that hands bound clients the DownLoadService instance passed to its constructor.
 */
package com.elrevex.sxls.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
	
    final DownLoadService service;
    
    public ServiceBinder(DownLoadService service) {
        this.service = service;
    }

    public final DownLoadService getService() {
        return service;
    }
}
