package com.syretra.android;

import android.widget.AbsListView;

/**
 * 
 * This class is used for scrolling a ListView with List Item's till end. 
 *
 */
public class EndlessListHandler implements AbsListView.OnScrollListener {

	private EndlessListAdapter adapter;
	/**
	 * This starts true, so onScroll calls caused by layout do nothing until the user has actually
	 * scrolled.
	 */
	private boolean scrollStateIdled = true;
	private long lastTimeScrollWasFired = -1;
	private static final long MINIMUM_GAP_ALLOWED = 2000;
	
	public EndlessListHandler (EndlessListAdapter theAdapter) {
		adapter = theAdapter;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// This method is fired many times
		
		// Only fire the endless scroll if 
		// -	the user has reached the end of the list (firstVisibleItem + visibleItemCount >= totalItemCount)
		// -	the user has actually scrolled (scrollStateIdled == false)
		// -	the minimum time between scroll execution is complete (currentTime - lastRunTime > MINIMUM_GAP_ALLOWED || lastRunTime == -1)
		if (!scrollStateIdled && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0) {
			
			// Check the minimum time gap has elapsed between scrolls
			long currentTime = System.currentTimeMillis();
		
			// The timestamp updates on every qualifying call, even when no load fires. For
			// example, events at 0, 1500 and 3000 ms fire only at 0, because each gap is 1500 ms.
			// The next load needs a gap over 2000 ms.
			if (lastTimeScrollWasFired == -1 || currentTime - lastTimeScrollWasFired > MINIMUM_GAP_ALLOWED) {
				adapter.didScrollSoLoadMore();
			}
			lastTimeScrollWasFired = currentTime;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Determine whether the scroll state is idle
		scrollStateIdled = (scrollState == SCROLL_STATE_IDLE);
	}
	
	public interface EndlessListAdapter {
		public void didScrollSoLoadMore();
	}

}
