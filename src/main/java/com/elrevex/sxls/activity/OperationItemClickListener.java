/*
 * Runs the download action picked in the operation dialog for one track. The dialog is dismissed
 * first. Then activity.pendingAction and the picked index choose between queueing, pausing,
 * resuming and cancelling through the activity's download service.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * Acts on the item picked in the operation dialog. pendingAction tells which item list is shown:
 * 0 {开始下载}, 1 {暂停下载, 取消下载}, 2 {继续下载, 取消下载}, 3 {取消下载}.
 */
final class OperationItemClickListener implements AdapterView.OnItemClickListener {
	final LocalAudioListActivity activity;

	private final int position;

	private final AudioInfo task;

	OperationItemClickListener(LocalAudioListActivity activity, int position, AudioInfo task) {
		this.activity = activity;
		this.position = position;
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		activity.operationDialog.dismiss();
		int action = activity.pendingAction;
		if (action == 0) {
			// 开始下载
			activity.downloadService.addTask(task);
		} else if ((action == 1 || action == 2) && index == 0) {
			if (action == 1) {
				// 暂停下载：the running task stops, is marked 3 and keeps its temp file
				activity.downloadService.pauseQueue();
			} else if (activity.downloadService.indexOfTask(task.getFlagId()) != -1) {
				// 继续下载：a stopped task still in the queue is started again
				activity.downloadService.startTaskById(task.getFlagId());
			} else {
				activity.downloadService.addTask(task);
			}
		} else {
			// 取消下载
			LocalAudioListActivity.cancelDownload(activity, task);
		}
	}
}
