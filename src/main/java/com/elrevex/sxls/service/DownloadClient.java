/*
 * Starts DownLoadService by intent action and binds to it. DownloadConnection later fills service,
 * and each method forwards to the matching service method. Because startService is called too, the
 * service keeps running after unbind until it stops itself, as its stopDownloads does.
 */
package com.elrevex.sxls.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * Every call is dropped until the connection sets service, and again after unbind.
 */
public final class DownloadClient {
	DownLoadService service;
	private ServiceConnection connection = new DownloadConnection(this);
	private ContextWrapper context;
	private boolean bound;

	public DownloadClient(ContextWrapper context) {
		this.context = context;
	}

	// 启动并绑定服务
	public final void startAndBind() {
		context.startService(new Intent("com.elrevex.sxls.service.download"));
		bound = this.context.bindService(new Intent("com.elrevex.sxls.service.download"),
				this.connection, Context.BIND_AUTO_CREATE);
	}

	// 开始一个具体的任务
	public final void startTaskById(int flagid) {
		if (this.service != null)
			this.service.startTaskById(flagid);
	}

	// 停止任务
	public final void pauseTask(int flagid, int... index) {
		// index passes through unchanged; the service uses index[0] only when more than one value
		// is given, otherwise it finds the task by flagid.
		if (this.service != null)
			this.service.pauseTask(flagid, index);
	}

	// 添加任务
	public final void addTask(AudioInfo task) {
		if (this.service != null)
			this.service.addTask(task);
	}
	public final void stopDownloads(){
		if(service!=null){
			this.service.stopDownloads();
		}
	}
	public final void deleteTasks(Object[] ids){
		if (this.service != null){
			this.service.deleteTasks(ids);
		}
	}
	public  final int getState(){
		if(service!=null){
			return this.service.getState();
		}
		// 0 is the service's idle value, so an unbound client reads as idle.
		return 0;
	}

	// 查找任务。
	public final int indexOfTask(int flagid) {
		if (this.service == null) {
			return -1;
		}
		return this.service.indexOfTask(flagid);
	}

	// 与服务解绑
	public final void unbind() {
		// Unbinds only after a successful bindService. service is cleared here because no
		// disconnect callback follows a deliberate unbind.
		if (bound) {
			this.context.unbindService(this.connection);
			bound = false;
			this.service = null;
		}
	}

	public final void deleteTask(int flagid, int... index) {
		if (service != null)
			this.service.deleteTask(flagid, index);
	}
	public final int getCurrentId() {
		if (service != null)
			return this.service.getCurrentId();
		
		return -1;
	}
	public final void pauseQueue(){
		if(service!=null)
			this.service.pauseQueue();
	}
}
