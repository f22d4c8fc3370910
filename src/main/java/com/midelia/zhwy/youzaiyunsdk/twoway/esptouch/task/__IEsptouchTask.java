package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.task;

import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.IEsptouchResult;

/**
 * The interface define key behavior or methods of the task
 */
public interface __IEsptouchTask {
	/**
	 * A compile-time constant shared by every implementation of this interface.
	 */
	public final static boolean DEBUG = true;

	/**
	 * execute the task and get the task result
	 * 
	 * @return the current task result
	 */
	public IEsptouchResult executeForResult() throws RuntimeException;

	/**
	 * interrupt the current task
	 */
	public void interrupt();

	/**
	 * sign whether the current task is cancelled
	 */
	public boolean isCancelled();
}
