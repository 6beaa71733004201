package com.elrevex.sxls.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.elrevex.sxls.R;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one download at a time from a queue of at most 10 tasks. The state field decides what
 * happens when the running task's thread ends. Tasks are AudioInfo rows: getFlagId() is the flag
 * id used in broadcasts and lookups, and getState() is the task status (1 running, 2 waiting,
 * 3 stopped or failed).
 */
public class DownLoadService extends Service{
	private PowerManager.WakeLock wakeLock;
	private final IBinder binder=new ServiceBinder(this);
	//当前任务的重试次数
	int retryCount;
	int fileSize;
	int downloadedSize;
	List tasks=null;//下载的音频的集合
	AudioDao audioDao;//音频文件下载管理类
	private CollectDao collectDao;//具体的音频信息管理类
	String dataPath;
	String fileName;
	//队列状态：0 空闲，1 下载中，2 停止，3 删除当前任务，4 暂停当前任务，5 全部停止
	volatile int state;
	String tempPath;
	/**
	 * Stays null when external storage is not mounted at creation, and the temp-file paths built
	 * from it then begin with "null".
	 */
	String storageDir=null;//SD卡根目录路径
	int currentId;
	
	////////////////////////////////
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		if (FileUtils.isExternalStorageMounted())
			storageDir=Environment.getExternalStorageDirectory().getPath();//设置保存到sdcad的文件夹
		retryCount=0;
		tasks=new ArrayList();
		state=0;
		audioDao=new AudioDao(DownLoadService.this);
		collectDao=new CollectDao(DownLoadService.this);
		currentId=-1;
		fileSize=0;
		downloadedSize=0;
		//如果还没有获取锁
		if(wakeLock==null) {
			PowerManager sysManager=(PowerManager)getSystemService(POWER_SERVICE);
			wakeLock=sysManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//释放资源
		if(wakeLock!=null) {
			//更改锁处于被保持的状态
			if(wakeLock.isHeld()) {
				//释放资源
				wakeLock.release();
				wakeLock=null;
			}
		}
		Log.i("XFMain", "downloadservice->destroy");
	}
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start request made while a download runs re-sends the current progress as flag 4.
		// Nothing is sent while idle.
		if(state==1) {//如果正在下载，通知前端当前进度
			sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra("flag",4).putExtra("filesize", fileSize).putExtra("flagid", currentId).putExtra("downloadsize", downloadedSize));
		}
		return super.onStartCommand(intent, flags, startId);
	}
	///////////////////////////////////////////////////////////////////
	static void resetRetryCount(DownLoadService service) {
		service.retryCount=0;
	}
	
	//下载出错：网络错误时最多重试两次，否则标记失败并开始下一任务
	static void onDownloadError(DownLoadService service, int errorType, AudioInfo task, Exception e) {
		// If state is no longer 1, the stop came from a pause, stop or delete request, so the
		// error is handled as that stop by onTaskStopped.
		if(service.state==1) {
			service.state=0;
			Log.i("XFMain", "state:"+errorType+",e:"+e.getMessage());
			// Only errorType 0 is retried. With the limit of 2, a task gets at most three
			// attempts, because retryCount is reset to 0 whenever a task starts.
			if(errorType==0&&service.retryCount<2) {
				service.retryCount++;
				Log.i("XFMain", "重试:"+service.retryCount);
				service.state=1;
				service.executeTask(task);
			} else {
				// markTaskFailed leaves state at 2, and startNextTask below then sets it to 1 or
				// 0.
				service.markTaskFailed(task);
				service.sendBroadcast(new Intent("com.elrevex.sxls.receiver.message").putExtra("type", "msg").putExtra("msg", service.getString(errorType==1?R.string.error_3:R.string.error_6)));
				service.sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra("flag", 10).putExtra("title", task.getTitle()).putExtra("flagid", task.getFlagId()));
				service.startNextTask();
			}
		} else {
			service.onTaskStopped(task);
		}
	}
	
	static void resetState(DownLoadService service) {
		service.state=0;
	}
	
	/**
	 * Waiting tasks are marked 3 in the database at once. The running task is only flagged through
	 * state 5 and is handled by onTaskStopped when its thread ends. Android keeps the service
	 * alive after stopSelf while clients are still bound.
	 */
	public final void stopDownloads() {
		int size=tasks.size();//获得下载任务的长度
		if(size!=0) {//如果下载的数量不为 0
			if(state==1) {//如果正在下载
				//标记为全部停止
				state=5;
			}
			//遍历下载任务的长度
			for(int i=0;i<size;i++) {
				AudioInfo task=(AudioInfo)tasks.get(i);//获取下载任务
				if(task.getState()!=1){//如果不是正在下载的任务
					audioDao.setStateByFlagId(task.getFlagId(), 3);//设置状态
				}
			}
		}
		stopSelf();//停止服务
	}
	
	public final void pauseQueue() {
		// Has effect only while downloading. When the running thread ends, onTaskStopped marks
		// that task failed and starts the next waiting one.
		if(state==1) {//如果下载队列正在执行
			state=2;//标记队列停止
		}	
	}
	//当删除任务的时候
	public final void deleteTask(int id, int... index) {
		// The passed index is used only when two or more values are given. A single value falls
		// back to looking up the task by id.
		int n=index!=null&&index.length>1?index[0]:indexOfTask(id);
		if(n!=-1) {
			// A running task is only flagged here and is deleted by onTaskStopped. Other tasks are
			// removed now with broadcast flag 8, and no next task is started.
			if(((AudioInfo)tasks.get(n)).getState()==1) {//如果正在执行
				state=3;//标记正在删除
			} else {//否则
				removeTaskFile((AudioInfo)tasks.get(n), false, true);
			}
		}	
	}
	//删除临时文件
		private void removeTempFile(AudioInfo task,boolean startNext) {
			//通过 flagid 修改音频的下载信息为空的
			audioDao.resetByFlagId(task.getFlagId());
			//删除这个下载了的临时文件
			FileUtils.deleteFile(storageDir + PathConfig.cacheDir
					+ HashUtils.hash(task.getDownloadUrl()+""+ task.getFlagId())
					+ ".temp");
			sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast")
					.putExtra("flag", 7).putExtra("flagid",
							task.getFlagId()));
			//在下载队列中删除这个下载任务
			removeTaskById(task.getFlagId());
			// Passing true starts the next waiting task. Pausing a waiting task passes false, so
			// the queue is left as it is.
			if (startNext) {
				startNextTask();
			}
		}
		//移除音频以及这个音频的文件
		private void removeTaskFile(AudioInfo task, boolean startNext, boolean notify) {
			// Removes the task's rows from both DAOs, its temp file and its queue entry. notify
			// controls the flag 8 broadcast (batch deletes skip it), and startNext starts the next
			// task.
			audioDao.deleteByFlagId(task.getFlagId());
			collectDao.deleteByFlagId(task.getFlagId());
			// The temp file is named by hashing downloadUrl followed by the flag id, e.g. 1500
			// and 7 hash "15007", then ".temp" is added.
			FileUtils.deleteFile(storageDir + PathConfig.cacheDir
					+ HashUtils.hash(task.getDownloadUrl()+""+ task.getFlagId())
					+ ".temp");
			if (notify){
				Log.i("XFMain", "通知前端：删除成功");
				sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra(
						"flagid", task.getFlagId())
						.putExtra("flag", 8));
			}
			
			removeTaskById(task.getFlagId());
			if (startNext) {
				startNextTask();
			}
		}
		//标记任务失败
		private void markTaskFailed(AudioInfo task) {
			// Callers run startNextTask afterwards, which replaces this state.
			state = 2;
			audioDao.setStateByFlagId(task.getFlagId(), 3);
			task.setState(3);
		}
	//开始一个任务
	public final void addTask(AudioInfo task) {
		//判断音频下载的是否超过最大值
		// The limit counts every task still in the list, including stopped or failed ones, so an
		// 11th task is rejected with a message. The task is added before startTask so indexOfTask
		// can find it.
		if(tasks.size()<10) {
			Log.i("XFMain", "准备下载："+task.getTitle()+",任务数量:"+tasks.size());
			tasks.add(task);
			startTask(task);//开始下载任务
		} else {
			Log.i("XFMain", "最大提交下载任务：10");//Log
			sendBroadcast(new Intent("com.elrevex.sxls.receiver.message").putExtra("type", "msg").putExtra("msg", "最多提交10个下载任务，请稍后重试"));
		}
	}
	//删除一个下载中音频的任务
	public final void deleteTasks(Object[] ids) {
			if(ids!=null&&ids.length!=0){
				for(int i=0;i<ids.length;i++){
					// Each id goes through toString and Integer.valueOf, so a non-numeric entry
					// throws NumberFormatException.
					int flagid=Integer.valueOf(ids[i].toString());
					final int index=indexOfTask(flagid);
					int runningId;
					if(index!=-1){
						if(((AudioInfo)tasks.get(index)).getState()!=1){
							removeTaskFile((AudioInfo)tasks.get(index),false,false);
							runningId=-1;
						}else {
							Log.i("XFMain", "专辑->删除下载flagid："+flagid);
							runningId=flagid;
						}	
					}else{
						runningId=-1;
					}
					// Only the running task is left to onTaskStopped via state 3. The others were
					// already removed without a broadcast.
					if(runningId!=-1){
						Log.i("XFMain", "正在停止->专辑->删除下载flagid："+flagid);
						state=3;
					}
				}
			}
		}
	final void executeTask(AudioInfo task) {
		new Thread(new DownloadRunnable(this, task)).start();
	}

	public final int getCurrentId() {
		Log.i("XFMain", "服务：正在下载的flagid："+currentId);
		return currentId;
	}

	public final int getState() {
		return state;
	}
	public final void startTaskById(int flagid) {
		int index = indexOfTask(flagid);
		if (index != -1)
			startTask((AudioInfo) tasks.get(index));
	}

	//空闲时立即下载，否则加入等待
	private void startTask(AudioInfo task) {
		// Only an idle queue (state 0) starts the task now (flag 0). While a download runs or its
		// thread is still ending a pause, stop or delete, the task waits as status 2 (flag 5) until
		// startNextTask picks it.
		if (state == 0) {
		retryCount = 0;
		task.setState(1);
		audioDao.setStateByFlagId(task.getFlagId(), 1);
		sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra(
		"flag", 0).putExtra("flagid",
		task.getFlagId()));
		// Set before the thread starts so the new thread sees a running queue.
		state = 1;
		executeTask(task);
		} else {
		task.setState(2);
		audioDao.setStateByFlagId(task.getFlagId(), 2);
		sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra(
		"flag", 5).putExtra("flagid",
		task.getFlagId()));
		}
	}
	public final void pauseTask(int flagid, int... index) {
		int n=index!=null&&index.length>1?index[0]:indexOfTask(flagid);
		if(n!=-1) {
			// A running task is only flagged with state 4. A waiting task loses its temp file and
			// its queue entry, and no next task is started.
			if(((AudioInfo)tasks.get(n)).getState()==1) {//如果这个文件正在下载
				//设置暂停当前音频的下载
				state=4;
			} else {//如果不是在下载中
				//移除这个音频的下载进度
				removeTempFile((AudioInfo)tasks.get(n), false);
			}
		}
	}
	/**
	 * 查找当前下载的集合中是否包含特定的下载任务，返回 index 值
	 */
	public final int indexOfTask(int flagid) {
		// Linear scan by flag id that returns the first match, or -1.
		int i=0;
		for(int length=tasks.size();i<length;i++) {
			if(((AudioInfo)tasks.get(i)).getFlagId()==flagid) {
				return i;
			}
		}
		return -1;
	}
	
	//得到当前任务结束
	final void onTaskStopped(AudioInfo task) {
		// States 0 and 1 do nothing here. A pause (4) removes the task from the queue, so resuming
		// it needs a new addTask.
		if(state==2) {//如果停止
			//标记任务失败
			markTaskFailed(task);
			sendBroadcast(new Intent("com.elrevex.sxls.service.download.brocast").putExtra("flag", 6).putExtra("flagid", task.getFlagId()));
			//开始下一个任务
			startNextTask();
		} else if(state==4) {//如果暂停
			fileSize=0;
			downloadedSize=0;
			//删除临时文件，true 同时开始下一任务
			removeTempFile(task, true);
		} else if(state==5) {//全部停止
			fileSize=0;
			downloadedSize=0;
			// Every task is marked 3 and the list is kept. No further task starts.
			suspendAll();
			Log.i("XFMain", "downloadservice->stop");
		} else if(state==3) {//删除某任务
			Log.i("XFMain", "删除下载结束："+task.getFlagId()+","+currentId);
			fileSize=0;
			downloadedSize=0;
			removeTaskFile(task, true, true);
		}
	}
	
	//队列暂停所有
	final void suspendAll() {
		// Marks every task in the list as 3, including ones that are not running, and leaves the
		// queue idle.
		state = 0;
		retryCount = 0;
		int size = tasks.size();
		for (int i = 0; i < size; i++) {
			((AudioInfo) tasks.get(i)).setState(3);
			audioDao.setStateByFlagId(((AudioInfo) tasks.get(i)).getFlagId(), 3);
		}
	}

	//开始下一个等待中的下载任务
	final void startNextTask() {
		// Picks the first waiting task (status 2) in list order. If there is none, the queue goes
		// idle with state 0.
		int size = tasks.size();
		AudioInfo task = null;
		int i=0;
		while(true) {
			if(i>=size) {
				task=null;
				break;
			}
			task=(AudioInfo)tasks.get(i);
			if(task.getState()==2) {
				task.setState(1);
				audioDao.setStateByFlagId(task.getFlagId(), 1);
				break;
			}
			i++;
		}
		if (task!=null){
			Log.i("XFMain", "新任务开始");
			sendBroadcast(
					new Intent("com.elrevex.sxls.service.download.brocast")
							.putExtra("flag", 0)
							.putExtra("flagid", task.getFlagId()));
			retryCount = 0;
			state = 1;
			executeTask(task);
		}else{
			retryCount = 0;
			state = 0;
		}
	}
	//删除当前集合中的某个音频文件
	public final void removeTaskById(int flagid) {
		//查看当前音频是否存在
		int i=indexOfTask(flagid);
		// An unknown id is ignored.
		if(i!=-1) {//如果请求的音频不为空
			//删除这个音频文件
			tasks.remove(i);
		}
  }
}
