/*
 * Holds a static queue of TaskInfo guarded by mLock. putTask adds non-null tasks, and start hands
 * each queued task's type and url to AppActionHelper.help with the given activity. start then
 * empties the queue, so each task runs once.
 */
package com.bramerel.ebec.home;

import android.app.Activity;

import com.bramerel.model.TaskInfo;
import com.bramerel.module.action.AppActionHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskUtil {

    private static List<TaskInfo> mTaskInfos;
    private static final Object mLock = new Object();

    public static void putTask(TaskInfo info){
        synchronized (mLock){
            if (mTaskInfos == null){
                mTaskInfos = new ArrayList<>();
            }
            if (info != null){
                mTaskInfos.add(info);
            }
        }
    }

    public static void release(){
        synchronized (mLock){
            if (mTaskInfos != null) {
                mTaskInfos.clear();
                mTaskInfos = null;
            }
        }
    }

    public static void start(Activity activity){
        synchronized (mLock){
            if (mTaskInfos == null || mTaskInfos.size() == 0){
                return;
            }
            for (TaskInfo taskInfo:mTaskInfos){
                AppActionHelper.help(activity, taskInfo.getType(), taskInfo.getUrl());
            }
            // release takes mLock again from the same thread, which Java's reentrant monitors
            // allow; the list stays null until the next putTask.
            release();
        }
    }

}
