/*
 * Callbacks a download reports through: start, percent progress, success, failure and cancel.
 */
package com.elrevex.sxls.download;

public interface DownloadListener {
	public void onSuccess();
	public void onFailure();
	public void onStart();
	public void onProgress(int percent);
	public void onCancel();
}
