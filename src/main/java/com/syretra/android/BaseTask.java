package com.syretra.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.syretra.android.common.Common;

import java.util.ArrayList;

/**
 * 
 * This class is used for all background processes in Application.
 * 
 * Optionally shows a ProgressDialog while the task is running.
 */
public abstract class BaseTask<T> extends AsyncTask<String, Void, T> {

    /**
     * The task shows a progress dialog unless the constructor or setShowDialog turns it off.
     */
    private static final boolean SHOW_DIALOG_BY_DEFAULT = true;
    private boolean showDialog = SHOW_DIALOG_BY_DEFAULT;
    private ProgressDialog dialog_progress;
    private String progressDialogMessage;
    private final String DEFAULT_MESSAGE = "Loading...";
    protected boolean isCancelable = true;
    protected Activity activity;
    private boolean dialogShowing;
    private T dataResult;
    /**
     * Looping mode fills this list, and taskFinished(ArrayList) receives it.
     */
    private ArrayList<T> dataResults = new ArrayList<T>();
    private boolean runMultipleTimes = false;
    private int loopLowerBound = 0;
    /**
     * With the defaults 0 and 1, looping runs exactly one iteration, index 0.
     */
    private int loopUpperBound = 1;

    /**
     * Set whether to loop the task multiple times

     * the loop params are for loop count for loop start from lowerBound to upperBound-1
     *
     * @param run
     * @param lowerBound        when run is true,  then lowerBound >=0 and upperBound >= lowerBound +1
     *                          invalid lowerBound and upperBound for loop will result loop nothing
     * @param upperBound
     */
    public void setTaskLoopParams(boolean run, int lowerBound, int upperBound){
        // Negative bounds are clamped to zero below. For example, (-3, 4) runs indices 0 to 3.
        if(lowerBound <0 || upperBound <0){
            String strLogMe = "Loop bounds are invalid, set negative values to zero, lowerBound = "+lowerBound
                    + ", upperBound = "+ upperBound;
            Log.w(getClassName(), strLogMe);
        }
        // This only logs. An upper bound below the lower bound leaves the loop with no iterations
        // and an empty result list.
        if(upperBound < lowerBound){
            Log.w(getClassName(), "loopLowerBound should be less than loopUpperBound");
        }
        runMultipleTimes = run;
        loopLowerBound = lowerBound <0 ? 0 : lowerBound;
        loopUpperBound = upperBound >=0 ? upperBound : 0;
    }

    /**
     *
     * @param index for loop of doTask(int) and  taskFinished(ArrayList<T> )
     *
     * this method is valid when setTaskLoopParams is true
     *
     * @return the data result for one task
     */
    protected T doTask(int index){
        // By default every index repeats the same work as doTask(). Subclasses override this to
        // use the index.
        return doTask();
    }

    /**
     * when setTaskLoopParams is true, the default implementation of this method
     * is to get the first of result array list to call taskFinished(T datatResult)
     * anotherwise, please override this method directly
     *
     * @param results   all data results from one TaskRunner
     */
    protected void taskFinished(ArrayList<T> results) {
        // With an empty or null list, taskFinished(T) receives null.
        T result = null;
        if( results != null && results.size() >0){
            result = results.get(0);
        }
        taskFinished(result);
    }

    public BaseTask(Activity activity) {
        this(activity, SHOW_DIALOG_BY_DEFAULT);
    }

    public BaseTask(Activity activity, boolean showDialog) {
        this.showDialog = showDialog;
        this.activity = activity;
    }

    /**
     * Set showDialog mode manually.
     *
     * @param showDialog
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isCancelable() {
		return isCancelable;
	}

	public void setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
	}

	public String getProgressDialogMessage() {
		return progressDialogMessage;
	}

	public void setProgressDialogMessage(String progressDialogMessage) {
		this.progressDialogMessage = progressDialogMessage;
	}

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            showDialog();
        }
    }

    private void showDialog() {
        try {
            // Any failure while building or showing the dialog is only logged. The task still
            // runs, and dialogShowing stays false, so nothing later tries to dismiss it.
            dialog_progress = new ProgressDialog(activity);
            dialog_progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            String message = progressDialogMessage != null ? progressDialogMessage : DEFAULT_MESSAGE;
            dialog_progress.setMessage(message);      // sets the message to display
            dialog_progress.setCancelable(isCancelable); // cancellable on back button click only if isCancelable
            dialog_progress.setCanceledOnTouchOutside(false);// make it not cancellable on touch outside the modal
            //if the dialog is cancellable, cancel the task and close the activity when it is cancelled
            if (isCancelable) {
                dialog_progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // on dialog dismiss inform the task
                        BaseTask.this.cancel(true);

                        //if the dialog is dismissed by back button, dismiss the loading bar
                        if (dialog_progress != null && dialogShowing) {
                            if (dialog_progress.isShowing()){
                                Common.dismissDialog(dialog_progress);
                                dialogShowing = false;
                            }
                        }

                        //close the current activity
                        activity.finish();
                    }
                });
            }
            dialog_progress.show();
            // This is set only after show() returns, and both dismiss paths check it.
            dialogShowing = true;

        } catch (Exception e) {
            if (e.getStackTrace() != null) {
                Log.e("the Lott", e.getStackTrace().toString());
            }
        }

    }
    
    @Override
	protected T doInBackground(String... params) {
        // doTask() runs once only outside looping mode. In looping mode doInBackground returns null,
        // and taskFinished receives the loop results.
        if(!runMultipleTimes){
            dataResult = doTask();
        }

        if(runMultipleTimes){
            dataResults = new ArrayList<T>();
            // The loop covers lowerBound inclusive to upperBound exclusive. For example, bounds
            // (2, 5) call doTask(2), doTask(3) and doTask(4), giving three results.
            for(int i = loopLowerBound; i< loopUpperBound; i++){
                dataResults.add(doTask(i));
            }
        }
        return dataResult;
	}

	@Override
    protected void onPostExecute(T result) {

        if (dialog_progress != null && dialogShowing) {
            if(dialog_progress.isShowing()){
                Common.dismissDialog(dialog_progress);
                dialogShowing = false;
            }
        }

        if(!runMultipleTimes){
            // The result comes from the field, not the parameter; both hold the doTask() value.
            taskFinished(dataResult);
        }else{
            taskFinished(dataResults);
        }
    }

    /**
     * This method contains the code to be executed in the task.
     */
    protected abstract T doTask();

    /**
     * This method contains the task to be executed when the task has finished
     * executing.
     */
    protected abstract void taskFinished(T dataResult);

    protected String getClassName(){
        // Index 1 is the method that called getClassName. This returns its declaring class, or
        // null when the trace is shorter.
        StackTraceElement[] stes = new RuntimeException().getStackTrace();
        if (stes!=null && stes.length>1) {
            return stes[1].getClassName();
        }
        return null;
    }
}
