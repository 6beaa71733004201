/*
 * Downloads one AudioInfo track for DownLoadService into a temp file, then renames it into the
 * data directory. It first checks the network and free space. It resumes from the track's stored
 * byte count with an HTTP Range header, writes through a RandomAccessFile, and broadcasts progress
 * once per five-percent step. The loop keeps going only while service.state is 1, so another
 * thread stops it by changing that state. currentId, file names, paths, sizes and the task list
 * are service fields that this runnable writes. On success it marks the row state 4, removes the
 * task and starts the next one.
 */
package com.elrevex.sxls.service;

import android.content.Intent;
import android.util.Log;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;
import com.elrevex.sxls.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

final class DownloadRunnable implements Runnable {
    
    /**
     * The owning service; its fields carry the current task's names, sizes and state between this
     * runnable and the service.
     */
    final DownLoadService service;
    
    /**
     * The AudioInfo track that this runnable downloads.
     */
    private final AudioInfo downloadInfo;

    /**
     * Creates a new DownloadRunnable instance.
     */
    DownloadRunnable(DownLoadService downLoadService, AudioInfo info) {
    	service = downLoadService;
    	downloadInfo = info;
    }

    /**
     * @see Runnable#run()
     */
    @Override
	public final void run() {
    	// A null task has nothing to download, so the queue moves straight to the next one.
    	if (downloadInfo == null) {
    		service.startNextTask();
    		return;
    	}
    	Log.i("XFMain", "下载核心：downloadFlagid前："+service.currentId);
		// currentId is set before any check, so a task that fails the network or storage test is
		// still recorded as current.
		service.currentId = downloadInfo.getFlagId();
		Log.i("XFMain", "下载核心：downloadFlagid后："+service.currentId);
    	// With no network every task is suspended, and flag 1 tells listeners which track stopped.
    	if (!NetworkUtil.isNetworkAvailable(service)) {//无网络
    		service.suspendAll();
			service.sendBroadcast(new Intent("com.elrevex.sxls.receiver.message")
	         .putExtra("type","msg")
	         .putExtra("msg",service.getString(R.string.error_1)));
			service.sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast")
	         .putExtra("flag", 1)
	         .putExtra("flagid", downloadInfo.getFlagId()));
			return;
    	}
    	// storageDir must be set and FileUtils.isStorageInsufficient must pass for 5 * 1024 * 1024
    	// = 5242880 bytes; otherwise everything is suspended and flag 2 is broadcast.
    	if (service.storageDir == null || FileUtils.isStorageInsufficient(5 * 1024 * 1024)) {
			service.suspendAll();
			service.sendBroadcast(new Intent("com.elrevex.sxls.receiver.message")
	         .putExtra("type","msg")
	         .putExtra("msg",service.getString(R.string.error_5)));
			service.sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast")
	         .putExtra("flag", 2)
	         .putExtra("flagid", downloadInfo.getFlagId()));
			return;
		}
    	Log.i("XFMain", "开始下载："+downloadInfo.getDownloadUrl());
    	// The name is the hash of the URL followed by the flag id, so one URL under two flag ids
    	// gives two files. AudioPlayerService builds the same name to play the file.
    	service.fileName = HashUtils.hash(String.valueOf(downloadInfo.getDownloadUrl()) + downloadInfo.getFlagId());
    	service.tempPath = service.storageDir+PathConfig.cacheDir;
		service.dataPath = service.storageDir+PathConfig.appDataDir;
		FileUtils.createDirectory(service.tempPath);
		FileUtils.createDirectory(service.dataPath);
		// Directories are created before the name is appended; after this, both fields hold full
		// paths without their suffixes.
		service.tempPath += service.fileName;
		service.dataPath += service.fileName;
		File tmpFile = new File(service.tempPath + ".temp");
		// downloadedSize is the resume offset; 0 means a fresh download.
		service.downloadedSize = (int) downloadInfo.getDownloadSize();
    	// The finally block writes transferredBytes back, so it is kept equal to the running count
    	// after every read.
    	int transferredBytes = service.downloadedSize;
    	HttpURLConnection conn = null;
		InputStream is = null;
		RandomAccessFile file = null;
    	try {
    		// A fresh start deletes any leftover temp file so that stale bytes are not mixed into
    		// the new download.
    		if(downloadInfo.getDownloadSize()==0){//第一次下载，如果文件存在，就删除
    			if (tmpFile.exists()) {
    				tmpFile.delete();
    			}
    			tmpFile.createNewFile();
    		}
    		URL url = new URL(downloadInfo.getDownloadUrl());
            conn = (HttpURLConnection)url.openConnection();
    		conn = CommonUtils.setupConnection(conn, 20000);
    		if (downloadInfo.getDownloadSize() != 0) {
    			// Resuming asks for everything from the saved offset to the last byte. For
    			// example, with fileSize 1000 and 400 bytes saved, the header is bytes=400-999.
    			conn.setRequestProperty("Range", "bytes="+ service.downloadedSize +"-"+ (downloadInfo.getFileSize() - 1));
    		}
    		is = conn.getInputStream();
    		service.fileSize = 0;
    		// A fresh download takes its size from Content-Length, which is -1 when unknown. A
    		// resumed one reuses the stored total, because a ranged reply reports only the
    		// remaining length.
    		if (downloadInfo.getDownloadSize() == 0)
    			service.fileSize = conn.getContentLength();
    		else
    			service.fileSize = (int) downloadInfo.getFileSize();
    		file = new RandomAccessFile(tmpFile, "rwd");
    		// The file is preallocated only for a known positive size; the write pointer then
    		// moves to the resume offset.
    		if (service.fileSize > 0)
    			file.setLength(service.fileSize);
    		file.seek(service.downloadedSize);
    		// The total is recorded only on the first attempt, so later resumes can build their
    		// Range header from it.
    		if (downloadInfo.getDownloadSize() == 0) {
    			downloadInfo.setFileSize(service.fileSize);
        		service.audioDao.updateFileSize(downloadInfo.getFlagId(), service.fileSize);
    		}
    		byte[] buffer = new byte[1024];
    		int count = 0;
    		boolean[] progress = new boolean[20];
    		int curProgress = 0;
    		// The loop ends at end of stream or as soon as service.state is no longer 1.
    		while ((count = is.read(buffer)) != -1 && service.state == 1) {
    			service.downloadedSize += count;
    			transferredBytes = service.downloadedSize;
    			downloadInfo.setDownloadSize(service.downloadedSize);
    			file.write(buffer, 0, count);
    			int percent = CommonUtils.getPercent(service.downloadedSize, service.fileSize);
    			// map the percentage to one of 20 five-percent steps, each broadcast once
                for(int i = 0; i < progress.length; i++){
                	// Example: percent 37 falls in 35 < p <= 40 and gives step 7. Percent 0
                	// matches no step, so curProgress keeps its previous value (0 at first).
                	if(percent > i * 5 && percent <= ( i+1) * 5)
                		curProgress = i;
                }
                // 100 always broadcasts, so the final size goes out even when step 19 (96 to 100)
                // was already marked by an earlier percent.
                if(!progress[curProgress] || percent==100){
                	progress[curProgress] = true;
                    service.sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast")
                    	 .putExtra("flag", 4)
                    	 .putExtra("filesize",service.fileSize) 
                    	 .putExtra("flagid", downloadInfo.getFlagId())
                    	 .putExtra("downloadsize", service.downloadedSize));
                }
    		}
    		// The file is closed before the rename, and nulling it makes the finally block skip a
    		// second close.
    		file.close();
    		file = null;
    		// A state other than 1 here means the download was stopped from outside, not that the
    		// stream ended.
    		if (service.state != 1) {
    			service.onTaskStopped(downloadInfo);
            } else {
            	Log.i("XFMain", "下载完毕："+downloadInfo.getTitle()+","+downloadInfo.getDownloadUrl());
				FileUtils.renameFile(service.tempPath+ ".temp",service.dataPath + ".data");
				FileUtils.deleteFile(service.tempPath+ ".temp");
            	// State 4 makes the row one of the downloaded tracks that the player lists; the
            	// dlupdate broadcast then names the album whose list changed.
            	service.audioDao.setStateByFlagId(downloadInfo.getFlagId(), 4);
            	service.removeTaskById(downloadInfo.getFlagId());
            	service.sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast")
	                .putExtra("flag", 3)
	                .putExtra("flagid", downloadInfo.getFlagId()));
            	service.sendBroadcast(new Intent("com.elrevex.sxls.service.audioplayer.common")
                 .putExtra("action","dlupdate")
            	.putExtra("albumid", downloadInfo.getAlbumId()));
            	// Sizes are cleared so the next task does not start from this one's numbers.
            	service.fileSize = 0;
            	service.downloadedSize = 0;
            	service.startNextTask();
            }
    	} catch (SocketTimeoutException e) {//连接超时
    		// Timeouts, missing resources, other I/O failures and close failures are reported with
    		// codes 0, 1, 2 and 3.
    		DownLoadService.onDownloadError(service,0,downloadInfo,e);
    	} catch (FileNotFoundException e) {//资源找不到异常
    		DownLoadService.onDownloadError(service,1,downloadInfo,e);
        } catch (IOException e) {
        	DownLoadService.onDownloadError(service,2,downloadInfo,e);
        } finally {
    		int index = service.indexOfTask(downloadInfo.getFlagId());
    		if (index != -1) {
    			((AudioInfo) service.tasks.get(index)).setDownloadSize((long) transferredBytes);
    			// Only a task still queued (stopped or failed) keeps its size; a reset, deleted or
    			// finished one is gone from the queue and its row must not be written again.
    			service.audioDao.updateDownloadedSize(downloadInfo.getFlagId(), (long) transferredBytes);
    		}
			// Streams and the connection are closed on every path, including a stopped or failed
			// download.
			try {
				if (is != null) {
					is.close();
				}
				if (file != null) {
					file.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				DownLoadService.onDownloadError(service,3,downloadInfo,e);
			}
			Log.i("XFMain", "下载核心：downloadFlagid结尾时："+service.currentId);
		}
    }
}
