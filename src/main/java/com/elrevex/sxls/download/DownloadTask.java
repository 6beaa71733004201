/*
 * Downloads one URL to external storage on a background thread, writes into a temporary file and
 * reports each stage to an optional DownloadListener. Callers set the listener, file name and
 * extension before execute. doInBackground builds the path, streams the response in 1 KB chunks
 * and publishes a percent. The main-thread callbacks then rename the temp file to its final name
 * on success, or delete it on failure or cancel. basePath is rewritten during the run, so
 * getFilePath gives the full target only after doInBackground has filled basePath in.
 */
package com.elrevex.sxls.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	/**
	 * getFilePath appends this to basePath to form the final file name, e.g. ".mp3".
	 */
	private String fileSuffix;
	private String baseName;
	/**
	 * No setter exists in this class, so a run starts with it empty and uses the default download
	 * directory; afterwards it holds the directory plus baseName without extension.
	 */
	private String basePath;
	private DownloadListener listener;
	
	public final String getFilePath() {
		return basePath + fileSuffix;
	}

	public final void setOnDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	public final void setFileExtension(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public final void setFileName(String baseName) {
		this.baseName = baseName;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		boolean errorFlag = false;
		InputStream is = null;
		FileOutputStream os = null;
		HttpURLConnection conn = null;
		try {
			if (TextUtils.isEmpty(baseName)) {
				baseName = String.valueOf(System.currentTimeMillis());
			}
			if (TextUtils.isEmpty(basePath)) {
				basePath = Environment.getExternalStorageDirectory().getPath() + PathConfig.downloadDir;
			} else {
				basePath = Environment.getExternalStorageDirectory().getPath() + basePath;
			}
			FileUtils.createDirectory(basePath);
			// From here basePath is the target path without extension, e.g.
			// <storage><downloadDir>song; the temp file, onCancelled and onPostExecute all add
			// ".temp" to it.
			basePath += baseName;
			File file = new File(basePath + ".temp");
			// The bytes go to a temp file, renamed to the target on success and deleted otherwise;
			// an existing temp file is removed so writing starts from zero bytes.
			if (file.exists()) {
				file.delete();
			}
			int totalSize = 0;
			int totalProgress = 0;
			file.createNewFile();
			os = new FileOutputStream(file);
			URL url = new URL(params[0]);
			conn = (HttpURLConnection) url.openConnection();
			conn = CommonUtils.setupConnection(conn, 5000);
			is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, and that value goes
			// straight into getPercent.
			totalSize = conn.getContentLength();
			int len = 0;
			byte[] buffer = new byte[1024];
			int percent = 0;
			// After cancel the loop keeps reading to the end of the stream but skips writing and
			// progress, so those bytes are discarded.
			while ((len = is.read(buffer)) != -1) {
				totalProgress = totalProgress + len;
				if (!isCancelled()) {
					os.write(buffer, 0, len);
					percent = CommonUtils.getPercent(totalProgress, (float)totalSize);
					publishProgress(percent);
				}
			}
			if (!isCancelled()) {
				os.flush();
			}
		} catch (SocketTimeoutException e) {
			// 超时异常
			errorFlag = true;
			Log.i("XFMain", "DownLoadFileTask-SocketTimeoutException");
		} catch (FileNotFoundException e) {
			// 文件未找到异常
			errorFlag = true;
			Log.i("XFMain", "DownLoadFileTask-FileNotFoundException");
		} catch (IOException e) {
			// IO异常
			errorFlag = true;
			Log.i("XFMain", "DownLoadFileTask-IOException");
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				return false;
			}
		}
		if (errorFlag) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// Once cancel has been called, AsyncTask calls this on the main thread instead of
		// onPostExecute, so the temp file is removed here.
		FileUtils.deleteFile(basePath + ".temp");
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The rename to the final name happens only when a listener is set; on failure the temp
		// file is deleted either way.
		if (result == true) {
			if (listener != null) {
				FileUtils.renameFile(basePath + ".temp", getFilePath());
				Log.i("XFMain", getFilePath());
				listener.onSuccess();
			}
		} else {
			FileUtils.deleteFile(basePath + ".temp");
			if (listener != null) {
				listener.onFailure();
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (listener != null) {
			// Only the first value is forwarded, since each publishProgress call passes one
			// percent.
			listener.onProgress(values[0]);
		}
	}

}
