/*
 * Contract between the dismissible banner and its presenter: the presenter pushes colours,
 * message, dismissibility and link into View, then calls updateUi, and the view reports dismissal
 * back.
 */
package com.ixdaren.android.widgets.banners;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;

public interface IDismissibleMessageMvp {

	interface View {
		void setMessage( final String message );
		void setDismissible( final boolean dismissible );
		void setUrl( final String url );
		void setForegroundColor( final int fg );
		void updateUi();
		void setBackgroundColor(int bg);
	}

	interface Presenter {
		interface ForView {
			void setMessageDismissed();
			void setup( SharedPrefRepository spr, String productId );
		}
	}
}
